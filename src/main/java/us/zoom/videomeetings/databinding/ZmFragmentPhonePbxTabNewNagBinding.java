/*
 * Gives typed, direct references to the views of the zm_fragment_phone_pbx_tab_new_nag layout, so
 * callers read them as fields instead of repeating ID lookups. Construction runs one way: an
 * inflate overload turns the layout resource into a view tree and hands its root to bind. bind
 * resolves every required child by ID before calling the private constructor, which only stores
 * what it is given. A tree lacking any of the twenty-three child views gets no binding; bind
 * throws a NullPointerException naming the ID instead. The object keeps no other state and does
 * not change after construction.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.uicommon.widget.view.ZMViewPager;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.phonetab.PhoneTabBannerView;

/**
 * Every view field is public and final, so callers read views straight off the binding, and each
 * is assigned exactly once in the constructor. Instances come only from bind or the inflate
 * overloads, because the constructor is private.
 */
public final class ZmFragmentPhonePbxTabNewNagBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; bind casts the view it
   * receives to FrameLayout, so the layout's outermost element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhoneTabBannerView bannerContainer;

  @NonNull
  public final Button btnBackToCall;

  @NonNull
  public final ZMPrismButton btnVoicemailTopicPopupClose;

  @NonNull
  public final ZMPrismButton btnVoicemailTopicPopupGoSetting;

  @NonNull
  public final ZMPrismLinearLayout contentContainer;

  /**
   * Like the other ViewStub fields, this refers to the stub itself; once a ViewStub is inflated,
   * Android removes it from its parent and puts the inflated layout in its place, so this
   * reference then no longer sits in the tree.
   */
  @NonNull
  public final ViewStub coverviewStub;

  @NonNull
  public final FloatingActionButton fabUnknownLoc;

  @NonNull
  public final ZMCommonTextView icVoicemailTopicPopupAC;

  @NonNull
  public final ImageView imgRingOutIcon;

  @NonNull
  public final ConstraintLayout optionCallForwardTurnOnState;

  @NonNull
  public final ConstraintLayout optionRingOutTurnOnState;

  @NonNull
  public final CardView panelVoicemailTopicPopup;

  @NonNull
  public final ZMViewPager pbxViewPager;

  @NonNull
  public final ZMTextView tvVoicemailTopicPopupContent;

  @NonNull
  public final TextView txtBannerInfo;

  @NonNull
  public final TextView txtCallForwardTurnOff;

  @NonNull
  public final Chronometer txtRingOutTimer;

  @NonNull
  public final TextView txtRingOutTurnOff;

  @NonNull
  public final TextView txtRingOutTurnOnInfo;

  @NonNull
  public final ZMAlertView txtSipUnavailable;

  @NonNull
  public final ViewStub viewStubIndiaKycAlert;

  @NonNull
  public final ViewStub viewStubSwitchCallLayout;

  @NonNull
  public final ViewStub voicemailCoverViewStub;

  /**
   * Stores each argument without checks; the non-null guarantee comes from bind, which calls this
   * only after every lookup succeeded.
   */
  private ZmFragmentPhonePbxTabNewNagBinding(@NonNull FrameLayout rootView,
      @NonNull PhoneTabBannerView bannerContainer, @NonNull Button btnBackToCall,
      @NonNull ZMPrismButton btnVoicemailTopicPopupClose,
      @NonNull ZMPrismButton btnVoicemailTopicPopupGoSetting,
      @NonNull ZMPrismLinearLayout contentContainer, @NonNull ViewStub coverviewStub,
      @NonNull FloatingActionButton fabUnknownLoc,
      @NonNull ZMCommonTextView icVoicemailTopicPopupAC, @NonNull ImageView imgRingOutIcon,
      @NonNull ConstraintLayout optionCallForwardTurnOnState,
      @NonNull ConstraintLayout optionRingOutTurnOnState, @NonNull CardView panelVoicemailTopicPopup,
      @NonNull ZMViewPager pbxViewPager, @NonNull ZMTextView tvVoicemailTopicPopupContent,
      @NonNull TextView txtBannerInfo, @NonNull TextView txtCallForwardTurnOff,
      @NonNull Chronometer txtRingOutTimer, @NonNull TextView txtRingOutTurnOff,
      @NonNull TextView txtRingOutTurnOnInfo, @NonNull ZMAlertView txtSipUnavailable,
      @NonNull ViewStub viewStubIndiaKycAlert, @NonNull ViewStub viewStubSwitchCallLayout,
      @NonNull ViewStub voicemailCoverViewStub) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.btnBackToCall = btnBackToCall;
    this.btnVoicemailTopicPopupClose = btnVoicemailTopicPopupClose;
    this.btnVoicemailTopicPopupGoSetting = btnVoicemailTopicPopupGoSetting;
    this.contentContainer = contentContainer;
    this.coverviewStub = coverviewStub;
    this.fabUnknownLoc = fabUnknownLoc;
    this.icVoicemailTopicPopupAC = icVoicemailTopicPopupAC;
    this.imgRingOutIcon = imgRingOutIcon;
    this.optionCallForwardTurnOnState = optionCallForwardTurnOnState;
    this.optionRingOutTurnOnState = optionRingOutTurnOnState;
    this.panelVoicemailTopicPopup = panelVoicemailTopicPopup;
    this.pbxViewPager = pbxViewPager;
    this.tvVoicemailTopicPopupContent = tvVoicemailTopicPopupContent;
    this.txtBannerInfo = txtBannerInfo;
    this.txtCallForwardTurnOff = txtCallForwardTurnOff;
    this.txtRingOutTimer = txtRingOutTimer;
    this.txtRingOutTurnOff = txtRingOutTurnOff;
    this.txtRingOutTurnOnInfo = txtRingOutTurnOnInfo;
    this.txtSipUnavailable = txtSipUnavailable;
    this.viewStubIndiaKycAlert = viewStubIndiaKycAlert;
    this.viewStubSwitchCallLayout = viewStubSwitchCallLayout;
    this.voicemailCoverViewStub = voicemailCoverViewStub;
  }

  /**
   * Returns the same view bind received, typed as FrameLayout so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent type to build LayoutParams from, so the root's
   * layout_ attributes are not applied until the caller adds the root to a container.
   */
  @NonNull
  public static ZmFragmentPhonePbxTabNewNagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is passed to the inflater only so the root's layout parameters are generated
   * for that parent's type; attachToParent true requires a non-null parent, because addView is
   * then called on it.
   */
  @NonNull
  public static ZmFragmentPhonePbxTabNewNagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root; with true, LayoutInflater would
    // return the parent instead, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.zm_fragment_phone_pbx_tab_new_nag, parent, false);
    // Attaching is done by hand with addView, which appends the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so if a view is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  /**
   * Can also be called on a tree inflated elsewhere, but it must run before any of the four
   * ViewStubs is inflated, because an inflated stub is gone from the tree and its lookup would
   * fail.
   */
  @NonNull
  public static ZmFragmentPhonePbxTabNewNagBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // The label lets each failed lookup jump straight to the error path below. id is set before
    // each lookup, so after a break it still holds the ID that was not found, and the order of the
    // lookups decides which ID is reported when several are missing.
    missingId: {
      id = R.id.bannerContainer;
      // findChildViewById is generic, so the view's class is checked by the cast on assignment: a
      // view found under this ID but of another class throws ClassCastException here, not the
      // missing-view error.
      PhoneTabBannerView bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.btn_back_to_call;
      Button btnBackToCall = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToCall == null) {
        break missingId;
      }

      id = R.id.btnVoicemailTopicPopupClose;
      ZMPrismButton btnVoicemailTopicPopupClose = ViewBindings.findChildViewById(rootView, id);
      if (btnVoicemailTopicPopupClose == null) {
        break missingId;
      }

      id = R.id.btnVoicemailTopicPopupGoSetting;
      ZMPrismButton btnVoicemailTopicPopupGoSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnVoicemailTopicPopupGoSetting == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ZMPrismLinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.coverviewStub;
      // Fails once this stub has been inflated, since inflating removes the ViewStub from the
      // hierarchy.
      ViewStub coverviewStub = ViewBindings.findChildViewById(rootView, id);
      if (coverviewStub == null) {
        break missingId;
      }

      id = R.id.fabUnknownLoc;
      FloatingActionButton fabUnknownLoc = ViewBindings.findChildViewById(rootView, id);
      if (fabUnknownLoc == null) {
        break missingId;
      }

      id = R.id.icVoicemailTopicPopupAC;
      ZMCommonTextView icVoicemailTopicPopupAC = ViewBindings.findChildViewById(rootView, id);
      if (icVoicemailTopicPopupAC == null) {
        break missingId;
      }

      id = R.id.imgRingOutIcon;
      ImageView imgRingOutIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgRingOutIcon == null) {
        break missingId;
      }

      id = R.id.optionCallForwardTurnOnState;
      ConstraintLayout optionCallForwardTurnOnState = ViewBindings.findChildViewById(rootView, id);
      if (optionCallForwardTurnOnState == null) {
        break missingId;
      }

      id = R.id.optionRingOutTurnOnState;
      ConstraintLayout optionRingOutTurnOnState = ViewBindings.findChildViewById(rootView, id);
      if (optionRingOutTurnOnState == null) {
        break missingId;
      }

      id = R.id.panelVoicemailTopicPopup;
      CardView panelVoicemailTopicPopup = ViewBindings.findChildViewById(rootView, id);
      if (panelVoicemailTopicPopup == null) {
        break missingId;
      }

      id = R.id.pbxViewPager;
      ZMViewPager pbxViewPager = ViewBindings.findChildViewById(rootView, id);
      if (pbxViewPager == null) {
        break missingId;
      }

      id = R.id.tvVoicemailTopicPopupContent;
      ZMTextView tvVoicemailTopicPopupContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVoicemailTopicPopupContent == null) {
        break missingId;
      }

      id = R.id.txtBannerInfo;
      TextView txtBannerInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtBannerInfo == null) {
        break missingId;
      }

      id = R.id.txtCallForwardTurnOff;
      TextView txtCallForwardTurnOff = ViewBindings.findChildViewById(rootView, id);
      if (txtCallForwardTurnOff == null) {
        break missingId;
      }

      id = R.id.txtRingOutTimer;
      Chronometer txtRingOutTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtRingOutTimer == null) {
        break missingId;
      }

      id = R.id.txtRingOutTurnOff;
      TextView txtRingOutTurnOff = ViewBindings.findChildViewById(rootView, id);
      if (txtRingOutTurnOff == null) {
        break missingId;
      }

      id = R.id.txtRingOutTurnOnInfo;
      TextView txtRingOutTurnOnInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtRingOutTurnOnInfo == null) {
        break missingId;
      }

      id = R.id.txtSipUnavailable;
      ZMAlertView txtSipUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (txtSipUnavailable == null) {
        break missingId;
      }

      id = R.id.view_stub_india_kyc_alert;
      ViewStub viewStubIndiaKycAlert = ViewBindings.findChildViewById(rootView, id);
      if (viewStubIndiaKycAlert == null) {
        break missingId;
      }

      id = R.id.view_stub_switch_call_layout;
      ViewStub viewStubSwitchCallLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewStubSwitchCallLayout == null) {
        break missingId;
      }

      id = R.id.voicemailCoverViewStub;
      ViewStub voicemailCoverViewStub = ViewBindings.findChildViewById(rootView, id);
      if (voicemailCoverViewStub == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups found a view. The cast to FrameLayout comes
      // last, so a root of another class throws ClassCastException only after every child was
      // found.
      return new ZmFragmentPhonePbxTabNewNagBinding((FrameLayout) rootView, bannerContainer,
          btnBackToCall, btnVoicemailTopicPopupClose, btnVoicemailTopicPopupGoSetting,
          contentContainer, coverviewStub, fabUnknownLoc, icVoicemailTopicPopupAC, imgRingOutIcon,
          optionCallForwardTurnOnState, optionRingOutTurnOnState, panelVoicemailTopicPopup,
          pbxViewPager, tvVoicemailTopicPopupContent, txtBannerInfo, txtCallForwardTurnOff,
          txtRingOutTimer, txtRingOutTurnOff, txtRingOutTurnOnInfo, txtSipUnavailable,
          viewStubIndiaKycAlert, viewStubSwitchCallLayout, voicemailCoverViewStub);
    }
    // getResourceName turns the numeric ID into its full name of the form package:id/entry, for
    // example ending in id/txtRingOutTimer when that lookup failed, so the message names the
    // layout entry instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding is ever returned; a missing view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
