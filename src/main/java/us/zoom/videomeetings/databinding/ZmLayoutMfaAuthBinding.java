/*
 * Binds a layout with a LinearLayout root and exposes each of its views as a typed final field.
 * The views are three ScrollViews, four Buttons, an ImageButton, two EditTexts, a title bar, a
 * custom code view, a plain View and several text views, three of them error message views. Either
 * inflate overload builds the layout and forwards its root to bind, and bind can also be called on
 * an existing view. bind resolves all twenty-six children one after another and calls the
 * constructor only after every lookup succeeds, so a returned instance has no null fields.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.login.view.ZmVerifySmsCodeView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmLayoutMfaAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is one of three ScrollView fields, along with recoveryView and smsView. bind requires the
   * view under each of these ids to be a ScrollView or a subclass of it.
   */
  @NonNull
  public final ScrollView appAuthView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnCancel;

  /**
   * This field is declared as LinearLayout rather than a button type, so the layout element under
   * this id must be a LinearLayout or bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout btnLeft;

  @NonNull
  public final Button btnMFAVerify;

  @NonNull
  public final Button btnVerifyApp;

  /**
   * This is one of two plain EditText fields, along with enterVerifyCode. The neighbouring text
   * fields are ZMCommonTextView instead.
   */
  @NonNull
  public final EditText enterCode;

  @NonNull
  public final ZMCommonTextView enterCodeByApp;

  @NonNull
  public final ZMCommonTextView enterCodeRecovery;

  @NonNull
  public final EditText enterVerifyCode;

  @NonNull
  public final ZMCommonTextView otherOptionsForSms;

  @NonNull
  public final ZMCommonTextView otherOptionsInVerify;

  /**
   * The field is typed as ZMIOSStyleTitlebarLayout, so the element under panelTitleBar must be
   * that class or a subclass. A different class makes bind fail with ClassCastException instead of
   * the missing-view NullPointerException.
   */
  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMCommonTextView phoneNumber;

  @NonNull
  public final ZMCommonTextView recoveryOtherOptions;

  @NonNull
  public final ScrollView recoveryView;

  @NonNull
  public final ZMCommonTextView resend;

  @NonNull
  public final LinearLayout scrollLayout;

  @NonNull
  public final Button sendViaSMS;

  @NonNull
  public final ScrollView smsView;

  @NonNull
  public final ZMCommonTextView txtTitle;

  /**
   * This custom ZmVerifySmsCodeView type follows the same cast rule when bind assigns the result
   * of the generic lookup.
   */
  @NonNull
  public final ZmVerifySmsCodeView verifyCode;

  /**
   * The field is typed as plain View, so bind accepts any view class under this id; only its
   * absence makes bind fail.
   */
  @NonNull
  public final View viewRight;

  /**
   * The three error message TextViews are resolved last in bind, after every other child has been
   * found.
   */
  @NonNull
  public final TextView zmSignMfaRecoveryErrorMsgView;

  @NonNull
  public final TextView zmSignMfaSmsErrorMsgView;

  @NonNull
  public final TextView zmSignMfaVerifyErrorMsgView;

  /**
   * Only bind calls this private constructor, and only after each argument has been found
   * non-null. It stores the references and does no further checks.
   */
  private ZmLayoutMfaAuthBinding(@NonNull LinearLayout rootView, @NonNull ScrollView appAuthView,
      @NonNull ImageButton btnBack, @NonNull Button btnCancel, @NonNull LinearLayout btnLeft,
      @NonNull Button btnMFAVerify, @NonNull Button btnVerifyApp, @NonNull EditText enterCode,
      @NonNull ZMCommonTextView enterCodeByApp, @NonNull ZMCommonTextView enterCodeRecovery,
      @NonNull EditText enterVerifyCode, @NonNull ZMCommonTextView otherOptionsForSms,
      @NonNull ZMCommonTextView otherOptionsInVerify,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMCommonTextView phoneNumber,
      @NonNull ZMCommonTextView recoveryOtherOptions, @NonNull ScrollView recoveryView,
      @NonNull ZMCommonTextView resend, @NonNull LinearLayout scrollLayout,
      @NonNull Button sendViaSMS, @NonNull ScrollView smsView, @NonNull ZMCommonTextView txtTitle,
      @NonNull ZmVerifySmsCodeView verifyCode, @NonNull View viewRight,
      @NonNull TextView zmSignMfaRecoveryErrorMsgView,
      @NonNull TextView zmSignMfaSmsErrorMsgView, @NonNull TextView zmSignMfaVerifyErrorMsgView) {
    this.rootView = rootView;
    this.appAuthView = appAuthView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnLeft = btnLeft;
    this.btnMFAVerify = btnMFAVerify;
    this.btnVerifyApp = btnVerifyApp;
    this.enterCode = enterCode;
    this.enterCodeByApp = enterCodeByApp;
    this.enterCodeRecovery = enterCodeRecovery;
    this.enterVerifyCode = enterVerifyCode;
    this.otherOptionsForSms = otherOptionsForSms;
    this.otherOptionsInVerify = otherOptionsInVerify;
    this.panelTitleBar = panelTitleBar;
    this.phoneNumber = phoneNumber;
    this.recoveryOtherOptions = recoveryOtherOptions;
    this.recoveryView = recoveryView;
    this.resend = resend;
    this.scrollLayout = scrollLayout;
    this.sendViaSMS = sendViaSMS;
    this.smsView = smsView;
    this.txtTitle = txtTitle;
    this.verifyCode = verifyCode;
    this.viewRight = viewRight;
    this.zmSignMfaRecoveryErrorMsgView = zmSignMfaRecoveryErrorMsgView;
    this.zmSignMfaSmsErrorMsgView = zmSignMfaSmsErrorMsgView;
    this.zmSignMfaVerifyErrorMsgView = zmSignMfaVerifyErrorMsgView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout root that was passed to bind and cast there.
    return rootView;
  }

  @NonNull
  public static ZmLayoutMfaAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params derived from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutMfaAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can derive layout params from
    // it. Attaching happens below only when attachToParent is true, and it then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.zm_layout_mfa_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLayoutMfaAuthBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each step sets id before searching, so a break leaves id naming the view that was not found.
    // For example, if every view through enterCode is present but enterCodeByApp is absent, id is
    // left equal to R.id.enterCodeByApp.
    missingId: {
      id = R.id.appAuthView;
      ScrollView appAuthView = ViewBindings.findChildViewById(rootView, id);
      if (appAuthView == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnLeft;
      LinearLayout btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnMFAVerify;
      Button btnMFAVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnMFAVerify == null) {
        break missingId;
      }

      id = R.id.btnVerifyApp;
      Button btnVerifyApp = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyApp == null) {
        break missingId;
      }

      id = R.id.enterCode;
      EditText enterCode = ViewBindings.findChildViewById(rootView, id);
      if (enterCode == null) {
        break missingId;
      }

      id = R.id.enterCodeByApp;
      ZMCommonTextView enterCodeByApp = ViewBindings.findChildViewById(rootView, id);
      if (enterCodeByApp == null) {
        break missingId;
      }

      id = R.id.enterCodeRecovery;
      ZMCommonTextView enterCodeRecovery = ViewBindings.findChildViewById(rootView, id);
      if (enterCodeRecovery == null) {
        break missingId;
      }

      id = R.id.enterVerifyCode;
      EditText enterVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (enterVerifyCode == null) {
        break missingId;
      }

      id = R.id.otherOptionsForSms;
      ZMCommonTextView otherOptionsForSms = ViewBindings.findChildViewById(rootView, id);
      if (otherOptionsForSms == null) {
        break missingId;
      }

      id = R.id.otherOptionsInVerify;
      ZMCommonTextView otherOptionsInVerify = ViewBindings.findChildViewById(rootView, id);
      if (otherOptionsInVerify == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      ZMCommonTextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.recoveryOtherOptions;
      ZMCommonTextView recoveryOtherOptions = ViewBindings.findChildViewById(rootView, id);
      if (recoveryOtherOptions == null) {
        break missingId;
      }

      id = R.id.recoveryView;
      ScrollView recoveryView = ViewBindings.findChildViewById(rootView, id);
      if (recoveryView == null) {
        break missingId;
      }

      id = R.id.resend;
      ZMCommonTextView resend = ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      id = R.id.scrollLayout;
      LinearLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.sendViaSMS;
      Button sendViaSMS = ViewBindings.findChildViewById(rootView, id);
      if (sendViaSMS == null) {
        break missingId;
      }

      id = R.id.smsView;
      ScrollView smsView = ViewBindings.findChildViewById(rootView, id);
      if (smsView == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.verifyCode;
      ZmVerifySmsCodeView verifyCode = ViewBindings.findChildViewById(rootView, id);
      if (verifyCode == null) {
        break missingId;
      }

      id = R.id.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // Ids written with underscores map to camel-case fields here, for example
      // zm_sign_mfa_recovery_errorMsgView to zmSignMfaRecoveryErrorMsgView. The error message
      // shows the id name, not the field name.
      id = R.id.zm_sign_mfa_recovery_errorMsgView;
      TextView zmSignMfaRecoveryErrorMsgView = ViewBindings.findChildViewById(rootView, id);
      if (zmSignMfaRecoveryErrorMsgView == null) {
        break missingId;
      }

      id = R.id.zm_sign_mfa_sms_errorMsgView;
      TextView zmSignMfaSmsErrorMsgView = ViewBindings.findChildViewById(rootView, id);
      if (zmSignMfaSmsErrorMsgView == null) {
        break missingId;
      }

      id = R.id.zm_sign_mfa_verify_errorMsgView;
      TextView zmSignMfaVerifyErrorMsgView = ViewBindings.findChildViewById(rootView, id);
      if (zmSignMfaVerifyErrorMsgView == null) {
        break missingId;
      }

      // This line is reached only when all twenty-six lookups returned non-null. The cast also
      // requires the root itself to be a LinearLayout.
      return new ZmLayoutMfaAuthBinding((LinearLayout) rootView, appAuthView, btnBack, btnCancel,
          btnLeft, btnMFAVerify, btnVerifyApp, enterCode, enterCodeByApp, enterCodeRecovery,
          enterVerifyCode, otherOptionsForSms, otherOptionsInVerify, panelTitleBar, phoneNumber,
          recoveryOtherOptions, recoveryView, resend, scrollLayout, sendViaSMS, smsView, txtTitle,
          verifyCode, viewRight, zmSignMfaRecoveryErrorMsgView, zmSignMfaSmsErrorMsgView,
          zmSignMfaVerifyErrorMsgView);
    }
    // getResourceName returns the full package:type/entry name of the absent id, and concat
    // appends that name to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
