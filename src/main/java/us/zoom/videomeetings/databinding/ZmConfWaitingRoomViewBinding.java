/*
 * Gives typed, direct references to the 27 id-bearing views of the zm_conf_waiting_room_view
 * layout, whose root is a ConstraintLayout. inflate builds the view tree from that layout, adds it
 * to a parent only when asked, and passes the root to bind. bind looks up each child by id in a
 * fixed order and stops at the first one that is absent. On success it hands every view to the
 * private constructor; otherwise it throws with the resource name of the absent id. All fields are
 * final and set once, so a binding always points at the same views for its whole life.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

/**
 * Instances come only from bind, through the private constructor, so every public field is
 * non-null once an object exists.
 */
public final class ZmConfWaitingRoomViewBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is the same object that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancelLeaveMeeting;

  @NonNull
  public final Button btnLeave;

  @NonNull
  public final Button btnReloadVideo;

  @NonNull
  public final LinearLayout center;

  @NonNull
  public final ImageView dropDown;

  @NonNull
  public final ImageView encryption;

  /**
   * Guideline is a ConstraintLayout helper that other views anchor to; changing its position
   * through this reference moves the views constrained to it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineLow;

  @NonNull
  public final ImageView imgTitleIcon;

  @NonNull
  public final ImageView ivBubble;

  @NonNull
  public final ImageView ivReport;

  /**
   * A ConstraintLayout Group: a visibility set on it applies to every view it references, so those
   * views show or hide together.
   */
  @NonNull
  public final Group leaveCancelGroup;

  @NonNull
  public final Button left;

  @NonNull
  public final ZMCommonTextView meetingTopic;

  @NonNull
  public final ConstraintLayout panelDescriptionView;

  @NonNull
  public final ProgressBar pbLoadingVidoe;

  /**
   * Typed as plain View, so only View methods can be called on it without a cast.
   */
  @NonNull
  public final View placehoder;

  @NonNull
  public final LinearLayout right;

  @NonNull
  public final ConstraintLayout topbar;

  @NonNull
  public final ZMCommonTextView tvVidoeStatus;

  @NonNull
  public final ZMCommonTextView txtBubble;

  @NonNull
  public final ZMCommonTextView txtDescription;

  @NonNull
  public final ZMCommonTextView txtMeetingNumber;

  @NonNull
  public final ZMCommonTextView txtTitle;

  /**
   * PlayerView from ExoPlayer, found under the id video_view; it is the only id in this class
   * whose spelling differs from its field name.
   */
  @NonNull
  public final PlayerView videoView;

  /**
   * Stores the references without any checks, because bind has already checked each one for null.
   */
  private ZmConfWaitingRoomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancelLeaveMeeting, @NonNull Button btnLeave, @NonNull Button btnReloadVideo,
      @NonNull LinearLayout center, @NonNull ImageView dropDown, @NonNull ImageView encryption,
      @NonNull Guideline guideline, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineCenter, @NonNull Guideline guidelineLow,
      @NonNull ImageView imgTitleIcon, @NonNull ImageView ivBubble, @NonNull ImageView ivReport,
      @NonNull Group leaveCancelGroup, @NonNull Button left,
      @NonNull ZMCommonTextView meetingTopic, @NonNull ConstraintLayout panelDescriptionView,
      @NonNull ProgressBar pbLoadingVidoe, @NonNull View placehoder, @NonNull LinearLayout right,
      @NonNull ConstraintLayout topbar, @NonNull ZMCommonTextView tvVidoeStatus,
      @NonNull ZMCommonTextView txtBubble, @NonNull ZMCommonTextView txtDescription,
      @NonNull ZMCommonTextView txtMeetingNumber, @NonNull ZMCommonTextView txtTitle,
      @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.btnCancelLeaveMeeting = btnCancelLeaveMeeting;
    this.btnLeave = btnLeave;
    this.btnReloadVideo = btnReloadVideo;
    this.center = center;
    this.dropDown = dropDown;
    this.encryption = encryption;
    this.guideline = guideline;
    this.guidelineBottom = guidelineBottom;
    this.guidelineCenter = guidelineCenter;
    this.guidelineLow = guidelineLow;
    this.imgTitleIcon = imgTitleIcon;
    this.ivBubble = ivBubble;
    this.ivReport = ivReport;
    this.leaveCancelGroup = leaveCancelGroup;
    this.left = left;
    this.meetingTopic = meetingTopic;
    this.panelDescriptionView = panelDescriptionView;
    this.pbLoadingVidoe = pbLoadingVidoe;
    this.placehoder = placehoder;
    this.right = right;
    this.topbar = topbar;
    this.tvVidoeStatus = tvVidoeStatus;
    this.txtBubble = txtBubble;
    this.txtDescription = txtDescription;
    this.txtMeetingNumber = txtMeetingNumber;
    this.txtTitle = txtTitle;
    this.videoView = videoView;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers get the root's
   * real type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes produce no LayoutParams and the
   * caller must attach and size the root itself.
   */
  @NonNull
  public static ZmConfWaitingRoomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent serves two purposes: it supplies LayoutParams for the root even when attachToParent is
   * false, and it receives the root when attachToParent is true, in which case a null parent makes
   * addView throw NullPointerException.
   */
  @NonNull
  public static ZmConfWaitingRoomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout's own root rather
    // than parent; bind needs that root to search for the children.
    View root = inflater.inflate(R.layout.zm_conf_waiting_room_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree that has these ids, not only one built by inflate; the root must also be
   * a ConstraintLayout or the final cast fails.
   */
  @NonNull
  public static ZmConfWaitingRoomViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name below.
    int id;
    // The labeled block can be left in two ways: the return at its end when every lookup succeeds,
    // or a break on the first null, which falls through to the throw below.
    missingId: {
      // Lookups run in field order, so when several views are absent the error names the earliest
      // one; if both btnCancelLeaveMeeting and txtTitle are missing, only btnCancelLeaveMeeting is
      // reported.
      id = R.id.btnCancelLeaveMeeting;
      Button btnCancelLeaveMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelLeaveMeeting == null) {
        break missingId;
      }

      id = R.id.btnLeave;
      Button btnLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnLeave == null) {
        break missingId;
      }

      id = R.id.btnReloadVideo;
      Button btnReloadVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnReloadVideo == null) {
        break missingId;
      }

      id = R.id.center;
      LinearLayout center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.dropDown;
      ImageView dropDown = ViewBindings.findChildViewById(rootView, id);
      if (dropDown == null) {
        break missingId;
      }

      id = R.id.encryption;
      ImageView encryption = ViewBindings.findChildViewById(rootView, id);
      if (encryption == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineCenter;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.guidelineLow;
      Guideline guidelineLow = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLow == null) {
        break missingId;
      }

      id = R.id.imgTitleIcon;
      ImageView imgTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleIcon == null) {
        break missingId;
      }

      id = R.id.ivBubble;
      ImageView ivBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivBubble == null) {
        break missingId;
      }

      id = R.id.ivReport;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.leaveCancelGroup;
      Group leaveCancelGroup = ViewBindings.findChildViewById(rootView, id);
      if (leaveCancelGroup == null) {
        break missingId;
      }

      id = R.id.left;
      Button left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.meetingTopic;
      ZMCommonTextView meetingTopic = ViewBindings.findChildViewById(rootView, id);
      if (meetingTopic == null) {
        break missingId;
      }

      id = R.id.panelDescriptionView;
      ConstraintLayout panelDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (panelDescriptionView == null) {
        break missingId;
      }

      id = R.id.pbLoadingVidoe;
      ProgressBar pbLoadingVidoe = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingVidoe == null) {
        break missingId;
      }

      id = R.id.placehoder;
      View placehoder = ViewBindings.findChildViewById(rootView, id);
      if (placehoder == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.topbar;
      ConstraintLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tvVidoeStatus;
      ZMCommonTextView tvVidoeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVidoeStatus == null) {
        break missingId;
      }

      id = R.id.txtBubble;
      ZMCommonTextView txtBubble = ViewBindings.findChildViewById(rootView, id);
      if (txtBubble == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      ZMCommonTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtMeetingNumber;
      ZMCommonTextView txtMeetingNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingNumber == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The layout id video_view and the field videoView are linked only by this line; renaming
      // the id in the layout makes this lookup return null and bind throw.
      id = R.id.video_view;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast runs only after all 27 lookups have passed; a root that is not a ConstraintLayout
      // then throws ClassCastException instead of the missing-view error.
      return new ZmConfWaitingRoomViewBinding((ConstraintLayout) rootView, btnCancelLeaveMeeting,
          btnLeave, btnReloadVideo, center, dropDown, encryption, guideline, guidelineBottom,
          guidelineCenter, guidelineLow, imgTitleIcon, ivBubble, ivReport, leaveCancelGroup, left,
          meetingTopic, panelDescriptionView, pbLoadingVidoe, placehoder, right, topbar,
          tvVidoeStatus, txtBubble, txtDescription, txtMeetingNumber, txtTitle, videoView);
    }
    // Reached only through a break, so id still holds the id of the first absent view;
    // getResourceName turns it into the package:type/entry form, so a missing btnLeave gives a
    // name ending in id/btnLeave.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull promise made by bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
