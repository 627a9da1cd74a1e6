/*
 * Binds the report-issues content layout: a LinearLayout root with an email EditText, seven
 * FrameLayout issue rows, seven tick ImageViews, an attach-photo text, a photo preview container
 * with its image and delete icon, and two further text views. inflate creates the tree, and bind
 * resolves all twenty-one children in declaration order. bind breaks out at the first absent child
 * and throws with its resource name. A returned binding therefore holds every view under one root,
 * and each field is final and set once in the constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.roundedview.RoundedImageView;

public final class ZmMeetingReportIssuesContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only EditText in the binding. It is required like every other field, so a layout without
   * it cannot be bound.
   */
  @NonNull
  public final EditText ZMReportEmail;

  /**
   * The first of seven FrameLayout rows, looked up right after the email field. Each row has its
   * own id, and a missing one stops binding at that row.
   */
  @NonNull
  public final FrameLayout ZMReportIssueCopyright;

  @NonNull
  public final FrameLayout ZMReportIssueImpersonation;

  @NonNull
  public final FrameLayout ZMReportIssueOffensive;

  @NonNull
  public final FrameLayout ZMReportIssueOther;

  @NonNull
  public final FrameLayout ZMReportIssuePrivateInfo;

  @NonNull
  public final FrameLayout ZMReportIssueSpam;

  @NonNull
  public final FrameLayout ZMReportIssueSuicide;

  @NonNull
  public final ZMCommonTextView ZMReportPrivacyDeclaration;

  @NonNull
  public final ZMCommonTextView btnAttachPhoto;

  /**
   * The first of seven tick ImageViews. Like the rows, each is required and looked up separately,
   * so one missing tick is enough to make bind throw.
   */
  @NonNull
  public final ImageView copyrightTick;

  @NonNull
  public final ImageView impersonationTick;

  @NonNull
  public final ImageView offensiveTick;

  @NonNull
  public final ImageView otherTick;

  /**
   * The preview container, delete icon and image are three separate required lookups. A layout
   * must declare all three for bind to succeed, whether or not a photo is ever shown.
   */
  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final ImageView previewDelete;

  /**
   * Typed as RoundedImageView, so the view with this id must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView previewImage;

  @NonNull
  public final ImageView privateInfoTick;

  @NonNull
  public final ImageView spamTick;

  @NonNull
  public final ImageView suicideTick;

  @NonNull
  public final ZMCommonTextView txtEmailTitle;

  /**
   * Stores the root and its twenty-one children. Only bind calls this, after every lookup has
   * returned non-null.
   */
  private ZmMeetingReportIssuesContentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText ZMReportEmail, @NonNull FrameLayout ZMReportIssueCopyright,
      @NonNull FrameLayout ZMReportIssueImpersonation,
      @NonNull FrameLayout ZMReportIssueOffensive, @NonNull FrameLayout ZMReportIssueOther,
      @NonNull FrameLayout ZMReportIssuePrivateInfo, @NonNull FrameLayout ZMReportIssueSpam,
      @NonNull FrameLayout ZMReportIssueSuicide,
      @NonNull ZMCommonTextView ZMReportPrivacyDeclaration,
      @NonNull ZMCommonTextView btnAttachPhoto, @NonNull ImageView copyrightTick,
      @NonNull ImageView impersonationTick, @NonNull ImageView offensiveTick,
      @NonNull ImageView otherTick, @NonNull FrameLayout previewContainer,
      @NonNull ImageView previewDelete, @NonNull RoundedImageView previewImage,
      @NonNull ImageView privateInfoTick, @NonNull ImageView spamTick,
      @NonNull ImageView suicideTick, @NonNull ZMCommonTextView txtEmailTitle) {
    this.rootView = rootView;
    this.ZMReportEmail = ZMReportEmail;
    this.ZMReportIssueCopyright = ZMReportIssueCopyright;
    this.ZMReportIssueImpersonation = ZMReportIssueImpersonation;
    this.ZMReportIssueOffensive = ZMReportIssueOffensive;
    this.ZMReportIssueOther = ZMReportIssueOther;
    this.ZMReportIssuePrivateInfo = ZMReportIssuePrivateInfo;
    this.ZMReportIssueSpam = ZMReportIssueSpam;
    this.ZMReportIssueSuicide = ZMReportIssueSuicide;
    this.ZMReportPrivacyDeclaration = ZMReportPrivacyDeclaration;
    this.btnAttachPhoto = btnAttachPhoto;
    this.copyrightTick = copyrightTick;
    this.impersonationTick = impersonationTick;
    this.offensiveTick = offensiveTick;
    this.otherTick = otherTick;
    this.previewContainer = previewContainer;
    this.previewDelete = previewDelete;
    this.previewImage = previewImage;
    this.privateInfoTick = privateInfoTick;
    this.spamTick = spamTick;
    this.suicideTick = suicideTick;
    this.txtEmailTitle = txtEmailTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMeetingReportIssuesContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the layout's root are not applied, so the
    // returned root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMeetingReportIssuesContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params. Attachment is done by hand below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zm_meeting_report_issues_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMeetingReportIssuesContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The order here fixes which id is reported. If ZMReportEmail and txtEmailTitle are both
      // missing, the message names ZMReportEmail, because the break happens at the first null.
      id = R.id.ZMReportEmail;
      EditText ZMReportEmail = ViewBindings.findChildViewById(rootView, id);
      if (ZMReportEmail == null) {
        break missingId;
      }

      id = R.id.ZMReportIssueCopyright;
      FrameLayout ZMReportIssueCopyright = ViewBindings.findChildViewById(rootView, id);
      if (ZMReportIssueCopyright == null) {
        break missingId;
      }

      id = R.id.ZMReportIssueImpersonation;
      FrameLayout ZMReportIssueImpersonation = ViewBindings.findChildViewById(rootView, id);
      if (ZMReportIssueImpersonation == null) {
        break missingId;
      }

      id = R.id.ZMReportIssueOffensive;
      FrameLayout ZMReportIssueOffensive = ViewBindings.findChildViewById(rootView, id);
      if (ZMReportIssueOffensive == null) {
        break missingId;
      }

      id = R.id.ZMReportIssueOther;
      FrameLayout ZMReportIssueOther = ViewBindings.findChildViewById(rootView, id);
      if (ZMReportIssueOther == null) {
        break missingId;
      }

      id = R.id.ZMReportIssuePrivateInfo;
      FrameLayout ZMReportIssuePrivateInfo = ViewBindings.findChildViewById(rootView, id);
      if (ZMReportIssuePrivateInfo == null) {
        break missingId;
      }

      id = R.id.ZMReportIssueSpam;
      FrameLayout ZMReportIssueSpam = ViewBindings.findChildViewById(rootView, id);
      if (ZMReportIssueSpam == null) {
        break missingId;
      }

      id = R.id.ZMReportIssueSuicide;
      FrameLayout ZMReportIssueSuicide = ViewBindings.findChildViewById(rootView, id);
      if (ZMReportIssueSuicide == null) {
        break missingId;
      }

      id = R.id.ZMReportPrivacyDeclaration;
      // If a view has this id but is not a ZMCommonTextView, this assignment throws
      // ClassCastException instead of the missing-view exception.
      ZMCommonTextView ZMReportPrivacyDeclaration = ViewBindings.findChildViewById(rootView, id);
      if (ZMReportPrivacyDeclaration == null) {
        break missingId;
      }

      id = R.id.btnAttachPhoto;
      ZMCommonTextView btnAttachPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachPhoto == null) {
        break missingId;
      }

      id = R.id.copyrightTick;
      ImageView copyrightTick = ViewBindings.findChildViewById(rootView, id);
      if (copyrightTick == null) {
        break missingId;
      }

      id = R.id.impersonationTick;
      ImageView impersonationTick = ViewBindings.findChildViewById(rootView, id);
      if (impersonationTick == null) {
        break missingId;
      }

      id = R.id.offensiveTick;
      ImageView offensiveTick = ViewBindings.findChildViewById(rootView, id);
      if (offensiveTick == null) {
        break missingId;
      }

      id = R.id.otherTick;
      ImageView otherTick = ViewBindings.findChildViewById(rootView, id);
      if (otherTick == null) {
        break missingId;
      }

      id = R.id.previewContainer;
      // FrameLayout is used both for the issue rows and for this container. Each lookup is by its
      // own id, so the shared type never causes one view to be bound in place of another.
      FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.previewDelete;
      ImageView previewDelete = ViewBindings.findChildViewById(rootView, id);
      if (previewDelete == null) {
        break missingId;
      }

      id = R.id.previewImage;
      RoundedImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.privateInfoTick;
      ImageView privateInfoTick = ViewBindings.findChildViewById(rootView, id);
      if (privateInfoTick == null) {
        break missingId;
      }

      id = R.id.spamTick;
      ImageView spamTick = ViewBindings.findChildViewById(rootView, id);
      if (spamTick == null) {
        break missingId;
      }

      id = R.id.suicideTick;
      ImageView suicideTick = ViewBindings.findChildViewById(rootView, id);
      if (suicideTick == null) {
        break missingId;
      }

      id = R.id.txtEmailTitle;
      ZMCommonTextView txtEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null. The root must also be a
      // LinearLayout for this cast to succeed.
      return new ZmMeetingReportIssuesContentBinding((LinearLayout) rootView, ZMReportEmail,
          ZMReportIssueCopyright, ZMReportIssueImpersonation, ZMReportIssueOffensive,
          ZMReportIssueOther, ZMReportIssuePrivateInfo, ZMReportIssueSpam, ZMReportIssueSuicide,
          ZMReportPrivacyDeclaration, btnAttachPhoto, copyrightTick, impersonationTick,
          offensiveTick, otherTick, previewContainer, previewDelete, previewImage, privateInfoTick,
          spamTick, suicideTick, txtEmailTitle);
    }
    // At the break, id still holds the last value assigned, which is the missing view's id.
    // getResourceName renders it as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
