/*
 * Binds a message-row layout that is inflated directly into a required parent, and the binding
 * takes that parent as its root. The layout holds an avatar, a screen-name label, a title row and
 * a text panel with two emoji-capable message views. inflate attaches the layout's views to the
 * parent and then calls bind on that parent. bind resolves six required children in a fixed order
 * and fails on the first one that is missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

/**
 * Built only by bind, so code that receives an instance can use any of the six view fields without
 * a null check.
 */
public final class ZmMmFileTransferInReceiverDisableBinding implements ViewBinding {
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout panelTextMessage;

  @NonNull
  public final CommonEmojiTextView subtxtMessage;

  @NonNull
  public final CommonEmojiTextView subtxtMessageForBigEmoji;

  @NonNull
  public final TextView txtScreenName;

  @NonNull
  public final LinearLayout zmMessageListItemTitleLinear;

  private ZmMmFileTransferInReceiverDisableBinding(@NonNull View rootView,
      @NonNull AvatarView avatarView, @NonNull LinearLayout panelTextMessage,
      @NonNull CommonEmojiTextView subtxtMessage,
      @NonNull CommonEmojiTextView subtxtMessageForBigEmoji, @NonNull TextView txtScreenName,
      @NonNull LinearLayout zmMessageListItemTitleLinear) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.panelTextMessage = panelTextMessage;
    this.subtxtMessage = subtxtMessage;
    this.subtxtMessageForBigEmoji = subtxtMessageForBigEmoji;
    this.txtScreenName = txtScreenName;
    this.zmMessageListItemTitleLinear = zmMessageListItemTitleLinear;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * When the binding comes from inflate, this field is the parent container, so getRoot returns a
   * view the caller already owned.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public static ZmMmFileTransferInReceiverDisableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A null parent fails here at once with the message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views become children of the parent, and the parent, not the returned view, is
    // what gets bound.
    inflater.inflate(R.layout.zm_mm_file_transfer_in_receiver_disable, parent);
    return bind(parent);
  }

  @NonNull
  public static ZmMmFileTransferInReceiverDisableBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, leave the block with its id.
    int id;
    // The resource ids do not always match the field names: R.id.panel_textMessage feeds
    // panelTextMessage, and R.id.zm_message_list_item_title_linear feeds
    // zmMessageListItemTitleLinear.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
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

      // Both emoji text views are required, so a layout that has only subtxtMessage still fails
      // here, with this id named in the exception.
      id = R.id.subtxtMessageForBigEmoji;
      CommonEmojiTextView subtxtMessageForBigEmoji = ViewBindings.findChildViewById(rootView, id);
      if (subtxtMessageForBigEmoji == null) {
        break missingId;
      }

      id = R.id.txtScreenName;
      TextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenName == null) {
        break missingId;
      }

      id = R.id.zm_message_list_item_title_linear;
      LinearLayout zmMessageListItemTitleLinear = ViewBindings.findChildViewById(rootView, id);
      if (zmMessageListItemTitleLinear == null) {
        break missingId;
      }

      // Every argument here has passed its null check, which matches the NonNull annotations on
      // the fields.
      return new ZmMmFileTransferInReceiverDisableBinding(rootView, avatarView, panelTextMessage,
          subtxtMessage, subtxtMessageForBigEmoji, txtScreenName, zmMessageListItemTitleLinear);
    }
    // The id reported is the last one assigned, which is always the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
