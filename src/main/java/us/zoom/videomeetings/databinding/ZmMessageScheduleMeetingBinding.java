/*
 * Gives typed, non-null access to the eight child views of one message layout, so callers look
 * each up once instead of searching by id every time. inflate adds the layout's content directly
 * into a caller-supplied parent and then calls bind on that parent, so the parent itself is what
 * getRoot returns. bind searches the ids in a fixed order and builds the object only when all
 * eight are found. The first missing one ends the search and is named in a NullPointerException.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.message.MMScheduleMeetingOldCardView;
import us.zoom.zmsg.view.mm.message.messageHeader.ScheduleMeetingMsgMetaInfoView;

public final class ZmMessageScheduleMeetingBinding implements ViewBinding {
  /**
   * Holds whichever view bind was given; when created through inflate this is the caller's parent
   * rather than a view made from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView imgStatus;

  /**
   * A ViewStub placeholder; inflating it replaces it in the hierarchy, after which this field no
   * longer refers to an attached view.
   */
  @NonNull
  public final ViewStub messageHeader;

  @NonNull
  public final RelativeLayout panelAvatar;

  @NonNull
  public final MMScheduleMeetingOldCardView panelMeetingInfo;

  @NonNull
  public final RelativeLayout panelMessage;

  @NonNull
  public final ScheduleMeetingMsgMetaInfoView subScheduleMeetingMetaView;

  @NonNull
  public final ImageView zmMmStarred;

  private ZmMessageScheduleMeetingBinding(@NonNull View rootView, @NonNull AvatarView avatarView,
      @NonNull ImageView imgStatus, @NonNull ViewStub messageHeader,
      @NonNull RelativeLayout panelAvatar, @NonNull MMScheduleMeetingOldCardView panelMeetingInfo,
      @NonNull RelativeLayout panelMessage,
      @NonNull ScheduleMeetingMsgMetaInfoView subScheduleMeetingMetaView,
      @NonNull ImageView zmMmStarred) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imgStatus = imgStatus;
    this.messageHeader = messageHeader;
    this.panelAvatar = panelAvatar;
    this.panelMeetingInfo = panelMeetingInfo;
    this.panelMessage = panelMessage;
    this.subScheduleMeetingMetaView = subScheduleMeetingMetaView;
    this.zmMmStarred = zmMmStarred;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required despite the annotation: the two-argument LayoutInflater.inflate attaches
   * the new content to parent, and bind must then find the ids inside that same parent.
   */
  @NonNull
  public static ZmMessageScheduleMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.zm_message_schedule_meeting, parent);
    return bind(parent);
  }

  /**
   * Each step stores its id in id before searching, so a break leaves id naming exactly the view
   * that was not found. Example: avatarView and imgStatus found, messageHeader absent, so id is
   * R.id.messageHeader when control reaches the throw.
   */
  @NonNull
  public static ZmMessageScheduleMeetingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatarView;
      @Nullable AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      @Nullable ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.messageHeader;
      @Nullable ViewStub messageHeader = ViewBindings.findChildViewById(rootView, id);
      if (messageHeader == null) {
        break missingId;
      }

      id = R.id.panelAvatar;
      @Nullable RelativeLayout panelAvatar = ViewBindings.findChildViewById(rootView, id);
      if (panelAvatar == null) {
        break missingId;
      }

      id = R.id.panelMeetingInfo;
      @Nullable MMScheduleMeetingOldCardView panelMeetingInfo = ViewBindings.findChildViewById(rootView, id);
      if (panelMeetingInfo == null) {
        break missingId;
      }

      id = R.id.panelMessage;
      @Nullable RelativeLayout panelMessage = ViewBindings.findChildViewById(rootView, id);
      if (panelMessage == null) {
        break missingId;
      }

      id = R.id.subScheduleMeetingMetaView;
      @Nullable ScheduleMeetingMsgMetaInfoView subScheduleMeetingMetaView = ViewBindings.findChildViewById(rootView, id);
      if (subScheduleMeetingMetaView == null) {
        break missingId;
      }

      id = R.id.zm_mm_starred;
      @Nullable ImageView zmMmStarred = ViewBindings.findChildViewById(rootView, id);
      if (zmMmStarred == null) {
        break missingId;
      }

      return new ZmMessageScheduleMeetingBinding((View) rootView, avatarView, imgStatus,
          messageHeader, panelAvatar, panelMeetingInfo, panelMessage, subScheduleMeetingMetaView,
          zmMmStarred);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
