/*
 * Binds the dialpad layout to typed fields. inflate builds the view tree from
 * R.layout.zm_sip_dialpad and hands its root to bind, which looks up each required child by id and
 * throws as soon as one is absent. The resulting object holds final references to the root
 * ConstraintLayout and to 26 views: 25 children found by id, plus wholeLayout, which is the root
 * itself. Callers read the public fields directly, and nothing here changes a view after
 * construction.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.view.DialKeyboardView;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.videomeetings.R;
import us.zoom.zphone.zpbx.ui.ConnectAlertView;

public final class ZmSipDialpadBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as wholeLayout, since bind casts the passed root
   * for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final ImageView btnDial;

  @NonNull
  public final AppCompatImageView btnPhoneTabletAicPlus;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ConstraintLayout firstDialUserLayout;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final ImageView ivNoEmergencyCall;

  @NonNull
  public final ImageView ivOutOfRange;

  @NonNull
  public final LinearLayout layoutBelowTopBar;

  @NonNull
  public final ZMPrismLinearLayout layoutError;

  @NonNull
  public final LinearLayout panelCallBtns;

  @NonNull
  public final ConnectAlertView panelConnectionAlert;

  @NonNull
  public final DialKeyboardView panelKeybord;

  @NonNull
  public final ZMPrismLinearLayout panelRegisterSipNo;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final ViewStub titlebarStub;

  @NonNull
  public final EditText txtDialNum;

  @NonNull
  public final TextView txtDialUserName;

  @NonNull
  public final TextView txtDialUserNumber;

  @NonNull
  public final ZMPrismTextView txtRegisterSipNo;

  @NonNull
  public final TextView txtSearchMore;

  @NonNull
  public final ZMAlertView txtSipUnavailable;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View viewDivider;

  /**
   * Same view as the root, and no id lookup backs it, so it can never be the cause of a
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout wholeLayout;

  /**
   * Private, so instances come only from bind, which guarantees that every argument was found; the
   * constructor only stores references without checks.
   */
  private ZmSipDialpadBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnClose,
      @NonNull ImageView btnDial, @NonNull AppCompatImageView btnPhoneTabletAicPlus,
      @NonNull LinearLayout content, @NonNull ConstraintLayout firstDialUserLayout,
      @NonNull ImageView imgDelete, @NonNull ImageView imgSearch, @NonNull ImageView ivNoEmergencyCall,
      @NonNull ImageView ivOutOfRange, @NonNull LinearLayout layoutBelowTopBar,
      @NonNull ZMPrismLinearLayout layoutError, @NonNull LinearLayout panelCallBtns,
      @NonNull ConnectAlertView panelConnectionAlert, @NonNull DialKeyboardView panelKeybord,
      @NonNull ZMPrismLinearLayout panelRegisterSipNo, @NonNull LinearLayout titleBar,
      @NonNull ViewStub titlebarStub, @NonNull EditText txtDialNum, @NonNull TextView txtDialUserName,
      @NonNull TextView txtDialUserNumber, @NonNull ZMPrismTextView txtRegisterSipNo,
      @NonNull TextView txtSearchMore, @NonNull ZMAlertView txtSipUnavailable,
      @NonNull TextView txtTitle, @NonNull View viewDivider,
      @NonNull ConstraintLayout wholeLayout) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDial = btnDial;
    this.btnPhoneTabletAicPlus = btnPhoneTabletAicPlus;
    this.content = content;
    this.firstDialUserLayout = firstDialUserLayout;
    this.imgDelete = imgDelete;
    this.imgSearch = imgSearch;
    this.ivNoEmergencyCall = ivNoEmergencyCall;
    this.ivOutOfRange = ivOutOfRange;
    this.layoutBelowTopBar = layoutBelowTopBar;
    this.layoutError = layoutError;
    this.panelCallBtns = panelCallBtns;
    this.panelConnectionAlert = panelConnectionAlert;
    this.panelKeybord = panelKeybord;
    this.panelRegisterSipNo = panelRegisterSipNo;
    this.titleBar = titleBar;
    this.titlebarStub = titlebarStub;
    this.txtDialNum = txtDialNum;
    this.txtDialUserName = txtDialUserName;
    this.txtDialUserNumber = txtDialUserNumber;
    this.txtRegisterSipNo = txtRegisterSipNo;
    this.txtSearchMore = txtSearchMore;
    this.txtSipUnavailable = txtSipUnavailable;
    this.txtTitle = txtTitle;
    this.viewDivider = viewDivider;
    this.wholeLayout = wholeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, typed more narrowly than the View that
    // ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static ZmSipDialpadBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipDialpadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so that the parent only supplies layout params; attaching is
    // then done explicitly with addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.zm_sip_dialpad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the lookups search the freshly inflated tree in both
    // cases.
    return bind(root);
  }

  @NonNull
  public static ZmSipDialpadBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, so when a lookup fails, the code after the
    // labeled block can name exactly that view.
    int id;
    // Every failed lookup breaks out of this block, and the block itself ends in a return, so
    // control falls past it only when a view is missing.
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so if both imgDelete and txtTitle
      // are absent, only imgDelete is reported.
      id = R.id.btnClose;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDial;
      ImageView btnDial = ViewBindings.findChildViewById(rootView, id);
      if (btnDial == null) {
        break missingId;
      }

      id = R.id.btn_phone_tablet_aic_plus;
      AppCompatImageView btnPhoneTabletAicPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoneTabletAicPlus == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.firstDialUserLayout;
      ConstraintLayout firstDialUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstDialUserLayout == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.imgSearch;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.iv_no_emergency_call;
      ImageView ivNoEmergencyCall = ViewBindings.findChildViewById(rootView, id);
      if (ivNoEmergencyCall == null) {
        break missingId;
      }

      id = R.id.iv_out_of_range;
      ImageView ivOutOfRange = ViewBindings.findChildViewById(rootView, id);
      if (ivOutOfRange == null) {
        break missingId;
      }

      id = R.id.layoutBelowTopBar;
      LinearLayout layoutBelowTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBelowTopBar == null) {
        break missingId;
      }

      id = R.id.layoutError;
      ZMPrismLinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.panelCallBtns;
      LinearLayout panelCallBtns = ViewBindings.findChildViewById(rootView, id);
      if (panelCallBtns == null) {
        break missingId;
      }

      id = R.id.panelConnectionAlert;
      ConnectAlertView panelConnectionAlert = ViewBindings.findChildViewById(rootView, id);
      if (panelConnectionAlert == null) {
        break missingId;
      }

      id = R.id.panelKeybord;
      DialKeyboardView panelKeybord = ViewBindings.findChildViewById(rootView, id);
      if (panelKeybord == null) {
        break missingId;
      }

      id = R.id.panelRegisterSipNo;
      ZMPrismLinearLayout panelRegisterSipNo = ViewBindings.findChildViewById(rootView, id);
      if (panelRegisterSipNo == null) {
        break missingId;
      }

      id = R.id.titleBar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titlebarStub;
      // The stub is checked like any other child: if nothing with this id is found under rootView,
      // binding fails.
      ViewStub titlebarStub = ViewBindings.findChildViewById(rootView, id);
      if (titlebarStub == null) {
        break missingId;
      }

      id = R.id.txtDialNum;
      // findChildViewById is generic, so a view of another type carrying this id fails with
      // ClassCastException at this assignment, not as a missing id.
      EditText txtDialNum = ViewBindings.findChildViewById(rootView, id);
      if (txtDialNum == null) {
        break missingId;
      }

      id = R.id.txtDialUserName;
      TextView txtDialUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtDialUserName == null) {
        break missingId;
      }

      id = R.id.txtDialUserNumber;
      TextView txtDialUserNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtDialUserNumber == null) {
        break missingId;
      }

      id = R.id.txtRegisterSipNo;
      ZMPrismTextView txtRegisterSipNo = ViewBindings.findChildViewById(rootView, id);
      if (txtRegisterSipNo == null) {
        break missingId;
      }

      id = R.id.txtSearchMore;
      TextView txtSearchMore = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchMore == null) {
        break missingId;
      }

      id = R.id.txtSipUnavailable;
      ZMAlertView txtSipUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (txtSipUnavailable == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      // Typed as a plain View, so any widget carrying this id satisfies the lookup without a
      // narrowing cast.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after all id checks have passed.
      ConstraintLayout wholeLayout = (ConstraintLayout) rootView;

      // Reached only when all 25 lookups returned non-null views, which is what lets every field
      // be marked NonNull.
      return new ZmSipDialpadBinding((ConstraintLayout) rootView, btnClose, btnDial,
          btnPhoneTabletAicPlus, content, firstDialUserLayout, imgDelete, imgSearch,
          ivNoEmergencyCall, ivOutOfRange, layoutBelowTopBar, layoutError, panelCallBtns,
          panelConnectionAlert, panelKeybord, panelRegisterSipNo, titleBar, titlebarStub,
          txtDialNum, txtDialUserName, txtDialUserNumber, txtRegisterSipNo, txtSearchMore,
          txtSipUnavailable, txtTitle, viewDivider, wholeLayout);
    }
    // Converts the numeric id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException, so no binding object with a null field
    // can ever be built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
