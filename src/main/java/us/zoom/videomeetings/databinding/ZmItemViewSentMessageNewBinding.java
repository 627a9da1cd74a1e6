/*
 * Binds a sent-message row to five typed fields: an avatar, a date-time text, a message text, a
 * title text, and the root again as layout_2. Both inflate overloads delegate to bind. bind finds
 * four children by id, takes layout_2 from the root without a lookup, and throws naming the first
 * child it cannot find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.SimpleEmojiPrismTextView;

public final class ZmItemViewSentMessageNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  @NonNull
  public final ZMPrismTextView dateTimeText;

  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final SimpleEmojiPrismTextView messageText;

  @NonNull
  public final ZMPrismTextView sessionListItemTitleView;

  private ZmItemViewSentMessageNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMPrismAvatarView avatarView, @NonNull ZMPrismTextView dateTimeText,
      @NonNull ConstraintLayout layout_2, @NonNull SimpleEmojiPrismTextView messageText,
      @NonNull ZMPrismTextView sessionListItemTitleView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.dateTimeText = dateTimeText;
    this.layout_2 = layout_2;
    this.messageText = messageText;
    this.sessionListItemTitleView = sessionListItemTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmItemViewSentMessageNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmItemViewSentMessageNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false lets the inflater create fitting layout parameters,
    // yet still returns the inflated root that bind expects.
    View root = inflater.inflate(R.layout.zm_item_view_sent_message_new, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmItemViewSentMessageNewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Any null lookup breaks to the error path with id still naming that view. The constructor
    // runs only if all four lookups succeed.
    missingId: {
      id = R.id.avatarView;
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.dateTimeText;
      ZMPrismTextView dateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeText == null) {
        break missingId;
      }

      // This is the root itself, not a child. It needs no null check and leaves id at
      // dateTimeText's identifier, but the cast throws if the root is not a ConstraintLayout.
      ConstraintLayout layout_2 = (ConstraintLayout) rootView;

      id = R.id.message_text;
      SimpleEmojiPrismTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.sessionListItemTitleView;
      ZMPrismTextView sessionListItemTitleView = ViewBindings.findChildViewById(rootView, id);
      if (sessionListItemTitleView == null) {
        break missingId;
      }

      // rootView and layout_2 refer to the same object.
      return new ZmItemViewSentMessageNewBinding((ConstraintLayout) rootView, avatarView,
          dateTimeText, layout_2, messageText, sessionListItemTitleView);
    }
    // The message carries the full resource name of the missing view, for example the message_text
    // entry when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
