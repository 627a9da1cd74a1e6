/*
 * Binds the remove-buddy button layout, a RelativeLayout root with an ImageButton and a
 * screen-name TextView. Callers inflate through either overload or pass an existing view to bind.
 * bind checks both children and throws on the first one missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmMmChatRemoveBuddyBtnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final TextView txtScreenName;

  private ZmMmChatRemoveBuddyBtnBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton imageButton, @NonNull TextView txtScreenName) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.txtScreenName = txtScreenName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmChatRemoveBuddyBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the result detached and without parent-derived layout params; the caller must add it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmChatRemoveBuddyBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_mm_chat_remove_buddy_btn, parent, false);
    // The view is added by hand after inflation, so bind runs on the same root whether
    // attachToParent is true or false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmChatRemoveBuddyBtnBinding bind(@NonNull View rootView) {
    int id;
    // Two lookups, imageButton then txtScreenName. If both are missing, the exception names
    // imageButton, since the block exits at the first null.
    missingId: {
      id = R.id.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.txtScreenName;
      TextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenName == null) {
        break missingId;
      }

      return new ZmMmChatRemoveBuddyBtnBinding((RelativeLayout) rootView, imageButton,
          txtScreenName);
    }
    // Reached only through a break, so id is always the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
