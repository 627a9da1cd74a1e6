/*
 * Binds a sign-in style layout, a LinearLayout root, to fifteen public view fields, among them
 * buttons, a ZMPhoneEmailInputView, an error TextView, a title bar, nested title views and a
 * ViewStub. The inflate overloads build the tree and call bind, which also accepts an already
 * inflated view. bind runs fourteen lookups in a fixed order, throwing on the first absent view,
 * and takes viewLogin directly from the root by a cast placed between two of those lookups. The
 * resulting instance holds only final references, and getRoot() and viewLogin point to the same
 * object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.login.view.ZMPhoneEmailInputView;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmLoginwithBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ZMPrismButton btnLoginZoom;

  @NonNull
  public final Button btnSignup;

  /**
   * The only field of a custom input class; it must be the exact type or a subclass, or the
   * unchecked cast in bind fails.
   */
  @NonNull
  public final ZMPhoneEmailInputView edtUserName;

  @NonNull
  public final TextView errorMsgView;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView titleDomain;

  @NonNull
  public final ImageView titleDropDown;

  @NonNull
  public final RelativeLayout titleText;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView tvEnterAccountTip;

  /**
   * The root itself, not a child, so it is the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout viewLogin;

  /**
   * A placeholder reference: once the stub is inflated it removes itself from the hierarchy, so
   * this field then points at a detached stub, and the inflated content has to be taken from the
   * stub's inflate() result.
   */
  @NonNull
  public final ViewStub viewStubInternational;

  /**
   * Filled from id zm_signin_switch_account; the field name is that entry in camel case.
   */
  @NonNull
  public final Button zmSigninSwitchAccount;

  private ZmLoginwithBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ZMPrismButton btnLoginZoom, @NonNull Button btnSignup,
      @NonNull ZMPhoneEmailInputView edtUserName, @NonNull TextView errorMsgView,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull RelativeLayout title,
      @NonNull TextView titleDomain, @NonNull ImageView titleDropDown,
      @NonNull RelativeLayout titleText, @NonNull TextView titleTextView,
      @NonNull TextView tvEnterAccountTip, @NonNull LinearLayout viewLogin,
      @NonNull ViewStub viewStubInternational, @NonNull Button zmSigninSwitchAccount) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnLoginZoom = btnLoginZoom;
    this.btnSignup = btnSignup;
    this.edtUserName = edtUserName;
    this.errorMsgView = errorMsgView;
    this.panelTitleBar = panelTitleBar;
    this.title = title;
    this.titleDomain = titleDomain;
    this.titleDropDown = titleDropDown;
    this.titleText = titleText;
    this.titleTextView = titleTextView;
    this.tvEnterAccountTip = tvEnterAccountTip;
    this.viewLogin = viewLogin;
    this.viewStubInternational = viewStubInternational;
    this.zmSigninSwitchAccount = zmSigninSwitchAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLoginwithBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attaching: the root is unattached and gets no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLoginwithBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done by addView only on request, so true with
    // a null parent throws there.
    View root = inflater.inflate(R.layout.zm_loginwith, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLoginwithBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Order matters for the report: with btnSignup and errorMsgView both absent, the error names
    // btnSignup, because the third check breaks out before the fifth runs.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnLoginZoom;
      ZMPrismButton btnLoginZoom = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginZoom == null) {
        break missingId;
      }

      id = R.id.btnSignup;
      Button btnSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnSignup == null) {
        break missingId;
      }

      id = R.id.edtUserName;
      ZMPhoneEmailInputView edtUserName = ViewBindings.findChildViewById(rootView, id);
      if (edtUserName == null) {
        break missingId;
      }

      id = R.id.errorMsgView;
      TextView errorMsgView = ViewBindings.findChildViewById(rootView, id);
      if (errorMsgView == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleDomain;
      TextView titleDomain = ViewBindings.findChildViewById(rootView, id);
      if (titleDomain == null) {
        break missingId;
      }

      id = R.id.titleDropDown;
      ImageView titleDropDown = ViewBindings.findChildViewById(rootView, id);
      if (titleDropDown == null) {
        break missingId;
      }

      id = R.id.titleText;
      RelativeLayout titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.tvEnterAccountTip;
      TextView tvEnterAccountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterAccountTip == null) {
        break missingId;
      }

      // This cast sits between the twelfth and thirteenth lookups, so a root that is not a
      // LinearLayout throws ClassCastException here even when viewStubInternational or the
      // switch-account button is also missing.
      LinearLayout viewLogin = (LinearLayout) rootView;

      id = R.id.viewStubInternational;
      // A stub that has already been inflated is no longer in the tree, so binding after that
      // inflation fails at this lookup with the missing-view error.
      ViewStub viewStubInternational = ViewBindings.findChildViewById(rootView, id);
      if (viewStubInternational == null) {
        break missingId;
      }

      // On failure the message names the resource entry zm_signin_switch_account, not the field
      // zmSigninSwitchAccount.
      id = R.id.zm_signin_switch_account;
      Button zmSigninSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (zmSigninSwitchAccount == null) {
        break missingId;
      }

      // The root is cast again here; this succeeds whenever the earlier viewLogin cast did,
      // because both cast the same object.
      return new ZmLoginwithBinding((LinearLayout) rootView, btnBack, btnLoginZoom, btnSignup,
          edtUserName, errorMsgView, panelTitleBar, title, titleDomain, titleDropDown, titleText,
          titleTextView, tvEnterAccountTip, viewLogin, viewStubInternational,
          zmSigninSwitchAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
