/*
 * Wraps the login screen layout zm_fragment_phone_email_login in a typed holder whose final fields
 * point at its root and at 23 child views found by id. Callers either inflate through inflate,
 * which builds the view tree and hands it to bind, or call bind directly on a tree they already
 * have. bind looks up each id in a fixed order and stops at the first one that is absent, throwing
 * instead of returning a partial object. Once built, the object only keeps references, and getRoot
 * exposes the tree's top view.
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
import us.zoom.videomeetings.R;

/**
 * Instances come only from bind, because the constructor is private, so any object a caller holds
 * has already passed every lookup.
 */
public final class ZmFragmentPhoneEmailLoginBinding implements ViewBinding {
  /**
   * The top of the inflated tree, cast to LinearLayout in bind. It is not public and is reached
   * only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final ZMCommonTextView descText;

  @NonNull
  public final ScrollView panelOptions;

  /**
   * Typed as plain View, so a view of any class carrying this id passes the lookup, and callers
   * get only the base View API.
   */
  @NonNull
  public final View panelTitleRight;

  @NonNull
  public final LinearLayout phoneNumber;

  @NonNull
  public final ZMCommonTextView resend;

  @NonNull
  public final EditText txtPassword;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final Button zmChangeBtn;

  @NonNull
  public final TextView zmCodeSigninText;

  @NonNull
  public final TextView zmDisplayTitle;

  @NonNull
  public final Button zmForgetPasswordBtn;

  @NonNull
  public final TextView zmPasswordSigninText;

  @NonNull
  public final TextView zmSignCodeErrorMsgView;

  @NonNull
  public final LinearLayout zmSignCodeLayout;

  @NonNull
  public final LinearLayout zmSignDisplayResendLayout;

  @NonNull
  public final TextView zmSignPassErrorMsgView;

  @NonNull
  public final LinearLayout zmSignPasswordLayout;

  @NonNull
  public final Button zmSignPwdShowBtn;

  @NonNull
  public final ZMCommonTextView zmSignVerificationCountdown;

  @NonNull
  public final ZmVerifySmsCodeView zmSignVerifyCodeView;

  @NonNull
  public final LinearLayout zmSigninTypeLayout;

  private ZmFragmentPhoneEmailLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Button btnSignIn, @NonNull ZMCommonTextView descText, @NonNull ScrollView panelOptions,
      @NonNull View panelTitleRight, @NonNull LinearLayout phoneNumber,
      @NonNull ZMCommonTextView resend, @NonNull EditText txtPassword, @NonNull TextView txtTitle,
      @NonNull Button zmChangeBtn, @NonNull TextView zmCodeSigninText,
      @NonNull TextView zmDisplayTitle, @NonNull Button zmForgetPasswordBtn,
      @NonNull TextView zmPasswordSigninText, @NonNull TextView zmSignCodeErrorMsgView,
      @NonNull LinearLayout zmSignCodeLayout, @NonNull LinearLayout zmSignDisplayResendLayout,
      @NonNull TextView zmSignPassErrorMsgView, @NonNull LinearLayout zmSignPasswordLayout,
      @NonNull Button zmSignPwdShowBtn, @NonNull ZMCommonTextView zmSignVerificationCountdown,
      @NonNull ZmVerifySmsCodeView zmSignVerifyCodeView,
      @NonNull LinearLayout zmSigninTypeLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSignIn = btnSignIn;
    this.descText = descText;
    this.panelOptions = panelOptions;
    this.panelTitleRight = panelTitleRight;
    this.phoneNumber = phoneNumber;
    this.resend = resend;
    this.txtPassword = txtPassword;
    this.txtTitle = txtTitle;
    this.zmChangeBtn = zmChangeBtn;
    this.zmCodeSigninText = zmCodeSigninText;
    this.zmDisplayTitle = zmDisplayTitle;
    this.zmForgetPasswordBtn = zmForgetPasswordBtn;
    this.zmPasswordSigninText = zmPasswordSigninText;
    this.zmSignCodeErrorMsgView = zmSignCodeErrorMsgView;
    this.zmSignCodeLayout = zmSignCodeLayout;
    this.zmSignDisplayResendLayout = zmSignDisplayResendLayout;
    this.zmSignPassErrorMsgView = zmSignPassErrorMsgView;
    this.zmSignPasswordLayout = zmSignPasswordLayout;
    this.zmSignPwdShowBtn = zmSignPwdShowBtn;
    this.zmSignVerificationCountdown = zmSignVerificationCountdown;
    this.zmSignVerifyCodeView = zmSignVerifyCodeView;
    this.zmSigninTypeLayout = zmSigninTypeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root each time; it is the view a host should attach or display, not any
    // parent passed to inflate.
    return rootView;
  }

  @NonNull
  public static ZmFragmentPhoneEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's own
    // layout_ attributes are not applied until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPhoneEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false passed here keeps the inflater from attaching, so root is the layout's own top
    // view; the parent is still passed so layout params fit the parent's type.
    View root = inflater.inflate(R.layout.zm_fragment_phone_email_login, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the returned binding rooted at the layout, not the parent.
      // attachToParent set to true needs a non-null parent, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentPhoneEmailLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first missing
    // one. For example, if btnBack is found but btnSignIn is not, id equals R.id.btnSignIn, the
    // remaining lookups are skipped, and control jumps to the error path below.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches the descendants of rootView. The target type is inferred from
      // the variable, so a view of the wrong class under this id fails with ClassCastException
      // rather than a null.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSignIn;
      Button btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.descText;
      ZMCommonTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = R.id.panelTitleRight;
      // Any View subclass is accepted here, matching the field's type.
      View panelTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleRight == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      LinearLayout phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.resend;
      ZMCommonTextView resend = ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      // Declared as EditText, so the layout must use EditText or a subclass for this id.
      EditText txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.zm_change_btn;
      Button zmChangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (zmChangeBtn == null) {
        break missingId;
      }

      id = R.id.zm_code_signin_text;
      TextView zmCodeSigninText = ViewBindings.findChildViewById(rootView, id);
      if (zmCodeSigninText == null) {
        break missingId;
      }

      id = R.id.zm_display_title;
      TextView zmDisplayTitle = ViewBindings.findChildViewById(rootView, id);
      if (zmDisplayTitle == null) {
        break missingId;
      }

      id = R.id.zm_forget_password_btn;
      Button zmForgetPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (zmForgetPasswordBtn == null) {
        break missingId;
      }

      id = R.id.zm_password_signin_text;
      TextView zmPasswordSigninText = ViewBindings.findChildViewById(rootView, id);
      if (zmPasswordSigninText == null) {
        break missingId;
      }

      id = R.id.zm_sign_code_errorMsgView;
      TextView zmSignCodeErrorMsgView = ViewBindings.findChildViewById(rootView, id);
      if (zmSignCodeErrorMsgView == null) {
        break missingId;
      }

      id = R.id.zm_sign_code_layout;
      LinearLayout zmSignCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (zmSignCodeLayout == null) {
        break missingId;
      }

      id = R.id.zm_sign_display_resend_layout;
      LinearLayout zmSignDisplayResendLayout = ViewBindings.findChildViewById(rootView, id);
      if (zmSignDisplayResendLayout == null) {
        break missingId;
      }

      id = R.id.zm_sign_pass_errorMsgView;
      TextView zmSignPassErrorMsgView = ViewBindings.findChildViewById(rootView, id);
      if (zmSignPassErrorMsgView == null) {
        break missingId;
      }

      id = R.id.zm_sign_password_layout;
      LinearLayout zmSignPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (zmSignPasswordLayout == null) {
        break missingId;
      }

      id = R.id.zm_sign_pwd_show_btn;
      Button zmSignPwdShowBtn = ViewBindings.findChildViewById(rootView, id);
      if (zmSignPwdShowBtn == null) {
        break missingId;
      }

      id = R.id.zm_sign_verification_countdown;
      ZMCommonTextView zmSignVerificationCountdown = ViewBindings.findChildViewById(rootView, id);
      if (zmSignVerificationCountdown == null) {
        break missingId;
      }

      id = R.id.zm_sign_verify_code_view;
      // A view class from a separate login package. The same cast rule applies, so the layout must
      // use that class or a subclass.
      ZmVerifySmsCodeView zmSignVerifyCodeView = ViewBindings.findChildViewById(rootView, id);
      if (zmSignVerifyCodeView == null) {
        break missingId;
      }

      id = R.id.zm_signin_type_layout;
      // The last lookup. Only when it succeeds does execution leave the labeled block by the
      // return below rather than by a break.
      LinearLayout zmSigninTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (zmSigninTypeLayout == null) {
        break missingId;
      }

      // rootView is cast only after all child lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException here, not the missing-id error.
      return new ZmFragmentPhoneEmailLoginBinding((LinearLayout) rootView, btnBack, btnSignIn,
          descText, panelOptions, panelTitleRight, phoneNumber, resend, txtPassword, txtTitle,
          zmChangeBtn, zmCodeSigninText, zmDisplayTitle, zmForgetPasswordBtn,
          zmPasswordSigninText, zmSignCodeErrorMsgView, zmSignCodeLayout,
          zmSignDisplayResendLayout, zmSignPassErrorMsgView, zmSignPasswordLayout,
          zmSignPwdShowBtn, zmSignVerificationCountdown, zmSignVerifyCodeView,
          zmSigninTypeLayout);
    }
    // Turns the numeric id back into its full resource name, of the form package:id/entry, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull return contract. Only the first missing id in lookup order is
    // reported, so fixing it can expose the next missing one on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
