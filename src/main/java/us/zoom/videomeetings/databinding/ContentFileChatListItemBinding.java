/*
 * Holds typed references to ten child views of the content_file_chat_list_item layout. Both
 * inflate overloads inflate the layout and pass its root to bind. bind resolves the children by ID
 * in a fixed order and either constructs the binding or throws, naming the first absent ID. Every
 * reference is final, and none is null once the binding is built.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.ZmSessionBriefInfoTitleView;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

/**
 * Each instance comes only from bind, so all ten public views have already been found under the
 * root.
 */
public final class ContentFileChatListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout hintLayout;

  @NonNull
  public final ImageView imgBell;

  @NonNull
  public final ImageView imgE2EFlag;

  @NonNull
  public final IMPresenceStateView imgPresence;

  @NonNull
  public final ZmSessionBriefInfoTitleView sessionListItemTitleView;

  @NonNull
  public final CommonEmojiTextView txtMessage;

  @NonNull
  public final ZMCommonTextView txtNoteBubble;

  @NonNull
  public final ZMCommonTextView txtTime;

  /**
   * It is typed as plain View, so a view of any class with this ID satisfies the lookup. Callers
   * who need more than View methods must cast it.
   */
  @NonNull
  public final View unreadBubble;

  private ContentFileChatListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull LinearLayout hintLayout, @NonNull ImageView imgBell,
      @NonNull ImageView imgE2EFlag, @NonNull IMPresenceStateView imgPresence,
      @NonNull ZmSessionBriefInfoTitleView sessionListItemTitleView,
      @NonNull CommonEmojiTextView txtMessage, @NonNull ZMCommonTextView txtNoteBubble,
      @NonNull ZMCommonTextView txtTime, @NonNull View unreadBubble) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.hintLayout = hintLayout;
    this.imgBell = imgBell;
    this.imgE2EFlag = imgE2EFlag;
    this.imgPresence = imgPresence;
    this.sessionListItemTitleView = sessionListItemTitleView;
    this.txtMessage = txtMessage;
    this.txtNoteBubble = txtNoteBubble;
    this.txtTime = txtTime;
    this.unreadBubble = unreadBubble;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentFileChatListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFileChatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent for its layout params, but the inflater never
    // attaches it, so the returned view is this layout's root. Attaching, when requested, goes
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.content_file_chat_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFileChatListItemBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child; id then holds the missing view's ID.
    int id;
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // The lookup uses the ID hint_layout while the field is named hintLayout, so renaming one
      // leaves the other unchanged.
      id = R.id.hint_layout;
      LinearLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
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

      id = R.id.imgPresence;
      // findChildViewById casts its result to the declared type without checking. A layout element
      // of a different class with this ID therefore fails here with ClassCastException rather than
      // returning null.
      IMPresenceStateView imgPresence = ViewBindings.findChildViewById(rootView, id);
      if (imgPresence == null) {
        break missingId;
      }

      id = R.id.sessionListItemTitleView;
      ZmSessionBriefInfoTitleView sessionListItemTitleView = ViewBindings.findChildViewById(rootView, id);
      if (sessionListItemTitleView == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      CommonEmojiTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtNoteBubble;
      ZMCommonTextView txtNoteBubble = ViewBindings.findChildViewById(rootView, id);
      if (txtNoteBubble == null) {
        break missingId;
      }

      id = R.id.txtTime;
      ZMCommonTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.unreadBubble;
      View unreadBubble = ViewBindings.findChildViewById(rootView, id);
      if (unreadBubble == null) {
        break missingId;
      }

      // This is reached only after all ten lookups returned non-null. The root must itself be a
      // LinearLayout for this cast to succeed.
      return new ContentFileChatListItemBinding((LinearLayout) rootView, avatarView, hintLayout,
          imgBell, imgE2EFlag, imgPresence, sessionListItemTitleView, txtMessage, txtNoteBubble,
          txtTime, unreadBubble);
    }
    // It turns the integer ID left by the failed lookup into its resource name. For example, a
    // missing unreadBubble yields a name ending in id/unreadBubble.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
