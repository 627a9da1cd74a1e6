/*
 * Connects one inflated call-screen layout to typed references for each of its child views, so
 * callers reach views through fields instead of repeated lookups. Control runs one way: either
 * inflate method loads the layout resource and hands its root to bind, and bind looks up every
 * child by id in a fixed order and passes them all to the private constructor. A binding exists
 * only when every lookup succeeds. The first id that is absent stops the chain, and bind throws
 * with that id's resource name. The object stores each reference once and shares no other state.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.banner.ZMPrismBannerView;
import us.zoom.uicommon.widget.view.DialKeyboardView;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zphone.zpbx.ui.SipInCallPanelView;
import us.zoom.zphone.zpbx.ui.SipMMConnectAlertView;

/**
 * Instances hold final references set once by the constructor, so a binding always points at the
 * views of the one hierarchy it was built from. Re-inflating the layout needs a new binding.
 */
public final class ZmSipInCallBinding implements ViewBinding {
  /**
   * The layout root, exposed only through getRoot. It is typed RelativeLayout because bind casts
   * the view it receives to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancelTransfer;

  @NonNull
  public final Button btnCompleteMeetingInvite;

  @NonNull
  public final Button btnCompleteTransfer;

  @NonNull
  public final ImageView btnEndCall;

  @NonNull
  public final TextView btnHideKeyboard;

  @NonNull
  public final ImageView btnMinimize;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ImageView btnMultiAction1;

  @NonNull
  public final ImageView btnMultiAction2;

  @NonNull
  public final ImageView btnMultiMore1;

  @NonNull
  public final ImageView btnMultiMore2;

  @NonNull
  public final ImageView btnOneMore;

  @NonNull
  public final DialKeyboardView keyboard;

  @NonNull
  public final FrameLayout layoutMultiBuddyName1;

  @NonNull
  public final FrameLayout layoutMultiBuddyName2;

  @NonNull
  public final LinearLayout linearMultiActions1;

  @NonNull
  public final LinearLayout linearMultiActions2;

  @NonNull
  public final ConstraintLayout linearOneDialState;

  @NonNull
  public final LinearLayout linearTop;

  @NonNull
  public final RelativeLayout mainTopLayout;

  @NonNull
  public final View midOfLinearTop;

  @NonNull
  public final View midOfPanelInCall;

  @NonNull
  public final IMPresenceStateView multiPresenceStateView1;

  @NonNull
  public final IMPresenceStateView multiPresenceStateView2;

  @NonNull
  public final ImageView obfuscateInfoIcon;

  @NonNull
  public final AppCompatImageView oneLocalCallMergeBtn;

  @NonNull
  public final IMPresenceStateView onePresenceStateView;

  @NonNull
  public final ConstraintLayout panelCallBtns;

  @NonNull
  public final SipMMConnectAlertView panelConnectionAlert;

  /**
   * Holds the ViewStub itself, not any layout it may later inflate. An inflated ViewStub takes
   * itself out of its parent, so this field keeps pointing at the detached stub after inflation.
   */
  @NonNull
  public final ViewStub panelEmergencyInfoStub;

  @NonNull
  public final SipInCallPanelView panelInCall;

  @NonNull
  public final ConstraintLayout panelMain;

  @NonNull
  public final LinearLayout panelMultiBuddy;

  @NonNull
  public final RelativeLayout panelMultiCall1;

  @NonNull
  public final RelativeLayout panelMultiCall2;

  @NonNull
  public final ZMPrismBannerView panelNetworkAlert;

  @NonNull
  public final RelativeLayout panelOneBuddy;

  @NonNull
  public final FrameLayout panelPopFragments;

  @NonNull
  public final ZMAlertView panelSipError;

  /**
   * Holds a nested binding, not a plain view. The child layout found under panelTips is wrapped by
   * ZmSnackbarToastBinding, and callers reach its views through that object.
   */
  @NonNull
  public final ZmSnackbarToastBinding panelTips;

  @NonNull
  public final LinearLayout panelTransferOption;

  @NonNull
  public final RelativeLayout rlOneBuddyName;

  @NonNull
  public final TextView txtMultiBuddyName1;

  @NonNull
  public final TextView txtMultiBuddyName2;

  @NonNull
  public final TextView txtMultiDialState1;

  @NonNull
  public final TextView txtMultiDialState2;

  /**
   * Holding the reference starts nothing. A Chronometer shows elapsed time only after its base is
   * set and start is called by whoever drives this screen.
   */
  @NonNull
  public final Chronometer txtMultiDialTimer1;

  @NonNull
  public final Chronometer txtMultiDialTimer2;

  @NonNull
  public final TextView txtOneBuddyName;

  @NonNull
  public final TextView txtOneDialState;

  @NonNull
  public final Chronometer txtOneDialTimer;

  @NonNull
  public final TextView txtOneE911DialState;

  @NonNull
  public final TextView txtRegisterSipNo;

  private ZmSipInCallBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCancelTransfer,
      @NonNull Button btnCompleteMeetingInvite, @NonNull Button btnCompleteTransfer,
      @NonNull ImageView btnEndCall, @NonNull TextView btnHideKeyboard,
      @NonNull ImageView btnMinimize, @NonNull ImageView btnMore, @NonNull ImageView btnMultiAction1,
      @NonNull ImageView btnMultiAction2, @NonNull ImageView btnMultiMore1,
      @NonNull ImageView btnMultiMore2, @NonNull ImageView btnOneMore,
      @NonNull DialKeyboardView keyboard, @NonNull FrameLayout layoutMultiBuddyName1,
      @NonNull FrameLayout layoutMultiBuddyName2, @NonNull LinearLayout linearMultiActions1,
      @NonNull LinearLayout linearMultiActions2, @NonNull ConstraintLayout linearOneDialState,
      @NonNull LinearLayout linearTop, @NonNull RelativeLayout mainTopLayout,
      @NonNull View midOfLinearTop, @NonNull View midOfPanelInCall,
      @NonNull IMPresenceStateView multiPresenceStateView1,
      @NonNull IMPresenceStateView multiPresenceStateView2, @NonNull ImageView obfuscateInfoIcon,
      @NonNull AppCompatImageView oneLocalCallMergeBtn,
      @NonNull IMPresenceStateView onePresenceStateView,
      @NonNull ConstraintLayout panelCallBtns, @NonNull SipMMConnectAlertView panelConnectionAlert,
      @NonNull ViewStub panelEmergencyInfoStub, @NonNull SipInCallPanelView panelInCall,
      @NonNull ConstraintLayout panelMain, @NonNull LinearLayout panelMultiBuddy,
      @NonNull RelativeLayout panelMultiCall1, @NonNull RelativeLayout panelMultiCall2,
      @NonNull ZMPrismBannerView panelNetworkAlert, @NonNull RelativeLayout panelOneBuddy,
      @NonNull FrameLayout panelPopFragments, @NonNull ZMAlertView panelSipError,
      @NonNull ZmSnackbarToastBinding panelTips, @NonNull LinearLayout panelTransferOption,
      @NonNull RelativeLayout rlOneBuddyName, @NonNull TextView txtMultiBuddyName1,
      @NonNull TextView txtMultiBuddyName2, @NonNull TextView txtMultiDialState1,
      @NonNull TextView txtMultiDialState2, @NonNull Chronometer txtMultiDialTimer1,
      @NonNull Chronometer txtMultiDialTimer2, @NonNull TextView txtOneBuddyName,
      @NonNull TextView txtOneDialState, @NonNull Chronometer txtOneDialTimer,
      @NonNull TextView txtOneE911DialState, @NonNull TextView txtRegisterSipNo) {
    this.rootView = rootView;
    this.btnCancelTransfer = btnCancelTransfer;
    this.btnCompleteMeetingInvite = btnCompleteMeetingInvite;
    this.btnCompleteTransfer = btnCompleteTransfer;
    this.btnEndCall = btnEndCall;
    this.btnHideKeyboard = btnHideKeyboard;
    this.btnMinimize = btnMinimize;
    this.btnMore = btnMore;
    this.btnMultiAction1 = btnMultiAction1;
    this.btnMultiAction2 = btnMultiAction2;
    this.btnMultiMore1 = btnMultiMore1;
    this.btnMultiMore2 = btnMultiMore2;
    this.btnOneMore = btnOneMore;
    this.keyboard = keyboard;
    this.layoutMultiBuddyName1 = layoutMultiBuddyName1;
    this.layoutMultiBuddyName2 = layoutMultiBuddyName2;
    this.linearMultiActions1 = linearMultiActions1;
    this.linearMultiActions2 = linearMultiActions2;
    this.linearOneDialState = linearOneDialState;
    this.linearTop = linearTop;
    this.mainTopLayout = mainTopLayout;
    this.midOfLinearTop = midOfLinearTop;
    this.midOfPanelInCall = midOfPanelInCall;
    this.multiPresenceStateView1 = multiPresenceStateView1;
    this.multiPresenceStateView2 = multiPresenceStateView2;
    this.obfuscateInfoIcon = obfuscateInfoIcon;
    this.oneLocalCallMergeBtn = oneLocalCallMergeBtn;
    this.onePresenceStateView = onePresenceStateView;
    this.panelCallBtns = panelCallBtns;
    this.panelConnectionAlert = panelConnectionAlert;
    this.panelEmergencyInfoStub = panelEmergencyInfoStub;
    this.panelInCall = panelInCall;
    this.panelMain = panelMain;
    this.panelMultiBuddy = panelMultiBuddy;
    this.panelMultiCall1 = panelMultiCall1;
    this.panelMultiCall2 = panelMultiCall2;
    this.panelNetworkAlert = panelNetworkAlert;
    this.panelOneBuddy = panelOneBuddy;
    this.panelPopFragments = panelPopFragments;
    this.panelSipError = panelSipError;
    this.panelTips = panelTips;
    this.panelTransferOption = panelTransferOption;
    this.rlOneBuddyName = rlOneBuddyName;
    this.txtMultiBuddyName1 = txtMultiBuddyName1;
    this.txtMultiBuddyName2 = txtMultiBuddyName2;
    this.txtMultiDialState1 = txtMultiDialState1;
    this.txtMultiDialState2 = txtMultiDialState2;
    this.txtMultiDialTimer1 = txtMultiDialTimer1;
    this.txtMultiDialTimer2 = txtMultiDialTimer2;
    this.txtOneBuddyName = txtOneBuddyName;
    this.txtOneDialState = txtOneDialState;
    this.txtOneDialTimer = txtOneDialTimer;
    this.txtOneE911DialState = txtOneE911DialState;
    this.txtRegisterSipNo = txtRegisterSipNo;
  }

  /**
   * Returns the RelativeLayout that bind received, which is the root of the inflated layout.
   * Callers pass it to setContentView or return it from onCreateView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. Layout parameters declared on the root element
   * therefore have no parent to resolve against, and the caller must add getRoot to a container
   * itself.
   */
  @NonNull
  public static ZmSipInCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is used directly to add the
   * root. When it is false, parent only supplies layout parameters during inflation and may be
   * null.
   */
  @NonNull
  public static ZmSipInCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the inflater returns the layout root. With true, LayoutInflater
    // returns the parent instead, and bind would look for the ids under the wrong view and cast
    // the wrong object.
    View root = inflater.inflate(R.layout.zm_sip_in_call, parent, false);
    // Attaching here, after inflation, gives the same on-screen result as letting the inflater
    // attach, while keeping root as the value handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw, so an inflate call either returns a complete binding or
    // fails.
    return bind(root);
  }

  /**
   * Expects rootView to be the RelativeLayout root of the call-screen layout, or the final cast
   * fails with a ClassCastException. Each id is searched for among the views below rootView.
   * Lookups run in alphabetical field order, and id is updated before each one, so when the
   * labeled block is left early it holds the id that failed.
   */
  @NonNull
  public static ZmSipInCallBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Assigning id before the lookup is what lets the error path name the failing view. If the
      // assignment came after the null check, a failure would report the previous id.
      id = R.id.btnCancelTransfer;
      TextView btnCancelTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelTransfer == null) {
        break missingId;
      }

      id = R.id.btnCompleteMeetingInvite;
      Button btnCompleteMeetingInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnCompleteMeetingInvite == null) {
        break missingId;
      }

      id = R.id.btnCompleteTransfer;
      Button btnCompleteTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnCompleteTransfer == null) {
        break missingId;
      }

      id = R.id.btnEndCall;
      ImageView btnEndCall = ViewBindings.findChildViewById(rootView, id);
      if (btnEndCall == null) {
        break missingId;
      }

      id = R.id.btnHideKeyboard;
      TextView btnHideKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnHideKeyboard == null) {
        break missingId;
      }

      id = R.id.btnMinimize;
      ImageView btnMinimize = ViewBindings.findChildViewById(rootView, id);
      if (btnMinimize == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnMultiAction1;
      ImageView btnMultiAction1 = ViewBindings.findChildViewById(rootView, id);
      if (btnMultiAction1 == null) {
        break missingId;
      }

      id = R.id.btnMultiAction2;
      ImageView btnMultiAction2 = ViewBindings.findChildViewById(rootView, id);
      if (btnMultiAction2 == null) {
        break missingId;
      }

      id = R.id.btnMultiMore1;
      ImageView btnMultiMore1 = ViewBindings.findChildViewById(rootView, id);
      if (btnMultiMore1 == null) {
        break missingId;
      }

      id = R.id.btnMultiMore2;
      ImageView btnMultiMore2 = ViewBindings.findChildViewById(rootView, id);
      if (btnMultiMore2 == null) {
        break missingId;
      }

      id = R.id.btnOneMore;
      ImageView btnOneMore = ViewBindings.findChildViewById(rootView, id);
      if (btnOneMore == null) {
        break missingId;
      }

      id = R.id.keyboard;
      DialKeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.layoutMultiBuddyName1;
      FrameLayout layoutMultiBuddyName1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMultiBuddyName1 == null) {
        break missingId;
      }

      id = R.id.layoutMultiBuddyName2;
      FrameLayout layoutMultiBuddyName2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMultiBuddyName2 == null) {
        break missingId;
      }

      id = R.id.linearMultiActions1;
      LinearLayout linearMultiActions1 = ViewBindings.findChildViewById(rootView, id);
      if (linearMultiActions1 == null) {
        break missingId;
      }

      id = R.id.linearMultiActions2;
      LinearLayout linearMultiActions2 = ViewBindings.findChildViewById(rootView, id);
      if (linearMultiActions2 == null) {
        break missingId;
      }

      id = R.id.linearOneDialState;
      ConstraintLayout linearOneDialState = ViewBindings.findChildViewById(rootView, id);
      if (linearOneDialState == null) {
        break missingId;
      }

      id = R.id.linearTop;
      LinearLayout linearTop = ViewBindings.findChildViewById(rootView, id);
      if (linearTop == null) {
        break missingId;
      }

      id = R.id.mainTopLayout;
      RelativeLayout mainTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainTopLayout == null) {
        break missingId;
      }

      id = R.id.midOfLinearTop;
      View midOfLinearTop = ViewBindings.findChildViewById(rootView, id);
      if (midOfLinearTop == null) {
        break missingId;
      }

      id = R.id.midOfPanelInCall;
      View midOfPanelInCall = ViewBindings.findChildViewById(rootView, id);
      if (midOfPanelInCall == null) {
        break missingId;
      }

      id = R.id.multiPresenceStateView1;
      IMPresenceStateView multiPresenceStateView1 = ViewBindings.findChildViewById(rootView, id);
      if (multiPresenceStateView1 == null) {
        break missingId;
      }

      id = R.id.multiPresenceStateView2;
      IMPresenceStateView multiPresenceStateView2 = ViewBindings.findChildViewById(rootView, id);
      if (multiPresenceStateView2 == null) {
        break missingId;
      }

      id = R.id.obfuscateInfoIcon;
      ImageView obfuscateInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (obfuscateInfoIcon == null) {
        break missingId;
      }

      id = R.id.oneLocalCallMergeBtn;
      AppCompatImageView oneLocalCallMergeBtn = ViewBindings.findChildViewById(rootView, id);
      if (oneLocalCallMergeBtn == null) {
        break missingId;
      }

      id = R.id.onePresenceStateView;
      IMPresenceStateView onePresenceStateView = ViewBindings.findChildViewById(rootView, id);
      if (onePresenceStateView == null) {
        break missingId;
      }

      id = R.id.panelCallBtns;
      ConstraintLayout panelCallBtns = ViewBindings.findChildViewById(rootView, id);
      if (panelCallBtns == null) {
        break missingId;
      }

      id = R.id.panelConnectionAlert;
      SipMMConnectAlertView panelConnectionAlert = ViewBindings.findChildViewById(rootView, id);
      if (panelConnectionAlert == null) {
        break missingId;
      }

      // The stub is found only while it is still in the hierarchy. Calling bind on a root whose
      // stub has already been inflated fails here, unless another view under the root carries the
      // same id.
      id = R.id.panelEmergencyInfoStub;
      ViewStub panelEmergencyInfoStub = ViewBindings.findChildViewById(rootView, id);
      if (panelEmergencyInfoStub == null) {
        break missingId;
      }

      // SipInCallPanelView and the other custom types are matched by their declared class. A view
      // of another class under the same id would fail the implicit cast at this assignment rather
      // than being reported as missing.
      id = R.id.panelInCall;
      SipInCallPanelView panelInCall = ViewBindings.findChildViewById(rootView, id);
      if (panelInCall == null) {
        break missingId;
      }

      id = R.id.panelMain;
      ConstraintLayout panelMain = ViewBindings.findChildViewById(rootView, id);
      if (panelMain == null) {
        break missingId;
      }

      id = R.id.panelMultiBuddy;
      LinearLayout panelMultiBuddy = ViewBindings.findChildViewById(rootView, id);
      if (panelMultiBuddy == null) {
        break missingId;
      }

      id = R.id.panelMultiCall1;
      RelativeLayout panelMultiCall1 = ViewBindings.findChildViewById(rootView, id);
      if (panelMultiCall1 == null) {
        break missingId;
      }

      id = R.id.panelMultiCall2;
      RelativeLayout panelMultiCall2 = ViewBindings.findChildViewById(rootView, id);
      if (panelMultiCall2 == null) {
        break missingId;
      }

      id = R.id.panelNetworkAlert;
      ZMPrismBannerView panelNetworkAlert = ViewBindings.findChildViewById(rootView, id);
      if (panelNetworkAlert == null) {
        break missingId;
      }

      id = R.id.panelOneBuddy;
      RelativeLayout panelOneBuddy = ViewBindings.findChildViewById(rootView, id);
      if (panelOneBuddy == null) {
        break missingId;
      }

      id = R.id.panelPopFragments;
      FrameLayout panelPopFragments = ViewBindings.findChildViewById(rootView, id);
      if (panelPopFragments == null) {
        break missingId;
      }

      id = R.id.panelSipError;
      ZMAlertView panelSipError = ViewBindings.findChildViewById(rootView, id);
      if (panelSipError == null) {
        break missingId;
      }

      // Looked up as a plain View because it is not stored directly. Only its presence is checked
      // here, and the typed wrapping follows.
      id = R.id.panelTips;
      View panelTips = ViewBindings.findChildViewById(rootView, id);
      if (panelTips == null) {
        break missingId;
      }
      // Runs the nested binding's own lookups on the panelTips subtree before this method
      // continues. How it handles a missing child inside that subtree is up to
      // ZmSnackbarToastBinding.bind, not this label.
      ZmSnackbarToastBinding binding_panelTips = ZmSnackbarToastBinding.bind(panelTips);

      // Reached only after the nested bind returns. Lookup order is the sole order dependency in
      // this method, and it affects only which missing id gets reported first.
      id = R.id.panelTransferOption;
      LinearLayout panelTransferOption = ViewBindings.findChildViewById(rootView, id);
      if (panelTransferOption == null) {
        break missingId;
      }

      id = R.id.rlOneBuddyName;
      RelativeLayout rlOneBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (rlOneBuddyName == null) {
        break missingId;
      }

      id = R.id.txtMultiBuddyName1;
      TextView txtMultiBuddyName1 = ViewBindings.findChildViewById(rootView, id);
      if (txtMultiBuddyName1 == null) {
        break missingId;
      }

      id = R.id.txtMultiBuddyName2;
      TextView txtMultiBuddyName2 = ViewBindings.findChildViewById(rootView, id);
      if (txtMultiBuddyName2 == null) {
        break missingId;
      }

      id = R.id.txtMultiDialState1;
      TextView txtMultiDialState1 = ViewBindings.findChildViewById(rootView, id);
      if (txtMultiDialState1 == null) {
        break missingId;
      }

      id = R.id.txtMultiDialState2;
      TextView txtMultiDialState2 = ViewBindings.findChildViewById(rootView, id);
      if (txtMultiDialState2 == null) {
        break missingId;
      }

      id = R.id.txtMultiDialTimer1;
      Chronometer txtMultiDialTimer1 = ViewBindings.findChildViewById(rootView, id);
      if (txtMultiDialTimer1 == null) {
        break missingId;
      }

      id = R.id.txtMultiDialTimer2;
      Chronometer txtMultiDialTimer2 = ViewBindings.findChildViewById(rootView, id);
      if (txtMultiDialTimer2 == null) {
        break missingId;
      }

      id = R.id.txtOneBuddyName;
      TextView txtOneBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (txtOneBuddyName == null) {
        break missingId;
      }

      id = R.id.txtOneDialState;
      TextView txtOneDialState = ViewBindings.findChildViewById(rootView, id);
      if (txtOneDialState == null) {
        break missingId;
      }

      id = R.id.txtOneDialTimer;
      Chronometer txtOneDialTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtOneDialTimer == null) {
        break missingId;
      }

      id = R.id.txtOneE911DialState;
      TextView txtOneE911DialState = ViewBindings.findChildViewById(rootView, id);
      if (txtOneE911DialState == null) {
        break missingId;
      }

      // Last required lookup. Getting past it means all 53 views and the nested binding were
      // resolved, which is the only way to reach the constructor call below.
      id = R.id.txtRegisterSipNo;
      TextView txtRegisterSipNo = ViewBindings.findChildViewById(rootView, id);
      if (txtRegisterSipNo == null) {
        break missingId;
      }

      // The cast is unchecked until run time, so any root that is not a RelativeLayout fails here,
      // even when all children were found. binding_panelTips, not the raw view, takes the
      // panelTips slot.
      return new ZmSipInCallBinding((RelativeLayout) rootView, btnCancelTransfer,
          btnCompleteMeetingInvite, btnCompleteTransfer, btnEndCall, btnHideKeyboard, btnMinimize,
          btnMore, btnMultiAction1, btnMultiAction2, btnMultiMore1, btnMultiMore2, btnOneMore,
          keyboard, layoutMultiBuddyName1, layoutMultiBuddyName2, linearMultiActions1,
          linearMultiActions2, linearOneDialState, linearTop, mainTopLayout, midOfLinearTop,
          midOfPanelInCall, multiPresenceStateView1, multiPresenceStateView2, obfuscateInfoIcon,
          oneLocalCallMergeBtn, onePresenceStateView, panelCallBtns, panelConnectionAlert,
          panelEmergencyInfoStub, panelInCall, panelMain, panelMultiBuddy, panelMultiCall1,
          panelMultiCall2, panelNetworkAlert, panelOneBuddy, panelPopFragments, panelSipError,
          binding_panelTips, panelTransferOption, rlOneBuddyName, txtMultiBuddyName1,
          txtMultiBuddyName2, txtMultiDialState1, txtMultiDialState2, txtMultiDialTimer1,
          txtMultiDialTimer2, txtOneBuddyName, txtOneDialState, txtOneDialTimer, txtOneE911DialState,
          txtRegisterSipNo);
    }
    // Reached only by breaking out of the labeled block. For example, if btnCompleteTransfer is
    // absent, the first two lookups succeed, id equals R.id.btnCompleteTransfer, and none of the
    // later views are searched. getResourceName turns the integer id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported. If several views are absent, a maintainer sees them
    // one at a time across repeated runs, and nothing is returned to a caller in the failing case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
