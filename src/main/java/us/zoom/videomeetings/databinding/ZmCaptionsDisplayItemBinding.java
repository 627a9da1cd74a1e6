/*
 * Binds the zm_captions_display_item layout, whose RelativeLayout root holds an AvatarView and a
 * ZMTextView. inflate builds the tree and bind resolves both children by id before constructing
 * the holder. A missing child throws NullPointerException naming its id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.R;

public final class ZmCaptionsDisplayItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ZMTextView txtMessage;

  /**
   * Private; bind calls it only after both lookups returned non-null.
   */
  private ZmCaptionsDisplayItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView avatarView, @NonNull ZMTextView txtMessage) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmCaptionsDisplayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the row root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCaptionsDisplayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root stays the RelativeLayout root; a given parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.zm_captions_display_item, parent, false);
    // Attaching needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmCaptionsDisplayItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // avatarView is checked first, so if both views are missing only avatarView is named in the
    // exception.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      ZMTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a tree with a different root type throws
      // ClassCastException.
      return new ZmCaptionsDisplayItemBinding((RelativeLayout) rootView, avatarView, txtMessage);
    }
    // Reached only through a break; id still holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
