/*
 * Binds the views of one member item, the zm_pbx_sms_conversation_member_item layout, to final
 * fields on a binding whose root is a LinearLayout. inflate produces the item and passes it to
 * bind. bind finds the eight required views in order and stops at the first missing id, throwing a
 * NullPointerException that names it. Otherwise it builds the binding through the private
 * constructor. Nothing else is stored, so each binding belongs to exactly one inflated item.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ZmPbxSmsConversationMemberItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  /**
   * bottomDivider, firstItemPlaceholder and lastItemPlaceholder are typed as plain View. bind
   * therefore accepts any view class under their ids, and callers get only View methods on them.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View firstItemPlaceholder;

  @NonNull
  public final ImageView ivTipArrow;

  @NonNull
  public final View lastItemPlaceholder;

  @NonNull
  public final IMPresenceStateView presenceStateView;

  @NonNull
  public final TextView txtCustomMessage;

  @NonNull
  public final ZMSimpleEmojiTextView txtScreenName;

  /**
   * Stores the already checked views unchanged and does no validation itself.
   */
  private ZmPbxSmsConversationMemberItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull View bottomDivider,
      @NonNull View firstItemPlaceholder, @NonNull ImageView ivTipArrow,
      @NonNull View lastItemPlaceholder, @NonNull IMPresenceStateView presenceStateView,
      @NonNull TextView txtCustomMessage, @NonNull ZMSimpleEmojiTextView txtScreenName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.bottomDivider = bottomDivider;
    this.firstItemPlaceholder = firstItemPlaceholder;
    this.ivTipArrow = ivTipArrow;
    this.lastItemPlaceholder = lastItemPlaceholder;
    this.presenceStateView = presenceStateView;
    this.txtCustomMessage = txtCustomMessage;
    this.txtScreenName = txtScreenName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxSmsConversationMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxSmsConversationMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed so layout params come from it. attachToRoot stays false so the item
    // view itself is returned, not parent.
    View root = inflater.inflate(R.layout.zm_pbx_sms_conversation_member_item, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxSmsConversationMemberItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // break leaves the block with id set to the failing lookup. Reaching the return means all
    // eight views exist, which skips the throw below.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.first_item_placeholder;
      View firstItemPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (firstItemPlaceholder == null) {
        break missingId;
      }

      id = R.id.iv_tip_arrow;
      ImageView ivTipArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTipArrow == null) {
        break missingId;
      }

      id = R.id.last_item_placeholder;
      View lastItemPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (lastItemPlaceholder == null) {
        break missingId;
      }

      id = R.id.presenceStateView;
      IMPresenceStateView presenceStateView = ViewBindings.findChildViewById(rootView, id);
      if (presenceStateView == null) {
        break missingId;
      }

      id = R.id.txtCustomMessage;
      TextView txtCustomMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomMessage == null) {
        break missingId;
      }

      id = R.id.txtScreenName;
      ZMSimpleEmojiTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenName == null) {
        break missingId;
      }

      // The cast requires the item layout's root to be a LinearLayout, and it is checked only
      // after every child was found.
      return new ZmPbxSmsConversationMemberItemBinding((LinearLayout) rootView, avatarView,
          bottomDivider, firstItemPlaceholder, ivTipArrow, lastItemPlaceholder, presenceStateView,
          txtCustomMessage, txtScreenName);
    }
    // For example, a missing iv_tip_arrow produces a message ending in id/iv_tip_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
