/*
 * Binds the views of zm_message_thread_deleted, which are inflated straight into a parent supplied
 * by the caller; that parent then becomes the binding root. bind looks up the five required
 * children under the root and throws, naming the first one missing. Every public field is
 * therefore non-null once an instance exists.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmMessageThreadDeletedBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarView avatarView;

  /**
   * Holds the ViewStub as found at bind time. Once the stub inflates, it leaves the hierarchy, and
   * this field still points at the stub rather than at the view it produced.
   */
  @NonNull
  public final ViewStub messageHeader;

  @NonNull
  public final LinearLayout panelTextMessage;

  @NonNull
  public final CommonEmojiTextView subtxtMessage;

  @NonNull
  public final ImageView zmMmStarred;

  private ZmMessageThreadDeletedBinding(@NonNull View rootView, @NonNull AvatarView avatarView,
      @NonNull ViewStub messageHeader, @NonNull LinearLayout panelTextMessage,
      @NonNull CommonEmojiTextView subtxtMessage, @NonNull ImageView zmMmStarred) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.messageHeader = messageHeader;
    this.panelTextMessage = panelTextMessage;
    this.subtxtMessage = subtxtMessage;
    this.zmMmStarred = zmMmStarred;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMessageThreadDeletedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because a parent is required: the views are added to it, and it is then
    // used as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so no separate addView is
    // needed; there is no overload that works without a parent.
    inflater.inflate(R.layout.zm_message_thread_deleted, parent);
    // Binding the parent means the lookups search all of its children. If it already held another
    // view with one of these ids, the first child in order that contains a match wins.
    return bind(parent);
  }

  @NonNull
  public static ZmMessageThreadDeletedBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The return inside the block is the only success path; any break skips it and falls through
    // to the throw, with id left at the lookup that returned null.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.messageHeader;
      ViewStub messageHeader = ViewBindings.findChildViewById(rootView, id);
      if (messageHeader == null) {
        break missingId;
      }

      id = R.id.panel_textMessage;
      LinearLayout panelTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (panelTextMessage == null) {
        break missingId;
      }

      id = R.id.subtxtMessage;
      CommonEmojiTextView subtxtMessage = ViewBindings.findChildViewById(rootView, id);
      if (subtxtMessage == null) {
        break missingId;
      }

      id = R.id.zm_mm_starred;
      ImageView zmMmStarred = ViewBindings.findChildViewById(rootView, id);
      if (zmMmStarred == null) {
        break missingId;
      }

      return new ZmMessageThreadDeletedBinding(rootView, avatarView, messageHeader, panelTextMessage,
          subtxtMessage, zmMmStarred);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
