/*
 * Gives typed access to the views of the zm_new_joinflow_jbh_wr_state_panel_tablet layout, whose
 * root is a ConstraintLayout. A caller gets an instance from inflate, which builds the layout and
 * hands its root to bind, or calls bind directly on a view it already has. bind finds each
 * required descendant by ID, wraps three included sub-layouts in their own bindings, and passes
 * everything to the private constructor. The first view it cannot find stops the process with an
 * exception that names that ID.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.slide.ZmSlidingPanel;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.R;

/**
 * Holds one final reference per required view, so code using a bound instance needs no null
 * checks. Every field is assigned once, in the constructor.
 */
public final class ZmNewJoinflowJbhWrStatePanelTabletBinding implements ViewBinding {
  /**
   * The layout root, kept private and exposed only through getRoot. It is the same
   * ConstraintLayout object that newJoinFlowViewTablet holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancelLeaveMeeting;

  @NonNull
  public final ZMCommonTextView btnHostSign;

  @NonNull
  public final ImageView btnLeave;

  @NonNull
  public final AppCompatImageView btnNjfMore;

  /**
   * A nested binding for an included sub-layout rather than a raw view. Its own views are reached
   * through it, for example joinflowVideo.videoView.
   */
  @NonNull
  public final ZmNewJoinflowDefaultBinding joinflowDefault;

  @NonNull
  public final ZmNewJoinflowImagelogoBinding joinflowLogo;

  @NonNull
  public final ZmNewJoinflowVideoBinding joinflowVideo;

  @NonNull
  public final Group leaveCancelGroup;

  @NonNull
  public final LinearLayout meetingState;

  @NonNull
  public final ZMCommonTextView meetingTime;

  @NonNull
  public final ConstraintLayout newJoinFlowView;

  /**
   * Not looked up by ID: bind stores the root view itself here, so this field and getRoot() refer
   * to one object.
   */
  @NonNull
  public final ConstraintLayout newJoinFlowViewTablet;

  @NonNull
  public final ConstraintLayout newJoinFlowViewTabletBg;

  @NonNull
  public final LinearLayout panelCenterView;

  @NonNull
  public final ConstraintLayout panelDescriptionView;

  @NonNull
  public final View placeMoreTip;

  @NonNull
  public final View placehoder;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ConstraintLayout right;

  /**
   * Filled from the view with ID sliding_panel. The field name differs from the ID, so search the
   * layout for sliding_panel when renaming either one.
   */
  @NonNull
  public final ZmSlidingPanel slidingPanel;

  @NonNull
  public final LinearLayout statusTxt;

  @NonNull
  public final ZMTipLayer tipLayerForNJFMode;

  @NonNull
  public final ConstraintLayout topbar;

  @NonNull
  public final ZMCommonTextView txtChatCount;

  @NonNull
  public final ZMCommonTextView txtMeetingToipc;

  @NonNull
  public final ZMCommonTextView txtWRTitle;

  @NonNull
  public final ZMCommonTextView txtWaiting;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null.
   * The constructor just stores the references.
   */
  private ZmNewJoinflowJbhWrStatePanelTabletBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancelLeaveMeeting, @NonNull ZMCommonTextView btnHostSign,
      @NonNull ImageView btnLeave, @NonNull AppCompatImageView btnNjfMore,
      @NonNull ZmNewJoinflowDefaultBinding joinflowDefault,
      @NonNull ZmNewJoinflowImagelogoBinding joinflowLogo,
      @NonNull ZmNewJoinflowVideoBinding joinflowVideo, @NonNull Group leaveCancelGroup,
      @NonNull LinearLayout meetingState, @NonNull ZMCommonTextView meetingTime,
      @NonNull ConstraintLayout newJoinFlowView, @NonNull ConstraintLayout newJoinFlowViewTablet,
      @NonNull ConstraintLayout newJoinFlowViewTabletBg, @NonNull LinearLayout panelCenterView,
      @NonNull ConstraintLayout panelDescriptionView, @NonNull View placeMoreTip,
      @NonNull View placehoder, @NonNull ProgressBar progressBar1, @NonNull ConstraintLayout right,
      @NonNull ZmSlidingPanel slidingPanel, @NonNull LinearLayout statusTxt,
      @NonNull ZMTipLayer tipLayerForNJFMode, @NonNull ConstraintLayout topbar,
      @NonNull ZMCommonTextView txtChatCount, @NonNull ZMCommonTextView txtMeetingToipc,
      @NonNull ZMCommonTextView txtWRTitle, @NonNull ZMCommonTextView txtWaiting) {
    this.rootView = rootView;
    this.btnCancelLeaveMeeting = btnCancelLeaveMeeting;
    this.btnHostSign = btnHostSign;
    this.btnLeave = btnLeave;
    this.btnNjfMore = btnNjfMore;
    this.joinflowDefault = joinflowDefault;
    this.joinflowLogo = joinflowLogo;
    this.joinflowVideo = joinflowVideo;
    this.leaveCancelGroup = leaveCancelGroup;
    this.meetingState = meetingState;
    this.meetingTime = meetingTime;
    this.newJoinFlowView = newJoinFlowView;
    this.newJoinFlowViewTablet = newJoinFlowViewTablet;
    this.newJoinFlowViewTabletBg = newJoinFlowViewTabletBg;
    this.panelCenterView = panelCenterView;
    this.panelDescriptionView = panelDescriptionView;
    this.placeMoreTip = placeMoreTip;
    this.placehoder = placehoder;
    this.progressBar1 = progressBar1;
    this.right = right;
    this.slidingPanel = slidingPanel;
    this.statusTxt = statusTxt;
    this.tipLayerForNJFMode = tipLayerForNJFMode;
    this.topbar = topbar;
    this.txtChatCount = txtChatCount;
    this.txtMeetingToipc = txtMeetingToipc;
    this.txtWRTitle = txtWRTitle;
    this.txtWaiting = txtWaiting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmNewJoinflowJbhWrStatePanelTabletBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent. Without a parent, the root's layout_* attributes are not turned
    // into layout params, so the caller must supply params when it adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNewJoinflowJbhWrStatePanelTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root rather than the parent, and
    // bind needs that root. A given parent only supplies layout params at this point; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.zm_new_joinflow_jbh_wr_state_panel_tablet, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing, the exception is thrown after the
    // root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ZmNewJoinflowJbhWrStatePanelTabletBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    // A labelled block. Each failed lookup breaks out with id still set to the view that was not
    // found, and control falls through to the throw after the block. Only a full pass reaches the
    // return inside.
    missingId: {
      id = R.id.btnCancelLeaveMeeting;
      // findChildViewById searches the views under rootView and returns null when none carries the
      // ID. The type is not checked during the search, so a view of another class fails here with
      // ClassCastException instead.
      Button btnCancelLeaveMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelLeaveMeeting == null) {
        break missingId;
      }

      id = R.id.btnHostSign;
      ZMCommonTextView btnHostSign = ViewBindings.findChildViewById(rootView, id);
      if (btnHostSign == null) {
        break missingId;
      }

      id = R.id.btnLeave;
      ImageView btnLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnLeave == null) {
        break missingId;
      }

      id = R.id.btnNjfMore;
      AppCompatImageView btnNjfMore = ViewBindings.findChildViewById(rootView, id);
      if (btnNjfMore == null) {
        break missingId;
      }

      id = R.id.joinflowDefault;
      View joinflowDefault = ViewBindings.findChildViewById(rootView, id);
      if (joinflowDefault == null) {
        break missingId;
      }
      // The found view is wrapped in its own binding, whose bind checks that sub-layout's views. A
      // view missing there throws from the nested bind with the inner ID, not from the throw
      // below.
      ZmNewJoinflowDefaultBinding binding_joinflowDefault = ZmNewJoinflowDefaultBinding.bind(joinflowDefault);

      id = R.id.joinflowLogo;
      View joinflowLogo = ViewBindings.findChildViewById(rootView, id);
      if (joinflowLogo == null) {
        break missingId;
      }
      ZmNewJoinflowImagelogoBinding binding_joinflowLogo = ZmNewJoinflowImagelogoBinding.bind(joinflowLogo);

      id = R.id.joinflowVideo;
      View joinflowVideo = ViewBindings.findChildViewById(rootView, id);
      if (joinflowVideo == null) {
        break missingId;
      }
      // ZmNewJoinflowVideoBinding.bind casts this view to LinearLayout and requires its five
      // children, so the included layout must keep that shape.
      ZmNewJoinflowVideoBinding binding_joinflowVideo = ZmNewJoinflowVideoBinding.bind(joinflowVideo);

      id = R.id.leaveCancelGroup;
      Group leaveCancelGroup = ViewBindings.findChildViewById(rootView, id);
      if (leaveCancelGroup == null) {
        break missingId;
      }

      id = R.id.meetingState;
      LinearLayout meetingState = ViewBindings.findChildViewById(rootView, id);
      if (meetingState == null) {
        break missingId;
      }

      id = R.id.meetingTime;
      ZMCommonTextView meetingTime = ViewBindings.findChildViewById(rootView, id);
      if (meetingTime == null) {
        break missingId;
      }

      id = R.id.newJoinFlowView;
      ConstraintLayout newJoinFlowView = ViewBindings.findChildViewById(rootView, id);
      if (newJoinFlowView == null) {
        break missingId;
      }

      // The root itself serves as this view. The cast throws ClassCastException if the root is not
      // a ConstraintLayout, and because it runs after newJoinFlowView, that error only shows up
      // once the earlier lookups have passed.
      ConstraintLayout newJoinFlowViewTablet = (ConstraintLayout) rootView;

      id = R.id.newJoinFlowViewTabletBg;
      ConstraintLayout newJoinFlowViewTabletBg = ViewBindings.findChildViewById(rootView, id);
      if (newJoinFlowViewTabletBg == null) {
        break missingId;
      }

      id = R.id.panelCenterView;
      LinearLayout panelCenterView = ViewBindings.findChildViewById(rootView, id);
      if (panelCenterView == null) {
        break missingId;
      }

      id = R.id.panelDescriptionView;
      ConstraintLayout panelDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (panelDescriptionView == null) {
        break missingId;
      }

      id = R.id.placeMoreTip;
      View placeMoreTip = ViewBindings.findChildViewById(rootView, id);
      if (placeMoreTip == null) {
        break missingId;
      }

      id = R.id.placehoder;
      View placehoder = ViewBindings.findChildViewById(rootView, id);
      if (placehoder == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.right;
      ConstraintLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.sliding_panel;
      ZmSlidingPanel slidingPanel = ViewBindings.findChildViewById(rootView, id);
      if (slidingPanel == null) {
        break missingId;
      }

      id = R.id.statusTxt;
      LinearLayout statusTxt = ViewBindings.findChildViewById(rootView, id);
      if (statusTxt == null) {
        break missingId;
      }

      id = R.id.tipLayerForNJFMode;
      ZMTipLayer tipLayerForNJFMode = ViewBindings.findChildViewById(rootView, id);
      if (tipLayerForNJFMode == null) {
        break missingId;
      }

      id = R.id.topbar;
      ConstraintLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.txtChatCount;
      ZMCommonTextView txtChatCount = ViewBindings.findChildViewById(rootView, id);
      if (txtChatCount == null) {
        break missingId;
      }

      id = R.id.txtMeetingToipc;
      ZMCommonTextView txtMeetingToipc = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingToipc == null) {
        break missingId;
      }

      id = R.id.txtWRTitle;
      ZMCommonTextView txtWRTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtWRTitle == null) {
        break missingId;
      }

      id = R.id.txtWaiting;
      ZMCommonTextView txtWaiting = ViewBindings.findChildViewById(rootView, id);
      if (txtWaiting == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast repeats the one made for
      // newJoinFlowViewTablet, so the first argument and that one are the same object.
      return new ZmNewJoinflowJbhWrStatePanelTabletBinding((ConstraintLayout) rootView,
          btnCancelLeaveMeeting, btnHostSign, btnLeave, btnNjfMore, binding_joinflowDefault,
          binding_joinflowLogo, binding_joinflowVideo, leaveCancelGroup, meetingState, meetingTime,
          newJoinFlowView, newJoinFlowViewTablet, newJoinFlowViewTabletBg, panelCenterView,
          panelDescriptionView, placeMoreTip, placehoder, progressBar1, right, slidingPanel,
          statusTxt, tipLayerForNJFMode, topbar, txtChatCount, txtMeetingToipc, txtWRTitle,
          txtWaiting);
    }
    // Worked case: if btnLeave and topbar are both absent, the checks stop at btnLeave because
    // lookups run in field order, so the message names only btnLeave. Restoring it and binding
    // again then reports topbar. getResourceName turns the int ID into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
