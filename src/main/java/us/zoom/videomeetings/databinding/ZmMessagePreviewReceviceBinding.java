/*
 * Gives typed access to the twelve child views of one message layout, including a ViewStub for a
 * header that is not yet inflated. inflate attaches the layout's views directly into a required
 * parent and binds that parent. bind looks up each id in a fixed order and returns a binding only
 * if every lookup succeeds. Otherwise it throws a NullPointerException carrying the resource name
 * of the first id that was not found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.AdaptWidthLinearLayout;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;
import us.zoom.zmsg.view.mm.message.WhiteboardPreviewLayout;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

public final class ZmMessagePreviewReceviceBinding implements ViewBinding {
  /**
   * After inflate this is the parent passed in, since the layout adds its views into that parent
   * instead of returning its own root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final ImageView imgStatus;

  /**
   * Kept as the ViewStub that was found. Expanding it later is up to the caller, and this field
   * keeps pointing at the stub object.
   */
  @NonNull
  public final ViewStub messageHeader;

  @NonNull
  public final AdaptWidthLinearLayout panelLinkPreview;

  @NonNull
  public final ConstraintLayout panelPreviewContain;

  @NonNull
  public final LinearLayout panelTextMessage;

  @NonNull
  public final CommMsgMetaInfoView subMsgMetaView;

  @NonNull
  public final CommonEmojiTextView subtxtMessage;

  @NonNull
  public final TextView txtMessageEditTimeOld;

  @NonNull
  public final WhiteboardPreviewLayout whiteboardPreviewLayout;

  @NonNull
  public final ImageView zmMmStarred;

  /**
   * The constructor is private, so only bind creates instances, and only after every view was
   * found non-null.
   */
  private ZmMessagePreviewReceviceBinding(@NonNull View rootView, @NonNull AvatarView avatarView,
      @NonNull LinearLayout bodyLayout, @NonNull ImageView imgStatus,
      @NonNull ViewStub messageHeader, @NonNull AdaptWidthLinearLayout panelLinkPreview,
      @NonNull ConstraintLayout panelPreviewContain, @NonNull LinearLayout panelTextMessage,
      @NonNull CommMsgMetaInfoView subMsgMetaView, @NonNull CommonEmojiTextView subtxtMessage,
      @NonNull TextView txtMessageEditTimeOld,
      @NonNull WhiteboardPreviewLayout whiteboardPreviewLayout, @NonNull ImageView zmMmStarred) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.bodyLayout = bodyLayout;
    this.imgStatus = imgStatus;
    this.messageHeader = messageHeader;
    this.panelLinkPreview = panelLinkPreview;
    this.panelPreviewContain = panelPreviewContain;
    this.panelTextMessage = panelTextMessage;
    this.subMsgMetaView = subMsgMetaView;
    this.subtxtMessage = subtxtMessage;
    this.txtMessageEditTimeOld = txtMessageEditTimeOld;
    this.whiteboardPreviewLayout = whiteboardPreviewLayout;
    this.zmMmStarred = zmMmStarred;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent cannot be omitted, because the inflated views are attached straight into it and the
   * parent then serves as the binding's root.
   */
  @NonNull
  public static ZmMessagePreviewReceviceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A missing parent fails fast with a NullPointerException whose message is parent, before any
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.zm_message_preview_recevice, parent);
    // The parent now contains the inflated children, so it is what gets searched.
    return bind(parent);
  }

  /**
   * The lookup order decides which id is reported when several are missing. For example, with both
   * bodyLayout and imgStatus absent, the search stops at bodyLayout and only that name appears in
   * the message.
   */
  @NonNull
  public static ZmMessagePreviewReceviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Leaving this labelled block by break bypasses the return below. The code after it runs only
    // when a lookup came back null, and id still names that lookup.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.bodyLayout;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.messageHeader;
      ViewStub messageHeader = ViewBindings.findChildViewById(rootView, id);
      if (messageHeader == null) {
        break missingId;
      }

      id = R.id.panelLinkPreview;
      AdaptWidthLinearLayout panelLinkPreview = ViewBindings.findChildViewById(rootView, id);
      if (panelLinkPreview == null) {
        break missingId;
      }

      id = R.id.panelPreviewContain;
      ConstraintLayout panelPreviewContain = ViewBindings.findChildViewById(rootView, id);
      if (panelPreviewContain == null) {
        break missingId;
      }

      id = R.id.panel_textMessage;
      LinearLayout panelTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (panelTextMessage == null) {
        break missingId;
      }

      id = R.id.subMsgMetaView;
      CommMsgMetaInfoView subMsgMetaView = ViewBindings.findChildViewById(rootView, id);
      if (subMsgMetaView == null) {
        break missingId;
      }

      id = R.id.subtxtMessage;
      CommonEmojiTextView subtxtMessage = ViewBindings.findChildViewById(rootView, id);
      if (subtxtMessage == null) {
        break missingId;
      }

      id = R.id.txtMessage_edit_time_old;
      TextView txtMessageEditTimeOld = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageEditTimeOld == null) {
        break missingId;
      }

      id = R.id.whiteboardPreviewLayout;
      WhiteboardPreviewLayout whiteboardPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (whiteboardPreviewLayout == null) {
        break missingId;
      }

      id = R.id.zm_mm_starred;
      ImageView zmMmStarred = ViewBindings.findChildViewById(rootView, id);
      if (zmMmStarred == null) {
        break missingId;
      }

      // This is reached only when all twelve lookups returned a view.
      return new ZmMessagePreviewReceviceBinding(rootView, avatarView, bodyLayout, imgStatus,
          messageHeader, panelLinkPreview, panelPreviewContain, panelTextMessage, subMsgMetaView,
          subtxtMessage, txtMessageEditTimeOld, whiteboardPreviewLayout, zmMmStarred);
    }
    // The numeric id is turned into its resource name through the root's Resources, so the failure
    // names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
