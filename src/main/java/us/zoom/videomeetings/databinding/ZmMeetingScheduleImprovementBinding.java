/*
 * Binds the views of the zm_meeting_schedule_improvement layout to typed, non-null public fields,
 * so card code can reach each widget directly. The flow matches the other binding: inflate
 * attaches the layout to a given parent and then calls bind on that parent, while bind alone can
 * wrap a tree that already exists. bind looks up all 36 child ids in a fixed order and builds the
 * object only if each one is found. The first id that is absent becomes an exception message. The
 * finished binding holds only final references and never searches the tree again.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.message.DateTimeTextView;
import us.zoom.zmsg.view.mm.message.LimitLengthTextView;

public final class ZmMeetingScheduleImprovementBinding implements ViewBinding {
  /**
   * The view bind searched under. When built through inflate it is the caller's parent, so getRoot
   * hands back that parent rather than a freshly inflated view.
   */
  @NonNull
  private final View rootView;

  /**
   * Public final fields need no getters. They are never null, because the constructor runs only
   * after every lookup has succeeded.
   */
  @NonNull
  public final ConstraintLayout actionsViewGroup;

  @NonNull
  public final ZMPrismButton aiImage;

  @NonNull
  public final LinearLayout attachmentGroupView;

  @NonNull
  public final ImageView attachmentImage;

  @NonNull
  public final TextView attachmentsText;

  @NonNull
  public final Guideline bottomGuide;

  @NonNull
  public final FrameLayout bottomViewGroup;

  @NonNull
  public final ZMPrismButton btnChat;

  @NonNull
  public final LinearLayout cardRoot;

  @NonNull
  public final DateTimeTextView dateTimeText;

  @NonNull
  public final TextView docLabelText;

  @NonNull
  public final View hostDevider;

  @NonNull
  public final AvatarView hostImage;

  @NonNull
  public final LinearLayout meetingInfoLayout;

  @NonNull
  public final LimitLengthTextView messageText;

  @NonNull
  public final LinearLayout panelAvatars;

  @NonNull
  public final LinearLayout panelMembers;

  @NonNull
  public final ZMCommonTextView participantsText;

  @NonNull
  public final ImageView pendingImage;

  @NonNull
  public final ZMCommonTextView pendingText;

  @NonNull
  public final ImageView playImg;

  @NonNull
  public final TextView recordStatusText;

  @NonNull
  public final ImageView recordingImage;

  @NonNull
  public final ImageView recordingPreviewImage;

  @NonNull
  public final ConstraintLayout recordingPreviewLayout;

  @NonNull
  public final View recoredPreviewDivider;

  @NonNull
  public final ImageView recurringImage;

  @NonNull
  public final ZMCommonTextView recurringLabel;

  @NonNull
  public final ConstraintLayout recurringLayout;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final ImageView summaryImage;

  @NonNull
  public final ZMCommonTextView timestampText;

  @NonNull
  public final ImageView transcriptImage;

  @NonNull
  public final ZMPrismTextView txtCanceled;

  @NonNull
  public final ZMCommonTextView txtMeetingTitle;

  @NonNull
  public final ZMCommonTextView txtMoreCount;

  /**
   * Private, so bind is the only caller. Many parameters share a type, such as the ImageView and
   * ZMCommonTextView groups, so swapping two same-typed arguments would still compile but bind the
   * wrong widget to a field. Keep the argument order aligned when adding or removing a view.
   */
  private ZmMeetingScheduleImprovementBinding(@NonNull View rootView,
      @NonNull ConstraintLayout actionsViewGroup, @NonNull ZMPrismButton aiImage,
      @NonNull LinearLayout attachmentGroupView, @NonNull ImageView attachmentImage,
      @NonNull TextView attachmentsText, @NonNull Guideline bottomGuide,
      @NonNull FrameLayout bottomViewGroup, @NonNull ZMPrismButton btnChat,
      @NonNull LinearLayout cardRoot, @NonNull DateTimeTextView dateTimeText,
      @NonNull TextView docLabelText, @NonNull View hostDevider, @NonNull AvatarView hostImage,
      @NonNull LinearLayout meetingInfoLayout, @NonNull LimitLengthTextView messageText,
      @NonNull LinearLayout panelAvatars, @NonNull LinearLayout panelMembers,
      @NonNull ZMCommonTextView participantsText, @NonNull ImageView pendingImage,
      @NonNull ZMCommonTextView pendingText, @NonNull ImageView playImg,
      @NonNull TextView recordStatusText, @NonNull ImageView recordingImage,
      @NonNull ImageView recordingPreviewImage,
      @NonNull ConstraintLayout recordingPreviewLayout, @NonNull View recoredPreviewDivider,
      @NonNull ImageView recurringImage, @NonNull ZMCommonTextView recurringLabel,
      @NonNull ConstraintLayout recurringLayout, @NonNull Button shareButton,
      @NonNull ImageView summaryImage, @NonNull ZMCommonTextView timestampText,
      @NonNull ImageView transcriptImage, @NonNull ZMPrismTextView txtCanceled,
      @NonNull ZMCommonTextView txtMeetingTitle, @NonNull ZMCommonTextView txtMoreCount) {
    this.rootView = rootView;
    this.actionsViewGroup = actionsViewGroup;
    this.aiImage = aiImage;
    this.attachmentGroupView = attachmentGroupView;
    this.attachmentImage = attachmentImage;
    this.attachmentsText = attachmentsText;
    this.bottomGuide = bottomGuide;
    this.bottomViewGroup = bottomViewGroup;
    this.btnChat = btnChat;
    this.cardRoot = cardRoot;
    this.dateTimeText = dateTimeText;
    this.docLabelText = docLabelText;
    this.hostDevider = hostDevider;
    this.hostImage = hostImage;
    this.meetingInfoLayout = meetingInfoLayout;
    this.messageText = messageText;
    this.panelAvatars = panelAvatars;
    this.panelMembers = panelMembers;
    this.participantsText = participantsText;
    this.pendingImage = pendingImage;
    this.pendingText = pendingText;
    this.playImg = playImg;
    this.recordStatusText = recordStatusText;
    this.recordingImage = recordingImage;
    this.recordingPreviewImage = recordingPreviewImage;
    this.recordingPreviewLayout = recordingPreviewLayout;
    this.recoredPreviewDivider = recoredPreviewDivider;
    this.recurringImage = recurringImage;
    this.recurringLabel = recurringLabel;
    this.recurringLayout = recurringLayout;
    this.shareButton = shareButton;
    this.summaryImage = summaryImage;
    this.timestampText = timestampText;
    this.transcriptImage = transcriptImage;
    this.txtCanceled = txtCanceled;
    this.txtMeetingTitle = txtMeetingTitle;
    this.txtMoreCount = txtMoreCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMeetingScheduleImprovementBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // NonNull carries no runtime check, so a null parent is rejected here with the message
    // "parent" before the layout is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate overload adds the inflated views to parent instead of
    // returning a detached root. Binding must therefore start from parent.
    inflater.inflate(R.layout.zm_meeting_schedule_improvement, parent);
    // Because lookups cover all of parent, a view with one of these ids that parent already held
    // can be matched instead of the new one.
    return bind(parent);
  }

  @NonNull
  public static ZmMeetingScheduleImprovementBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A complete pass returns from inside this block, so falling out of it always means a lookup
    // failed. For example, if every view through recordingPreviewImage is found but
    // recordingPreviewLayout is not, id holds R.id.recordingPreviewLayout on exit, and later
    // lookups are never attempted.
    missingId: {
      id = R.id.actionsViewGroup;
      // The generic lookup is cast to the declared type at this assignment. If the layout gives
      // this id to a different class, ClassCastException is thrown here rather than the
      // missing-view exception.
      ConstraintLayout actionsViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (actionsViewGroup == null) {
        break missingId;
      }

      id = R.id.aiImage;
      ZMPrismButton aiImage = ViewBindings.findChildViewById(rootView, id);
      if (aiImage == null) {
        break missingId;
      }

      id = R.id.attachmentGroupView;
      LinearLayout attachmentGroupView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentGroupView == null) {
        break missingId;
      }

      id = R.id.attachmentImage;
      ImageView attachmentImage = ViewBindings.findChildViewById(rootView, id);
      if (attachmentImage == null) {
        break missingId;
      }

      id = R.id.attachmentsText;
      TextView attachmentsText = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsText == null) {
        break missingId;
      }

      id = R.id.bottomGuide;
      // A Guideline is a view in the ConstraintLayout tree, so it is found and null-checked like
      // any visible widget. Removing it from the layout therefore fails the whole bind.
      Guideline bottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuide == null) {
        break missingId;
      }

      id = R.id.bottomViewGroup;
      FrameLayout bottomViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewGroup == null) {
        break missingId;
      }

      id = R.id.btnChat;
      ZMPrismButton btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.cardRoot;
      // cardRoot is looked up below rootView like every other child. On the inflate path it is a
      // different view from the one getRoot returns.
      LinearLayout cardRoot = ViewBindings.findChildViewById(rootView, id);
      if (cardRoot == null) {
        break missingId;
      }

      id = R.id.dateTimeText;
      DateTimeTextView dateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeText == null) {
        break missingId;
      }

      id = R.id.docLabelText;
      TextView docLabelText = ViewBindings.findChildViewById(rootView, id);
      if (docLabelText == null) {
        break missingId;
      }

      id = R.id.hostDevider;
      // Declared as plain View, so any widget class with this id passes. Only a missing view can
      // fail this step, never a type mismatch.
      View hostDevider = ViewBindings.findChildViewById(rootView, id);
      if (hostDevider == null) {
        break missingId;
      }

      id = R.id.hostImage;
      // AvatarView is not a platform widget. If the layout's element for hostImage changes class,
      // this declared type must change with it, or the cast at this assignment throws.
      AvatarView hostImage = ViewBindings.findChildViewById(rootView, id);
      if (hostImage == null) {
        break missingId;
      }

      id = R.id.meetingInfoLayout;
      LinearLayout meetingInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (meetingInfoLayout == null) {
        break missingId;
      }

      id = R.id.messageText;
      LimitLengthTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.panelAvatars;
      LinearLayout panelAvatars = ViewBindings.findChildViewById(rootView, id);
      if (panelAvatars == null) {
        break missingId;
      }

      id = R.id.panelMembers;
      LinearLayout panelMembers = ViewBindings.findChildViewById(rootView, id);
      if (panelMembers == null) {
        break missingId;
      }

      id = R.id.participantsText;
      ZMCommonTextView participantsText = ViewBindings.findChildViewById(rootView, id);
      if (participantsText == null) {
        break missingId;
      }

      id = R.id.pendingImage;
      ImageView pendingImage = ViewBindings.findChildViewById(rootView, id);
      if (pendingImage == null) {
        break missingId;
      }

      id = R.id.pendingText;
      ZMCommonTextView pendingText = ViewBindings.findChildViewById(rootView, id);
      if (pendingText == null) {
        break missingId;
      }

      // The id keeps its underscore, as R.id.play_img, while the field is the camel-case playImg.
      // Renaming the id in the layout changes this constant but not the field name.
      id = R.id.play_img;
      ImageView playImg = ViewBindings.findChildViewById(rootView, id);
      if (playImg == null) {
        break missingId;
      }

      id = R.id.recordStatusText;
      TextView recordStatusText = ViewBindings.findChildViewById(rootView, id);
      if (recordStatusText == null) {
        break missingId;
      }

      id = R.id.recordingImage;
      ImageView recordingImage = ViewBindings.findChildViewById(rootView, id);
      if (recordingImage == null) {
        break missingId;
      }

      id = R.id.recordingPreviewImage;
      ImageView recordingPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (recordingPreviewImage == null) {
        break missingId;
      }

      id = R.id.recordingPreviewLayout;
      ConstraintLayout recordingPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordingPreviewLayout == null) {
        break missingId;
      }

      id = R.id.recoredPreviewDivider;
      View recoredPreviewDivider = ViewBindings.findChildViewById(rootView, id);
      if (recoredPreviewDivider == null) {
        break missingId;
      }

      id = R.id.recurringImage;
      ImageView recurringImage = ViewBindings.findChildViewById(rootView, id);
      if (recurringImage == null) {
        break missingId;
      }

      id = R.id.recurringLabel;
      ZMCommonTextView recurringLabel = ViewBindings.findChildViewById(rootView, id);
      if (recurringLabel == null) {
        break missingId;
      }

      id = R.id.recurringLayout;
      ConstraintLayout recurringLayout = ViewBindings.findChildViewById(rootView, id);
      if (recurringLayout == null) {
        break missingId;
      }

      id = R.id.shareButton;
      // Typed as Button, while aiImage and btnChat are ZMPrismButton. Each declared type must
      // match the class the layout uses for that id.
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.summaryImage;
      ImageView summaryImage = ViewBindings.findChildViewById(rootView, id);
      if (summaryImage == null) {
        break missingId;
      }

      id = R.id.timestampText;
      ZMCommonTextView timestampText = ViewBindings.findChildViewById(rootView, id);
      if (timestampText == null) {
        break missingId;
      }

      id = R.id.transcriptImage;
      ImageView transcriptImage = ViewBindings.findChildViewById(rootView, id);
      if (transcriptImage == null) {
        break missingId;
      }

      id = R.id.txtCanceled;
      ZMPrismTextView txtCanceled = ViewBindings.findChildViewById(rootView, id);
      if (txtCanceled == null) {
        break missingId;
      }

      id = R.id.txtMeetingTitle;
      ZMCommonTextView txtMeetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingTitle == null) {
        break missingId;
      }

      id = R.id.txtMoreCount;
      // The last lookup, so a null here is the only way the message can name txtMoreCount while
      // every other view was found.
      ZMCommonTextView txtMoreCount = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreCount == null) {
        break missingId;
      }

      // Reached only after all 36 lookups succeed. The arguments follow the constructor's
      // parameter order, not the lookup order, so both lists must be kept in step.
      return new ZmMeetingScheduleImprovementBinding(rootView, actionsViewGroup, aiImage,
          attachmentGroupView, attachmentImage, attachmentsText, bottomGuide, bottomViewGroup,
          btnChat, cardRoot, dateTimeText, docLabelText, hostDevider, hostImage, meetingInfoLayout,
          messageText, panelAvatars, panelMembers, participantsText, pendingImage, pendingText,
          playImg, recordStatusText, recordingImage, recordingPreviewImage, recordingPreviewLayout,
          recoredPreviewDivider, recurringImage, recurringLabel, recurringLayout, shareButton,
          summaryImage, timestampText, transcriptImage, txtCanceled, txtMeetingTitle, txtMoreCount);
    }
    // getResourceName turns the integer id into a name of the form package:id/entry, for example
    // ending in id/recordingPreviewLayout, so the failure is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
