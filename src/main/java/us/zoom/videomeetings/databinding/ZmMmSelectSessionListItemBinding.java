/*
 * Binds a session list item: an avatar, a presence state view and an emoji-capable title under a
 * LinearLayout root. inflate hands the inflated root to bind, which looks the three children up in
 * that order. bind throws NullPointerException naming the first id it cannot find. Construction
 * happens only after every lookup succeeds, so all three public fields are non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ZmMmSelectSessionListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  /**
   * The id is imgPresence even though the view type is a presence state view, not an ImageView.
   */
  @NonNull
  public final IMPresenceStateView imgPresence;

  @NonNull
  public final ZMSimpleEmojiTextView txtTitle;

  private ZmMmSelectSessionListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull IMPresenceStateView imgPresence,
      @NonNull ZMSimpleEmojiTextView txtTitle) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imgPresence = imgPresence;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmSelectSessionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmSelectSessionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without being attached to. If attachToParent is true, a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.zm_mm_select_session_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmSelectSessionListItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // For example, with avatarView found but imgPresence absent, id holds R.id.imgPresence at the
    // break, and txtTitle is never looked up.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.imgPresence;
      IMPresenceStateView imgPresence = ViewBindings.findChildViewById(rootView, id);
      if (imgPresence == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMSimpleEmojiTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ZmMmSelectSessionListItemBinding((LinearLayout) rootView, avatarView, imgPresence,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
