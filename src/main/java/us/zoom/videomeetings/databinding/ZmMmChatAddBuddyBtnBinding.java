/*
 * Inflates or binds the add-buddy button layout and holds its three child views as final fields.
 * Both inflate overloads end in bind, which looks up each child by ID in a fixed order. It either
 * returns a fully filled binding or throws an exception naming the first ID it could not find.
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

public final class ZmMmChatAddBuddyBtnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final TextView txtRole;

  @NonNull
  public final TextView txtScreenName;

  private ZmMmChatAddBuddyBtnBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton imageButton, @NonNull TextView txtRole,
      @NonNull TextView txtScreenName) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.txtRole = txtRole;
    this.txtScreenName = txtScreenName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmChatAddBuddyBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmChatAddBuddyBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards lets parent supply layout params during
    // inflation, while bind always receives the same root.
    View root = inflater.inflate(R.layout.zm_mm_chat_add_buddy_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmChatAddBuddyBtnBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last ID tried, so a break leaves it on the first missing view. For example, if
    // imageButton is found but txtRole is not, the exception names txtRole.
    missingId: {
      id = R.id.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.txtRole;
      TextView txtRole = ViewBindings.findChildViewById(rootView, id);
      if (txtRole == null) {
        break missingId;
      }

      id = R.id.txtScreenName;
      TextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException instead of the missing-view exception.
      return new ZmMmChatAddBuddyBtnBinding((RelativeLayout) rootView, imageButton, txtRole,
          txtScreenName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
