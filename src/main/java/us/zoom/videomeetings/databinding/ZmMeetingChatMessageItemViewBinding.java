/*
 * Binds a layout that is inflated straight into a caller-supplied parent, so the parent itself
 * becomes the binding's root rather than a view from the layout. inflate adds the layout's views
 * to parent and then passes parent to bind. bind looks up eight required descendants by id,
 * including three ViewStub placeholders, and either builds the binding or throws naming the first
 * missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.PListNameRoleLayout;
import us.zoom.videomeetings.R;

public final class ZmMeetingChatMessageItemViewBinding implements ViewBinding {
  /**
   * This is typed as a plain View because it is whatever view bind received; through inflate, that
   * is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView accessibilityTalkbackText;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout panelTextMessage;

  /**
   * This is still a ViewStub placeholder at bind time. The field keeps the stub, not any view it
   * later inflates into.
   */
  @NonNull
  public final ViewStub subScreenName;

  @NonNull
  public final ViewStub subtxtMessage;

  @NonNull
  public final ViewStub subtxtMessageForBigEmoji;

  @NonNull
  public final TextView txtExternalUser;

  @NonNull
  public final PListNameRoleLayout zmMessageListItemTitleLinear;

  private ZmMeetingChatMessageItemViewBinding(@NonNull View rootView,
      @NonNull TextView accessibilityTalkbackText, @NonNull AvatarView avatarView,
      @NonNull LinearLayout panelTextMessage, @NonNull ViewStub subScreenName,
      @NonNull ViewStub subtxtMessage, @NonNull ViewStub subtxtMessageForBigEmoji,
      @NonNull TextView txtExternalUser,
      @NonNull PListNameRoleLayout zmMessageListItemTitleLinear) {
    this.rootView = rootView;
    this.accessibilityTalkbackText = accessibilityTalkbackText;
    this.avatarView = avatarView;
    this.panelTextMessage = panelTextMessage;
    this.subScreenName = subScreenName;
    this.subtxtMessage = subtxtMessage;
    this.subtxtMessageForBigEmoji = subtxtMessageForBigEmoji;
    this.txtExternalUser = txtExternalUser;
    this.zmMessageListItemTitleLinear = zmMessageListItemTitleLinear;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent and no attach flag: the layout must be added to a
   * parent, and it always is.
   */
  @NonNull
  public static ZmMeetingChatMessageItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with its name, rather than failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns it, which is why the result is
    // ignored and parent is bound. For example, a ViewGroup passed here becomes getRoot() of the
    // returned binding.
    inflater.inflate(R.layout.zm_meeting_chat_message_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ZmMeetingChatMessageItemViewBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.accessibility_talkback_text;
      TextView accessibilityTalkbackText = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityTalkbackText == null) {
        break missingId;
      }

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

      id = R.id.subScreenName;
      ViewStub subScreenName = ViewBindings.findChildViewById(rootView, id);
      if (subScreenName == null) {
        break missingId;
      }

      id = R.id.subtxtMessage;
      ViewStub subtxtMessage = ViewBindings.findChildViewById(rootView, id);
      if (subtxtMessage == null) {
        break missingId;
      }

      id = R.id.subtxtMessageForBigEmoji;
      ViewStub subtxtMessageForBigEmoji = ViewBindings.findChildViewById(rootView, id);
      if (subtxtMessageForBigEmoji == null) {
        break missingId;
      }

      id = R.id.txtExternalUser;
      TextView txtExternalUser = ViewBindings.findChildViewById(rootView, id);
      if (txtExternalUser == null) {
        break missingId;
      }

      id = R.id.zm_message_list_item_title_linear;
      PListNameRoleLayout zmMessageListItemTitleLinear = ViewBindings.findChildViewById(rootView, id);
      if (zmMessageListItemTitleLinear == null) {
        break missingId;
      }

      // rootView is passed uncast, so any View type is accepted as the root as long as all eight
      // ids are found below it.
      return new ZmMeetingChatMessageItemViewBinding(rootView, accessibilityTalkbackText, avatarView,
          panelTextMessage, subScreenName, subtxtMessage, subtxtMessageForBigEmoji, txtExternalUser,
          zmMessageListItemTitleLinear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
