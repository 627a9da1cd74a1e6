/*
 * Binds a chat list row whose views are inflated directly into a caller-supplied parent rather
 * than under a new root. `inflate` requires a parent, adds the layout's content to it, then binds
 * against that parent, so `getRoot` returns the caller's own container. `bind` checks seventeen
 * child ids in a fixed order and throws for the first one missing, naming it; the binding is built
 * only when every lookup succeeds. The root is never cast, so any View can serve as the root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.ZmSessionBriefInfoTitleView;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmMmHomeChatsListItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView imgBell;

  @NonNull
  public final ImageView imgE2EFlag;

  @NonNull
  public final ImageView imgErrorMessage;

  @NonNull
  public final IMPresenceStateView imgPresence;

  @NonNull
  public final AppCompatImageView ivMutedInNewStyle;

  @NonNull
  public final AppCompatImageView ivNewBadge;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final ZmSessionBriefInfoTitleView sessionListItemTitleView;

  @NonNull
  public final CommonEmojiTextView sharedSpace;

  @NonNull
  public final LinearLayout sharedSpaceLayer;

  @NonNull
  public final TextView txtAt;

  @NonNull
  public final LinearLayout txtLayer;

  @NonNull
  public final CommonEmojiTextView txtMessage;

  @NonNull
  public final TextView txtNoteBubble;

  @NonNull
  public final TextView txtTime;

  /**
   * Typed as a plain View, so `bind` accepts any view carrying this id.
   */
  @NonNull
  public final View unreadBubble;

  private ZmMmHomeChatsListItemBinding(@NonNull View rootView, @NonNull AvatarView avatarView,
      @NonNull ImageView imgBell, @NonNull ImageView imgE2EFlag, @NonNull ImageView imgErrorMessage,
      @NonNull IMPresenceStateView imgPresence, @NonNull AppCompatImageView ivMutedInNewStyle,
      @NonNull AppCompatImageView ivNewBadge, @NonNull LinearLayout layoutTitle,
      @NonNull ZmSessionBriefInfoTitleView sessionListItemTitleView,
      @NonNull CommonEmojiTextView sharedSpace, @NonNull LinearLayout sharedSpaceLayer,
      @NonNull TextView txtAt, @NonNull LinearLayout txtLayer,
      @NonNull CommonEmojiTextView txtMessage, @NonNull TextView txtNoteBubble,
      @NonNull TextView txtTime, @NonNull View unreadBubble) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imgBell = imgBell;
    this.imgE2EFlag = imgE2EFlag;
    this.imgErrorMessage = imgErrorMessage;
    this.imgPresence = imgPresence;
    this.ivMutedInNewStyle = ivMutedInNewStyle;
    this.ivNewBadge = ivNewBadge;
    this.layoutTitle = layoutTitle;
    this.sessionListItemTitleView = sessionListItemTitleView;
    this.sharedSpace = sharedSpace;
    this.sharedSpaceLayer = sharedSpaceLayer;
    this.txtAt = txtAt;
    this.txtLayer = txtLayer;
    this.txtMessage = txtMessage;
    this.txtNoteBubble = txtNoteBubble;
    this.txtTime = txtTime;
    this.unreadBubble = unreadBubble;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument or attach-flag overload, so this layout can only be inflated into
   * an existing parent.
   */
  @NonNull
  public static ZmMmHomeChatsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, because the NonNull annotation is not enforced at runtime; a null parent
    // fails with the message "parent" before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to `parent` and
    // returns `parent`, which is why the return value is not used.
    inflater.inflate(R.layout.zm_mm_home_chats_list_item, parent);
    // Binding starts from `parent` because the inflated content now sits inside it, so every id is
    // searched among the parent's descendants.
    return bind(parent);
  }

  @NonNull
  public static ZmMmHomeChatsListItemBinding bind(@NonNull View rootView) {
    int id;
    // Same single-exit pattern: a null lookup breaks out with `id` naming the view that was
    // missing.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.imgBell;
      ImageView imgBell = ViewBindings.findChildViewById(rootView, id);
      if (imgBell == null) {
        break missingId;
      }

      id = R.id.imgE2EFlag;
      ImageView imgE2EFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgE2EFlag == null) {
        break missingId;
      }

      id = R.id.imgErrorMessage;
      ImageView imgErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (imgErrorMessage == null) {
        break missingId;
      }

      id = R.id.imgPresence;
      IMPresenceStateView imgPresence = ViewBindings.findChildViewById(rootView, id);
      if (imgPresence == null) {
        break missingId;
      }

      id = R.id.ivMutedInNewStyle;
      AppCompatImageView ivMutedInNewStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivMutedInNewStyle == null) {
        break missingId;
      }

      id = R.id.ivNewBadge;
      AppCompatImageView ivNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivNewBadge == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.sessionListItemTitleView;
      ZmSessionBriefInfoTitleView sessionListItemTitleView = ViewBindings.findChildViewById(rootView, id);
      if (sessionListItemTitleView == null) {
        break missingId;
      }

      id = R.id.shared_space;
      CommonEmojiTextView sharedSpace = ViewBindings.findChildViewById(rootView, id);
      if (sharedSpace == null) {
        break missingId;
      }

      id = R.id.shared_space_layer;
      LinearLayout sharedSpaceLayer = ViewBindings.findChildViewById(rootView, id);
      if (sharedSpaceLayer == null) {
        break missingId;
      }

      id = R.id.txtAt;
      TextView txtAt = ViewBindings.findChildViewById(rootView, id);
      if (txtAt == null) {
        break missingId;
      }

      id = R.id.txt_layer;
      LinearLayout txtLayer = ViewBindings.findChildViewById(rootView, id);
      if (txtLayer == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      CommonEmojiTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtNoteBubble;
      TextView txtNoteBubble = ViewBindings.findChildViewById(rootView, id);
      if (txtNoteBubble == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.unreadBubble;
      View unreadBubble = ViewBindings.findChildViewById(rootView, id);
      if (unreadBubble == null) {
        break missingId;
      }

      // The root is passed through without a cast, unlike the layouts that own a typed root.
      return new ZmMmHomeChatsListItemBinding(rootView, avatarView, imgBell, imgE2EFlag,
          imgErrorMessage, imgPresence, ivMutedInNewStyle, ivNewBadge, layoutTitle,
          sessionListItemTitleView, sharedSpace, sharedSpaceLayer, txtAt, txtLayer, txtMessage,
          txtNoteBubble, txtTime, unreadBubble);
    }
    // For example, if `unreadBubble` is absent, every earlier lookup succeeded, `id` equals
    // `R.id.unreadBubble`, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
