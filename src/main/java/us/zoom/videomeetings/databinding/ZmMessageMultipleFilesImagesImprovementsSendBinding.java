/*
 * Holds typed references to the views of one inflated layout whose root is a LinearLayout, so
 * callers can reach its child views without repeating id lookups. Both inflate overloads end in
 * bind, and callers that already have a view can call bind directly. bind looks up each required
 * view by id under the root, in a fixed order, and passes them all to the private constructor. If
 * any view is absent, bind stops at the first one missing and throws a NullPointerException that
 * names that id's resource. All fields are final, so the object keeps the views that were found
 * when bind ran.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.AdaptWidthLinearLayout;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;
import us.zoom.zmsg.view.mm.message.MessageMultiFileImprovementsLayout;
import us.zoom.zmsg.view.mm.message.MessageMultiImageImprovementsLayout;
import us.zoom.zmsg.view.mm.message.MessageRestrictionFileImprovementsLayout;
import us.zoom.zmsg.view.mm.message.WhiteboardPreviewLayout;
import us.zoom.zmsg.view.mm.message.messageHeader.CommMsgMetaInfoView;

/**
 * Immutable holder of the views bind found. A new instance is needed whenever a different root
 * view is bound.
 */
public final class ZmMessageMultipleFilesImagesImprovementsSendBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind stores this same object in panelMsgLayout as well.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final LinearLayout messageIndicatorsLayout;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final MessageMultiFileImprovementsLayout multiFileLayout;

  @NonNull
  public final MessageMultiImageImprovementsLayout multiLayout;

  @NonNull
  public final AdaptWidthLinearLayout panelLinkPreview;

  /**
   * Not a separate child: bind casts the root itself into this field, so it is the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout panelMsgLayout;

  @NonNull
  public final LinearLayout panelTextMessage;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final MessageRestrictionFileImprovementsLayout restrictionFileLayout;

  /**
   * Holds the ViewStub itself, not what it inflates into. Once the stub is inflated it leaves the
   * hierarchy, but this final field keeps pointing at the stub.
   */
  @NonNull
  public final ViewStub stubFileCardContainer;

  @NonNull
  public final CommMsgMetaInfoView subMsgMetaView;

  @NonNull
  public final CommonEmojiTextView subtxtMessage;

  @NonNull
  public final WhiteboardPreviewLayout whiteboardPreviewLayout;

  @NonNull
  public final TextView zmMessageRestriction;

  @NonNull
  public final ImageView zmMmStarred;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each field is
   * non-null by construction.
   */
  private ZmMessageMultipleFilesImagesImprovementsSendBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull ImageView imgStatus,
      @NonNull LinearLayout messageIndicatorsLayout, @NonNull LinearLayout messageLayout,
      @NonNull MessageMultiFileImprovementsLayout multiFileLayout,
      @NonNull MessageMultiImageImprovementsLayout multiLayout,
      @NonNull AdaptWidthLinearLayout panelLinkPreview, @NonNull LinearLayout panelMsgLayout,
      @NonNull LinearLayout panelTextMessage, @NonNull ProgressBar progressBar1,
      @NonNull MessageRestrictionFileImprovementsLayout restrictionFileLayout,
      @NonNull ViewStub stubFileCardContainer, @NonNull CommMsgMetaInfoView subMsgMetaView,
      @NonNull CommonEmojiTextView subtxtMessage,
      @NonNull WhiteboardPreviewLayout whiteboardPreviewLayout,
      @NonNull TextView zmMessageRestriction, @NonNull ImageView zmMmStarred) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imgStatus = imgStatus;
    this.messageIndicatorsLayout = messageIndicatorsLayout;
    this.messageLayout = messageLayout;
    this.multiFileLayout = multiFileLayout;
    this.multiLayout = multiLayout;
    this.panelLinkPreview = panelLinkPreview;
    this.panelMsgLayout = panelMsgLayout;
    this.panelTextMessage = panelTextMessage;
    this.progressBar1 = progressBar1;
    this.restrictionFileLayout = restrictionFileLayout;
    this.stubFileCardContainer = stubFileCardContainer;
    this.subMsgMetaView = subMsgMetaView;
    this.subtxtMessage = subtxtMessage;
    this.whiteboardPreviewLayout = whiteboardPreviewLayout;
    this.zmMessageRestriction = zmMessageRestriction;
    this.zmMmStarred = zmMmStarred;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ZmMessageMultipleFilesImagesImprovementsSendBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMessageMultipleFilesImagesImprovementsSendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the inflater build layout params from the
    // parent without attaching. Attaching is done explicitly below, so bind sees the same root in
    // both cases.
    View root = inflater.inflate(R.layout.zm_message_multiple_files_images_improvements_send, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which id is reported when several views are missing. For example, if
   * imgStatus and multiLayout are both absent, the exception names imgStatus's resource, because
   * imgStatus is checked second and multiLayout sixth.
   */
  @NonNull
  public static ZmMessageMultipleFilesImagesImprovementsSendBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.avatarView;
      // findChildViewById searches the views below the root and skips the root itself. The root's
      // own id therefore cannot be bound this way.
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.message_indicators_layout;
      LinearLayout messageIndicatorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageIndicatorsLayout == null) {
        break missingId;
      }

      id = R.id.messageLayout;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.multiFileLayout;
      MessageMultiFileImprovementsLayout multiFileLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiFileLayout == null) {
        break missingId;
      }

      id = R.id.multiLayout;
      MessageMultiImageImprovementsLayout multiLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiLayout == null) {
        break missingId;
      }

      id = R.id.panelLinkPreview;
      AdaptWidthLinearLayout panelLinkPreview = ViewBindings.findChildViewById(rootView, id);
      if (panelLinkPreview == null) {
        break missingId;
      }

      // The root is bound by cast rather than by lookup, since findChildViewById never returns the
      // root. A root that is not a LinearLayout fails here with a ClassCastException, but only
      // after the earlier lookups have all succeeded.
      LinearLayout panelMsgLayout = (LinearLayout) rootView;

      id = R.id.panel_textMessage;
      LinearLayout panelTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (panelTextMessage == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.restrictionFileLayout;
      MessageRestrictionFileImprovementsLayout restrictionFileLayout = ViewBindings.findChildViewById(rootView, id);
      if (restrictionFileLayout == null) {
        break missingId;
      }

      id = R.id.stubFileCardContainer;
      // Finds the stub only while it is still uninflated. An inflated ViewStub removes itself from
      // its parent, so binding such a root breaks out with this id.
      ViewStub stubFileCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (stubFileCardContainer == null) {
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

      id = R.id.whiteboardPreviewLayout;
      WhiteboardPreviewLayout whiteboardPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (whiteboardPreviewLayout == null) {
        break missingId;
      }

      id = R.id.zm_message_restriction;
      TextView zmMessageRestriction = ViewBindings.findChildViewById(rootView, id);
      if (zmMessageRestriction == null) {
        break missingId;
      }

      id = R.id.zm_mm_starred;
      ImageView zmMmStarred = ViewBindings.findChildViewById(rootView, id);
      if (zmMmStarred == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The same rootView object fills both the root
      // slot and panelMsgLayout.
      return new ZmMessageMultipleFilesImagesImprovementsSendBinding((LinearLayout) rootView,
          avatarView, imgStatus, messageIndicatorsLayout, messageLayout, multiFileLayout,
          multiLayout, panelLinkPreview, panelMsgLayout, panelTextMessage, progressBar1,
          restrictionFileLayout, stubFileCardContainer, subMsgMetaView, subtxtMessage,
          whiteboardPreviewLayout, zmMessageRestriction, zmMmStarred);
    }
    // Reached only through a break, with id still holding the id that failed. getResourceName
    // turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
