/*
 * Binds the zm_mm_login_sso layout: a RelativeLayout root and twenty-two required child views.
 * These are one ImageButton, two Buttons, two EditTexts, one ImageView, five LinearLayouts, a
 * title bar layout, seven text views and three plain Views. Callers either go through inflate,
 * which builds the tree and calls bind, or call bind on an existing tree. bind resolves every id
 * in declaration order. It either builds an instance whose final fields are all non-null or throws
 * NullPointerException naming the first id it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmMmLoginSsoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnUnknowCompanyDomain;

  @NonNull
  public final EditText edtDomail;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final ImageView imgDownArrow;

  @NonNull
  public final LinearLayout input;

  @NonNull
  public final LinearLayout layoutInputDomain;

  @NonNull
  public final LinearLayout layoutInputEmail;

  @NonNull
  public final LinearLayout llSsoDomain;

  @NonNull
  public final LinearLayout ssoLoginTipLayout;

  @NonNull
  public final ZMIOSStyleTitlebarLayout titleBar;

  @NonNull
  public final TextView txtSsoDomain;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final TextView viewHintDomainError;

  @NonNull
  public final TextView viewHintDomainNormal;

  @NonNull
  public final TextView viewHintEmailError;

  @NonNull
  public final TextView viewHintEmailNormal;

  /**
   * These three fields are plain View references, so bind accepts any widget class under their ids
   * and only checks that the views are present.
   */
  @NonNull
  public final View viewLineDomainError;

  @NonNull
  public final View viewLineDomainNormal;

  @NonNull
  public final View viewLineEmailError;

  @NonNull
  public final TextView zmSsoLoginAlertTextview;

  /**
   * The constructor takes twenty-three parameters, root first, in the same order as the fields and
   * the lookups, and bind is its only caller.
   */
  private ZmMmLoginSsoBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Button btnContinue, @NonNull Button btnUnknowCompanyDomain,
      @NonNull EditText edtDomail, @NonNull EditText edtEmail, @NonNull ImageView imgDownArrow,
      @NonNull LinearLayout input, @NonNull LinearLayout layoutInputDomain,
      @NonNull LinearLayout layoutInputEmail, @NonNull LinearLayout llSsoDomain,
      @NonNull LinearLayout ssoLoginTipLayout, @NonNull ZMIOSStyleTitlebarLayout titleBar,
      @NonNull TextView txtSsoDomain, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull TextView viewHintDomainError, @NonNull TextView viewHintDomainNormal,
      @NonNull TextView viewHintEmailError, @NonNull TextView viewHintEmailNormal,
      @NonNull View viewLineDomainError, @NonNull View viewLineDomainNormal,
      @NonNull View viewLineEmailError, @NonNull TextView zmSsoLoginAlertTextview) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnContinue = btnContinue;
    this.btnUnknowCompanyDomain = btnUnknowCompanyDomain;
    this.edtDomail = edtDomail;
    this.edtEmail = edtEmail;
    this.imgDownArrow = imgDownArrow;
    this.input = input;
    this.layoutInputDomain = layoutInputDomain;
    this.layoutInputEmail = layoutInputEmail;
    this.llSsoDomain = llSsoDomain;
    this.ssoLoginTipLayout = ssoLoginTipLayout;
    this.titleBar = titleBar;
    this.txtSsoDomain = txtSsoDomain;
    this.txtTitle = txtTitle;
    this.viewHintDomainError = viewHintDomainError;
    this.viewHintDomainNormal = viewHintDomainNormal;
    this.viewHintEmailError = viewHintEmailError;
    this.viewHintEmailNormal = viewHintEmailNormal;
    this.viewLineDomainError = viewLineDomainError;
    this.viewLineDomainNormal = viewLineDomainNormal;
    this.viewLineEmailError = viewLineEmailError;
    this.zmSsoLoginAlertTextview = zmSsoLoginAlertTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so layout_* attributes on the root are not turned into layout params, and
   * a later addView falls back to the container's defaults.
   */
  @NonNull
  public static ZmMmLoginSsoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmLoginSsoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, which bind expects. When
    // attachToParent is true, the addView below dereferences parent, so it must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.zm_mm_login_sso, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind, not inflate, performs all the checks, so a tree from inflate and a tree passed
    // directly to bind are validated the same way.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. Passing a child view or the root of another layout
   * fails at the first id not found beneath it, or at the root cast.
   */
  @NonNull
  public static ZmMmLoginSsoBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block with its id for the error message.
    int id;
    missingId: {
      // Each lookup is assigned to its declared type. A view whose class does not match, such as a
      // plain TextView under R.id.btnBack, throws ClassCastException here rather than the
      // missing-view error.
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnUnknowCompanyDomain;
      Button btnUnknowCompanyDomain = ViewBindings.findChildViewById(rootView, id);
      if (btnUnknowCompanyDomain == null) {
        break missingId;
      }

      id = R.id.edtDomail;
      EditText edtDomail = ViewBindings.findChildViewById(rootView, id);
      if (edtDomail == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.imgDownArrow;
      ImageView imgDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgDownArrow == null) {
        break missingId;
      }

      id = R.id.input;
      LinearLayout input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.layoutInputDomain;
      LinearLayout layoutInputDomain = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputDomain == null) {
        break missingId;
      }

      id = R.id.layoutInputEmail;
      LinearLayout layoutInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputEmail == null) {
        break missingId;
      }

      id = R.id.llSsoDomain;
      LinearLayout llSsoDomain = ViewBindings.findChildViewById(rootView, id);
      if (llSsoDomain == null) {
        break missingId;
      }

      // This view is looked up by its snake-case id, while the field name ssoLoginTipLayout is the
      // camel-case form; the same applies to zmSsoLoginAlertTextview.
      id = R.id.sso_login_tip_layout;
      LinearLayout ssoLoginTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (ssoLoginTipLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ZMIOSStyleTitlebarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txtSsoDomain;
      TextView txtSsoDomain = ViewBindings.findChildViewById(rootView, id);
      if (txtSsoDomain == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewHintDomainError;
      TextView viewHintDomainError = ViewBindings.findChildViewById(rootView, id);
      if (viewHintDomainError == null) {
        break missingId;
      }

      id = R.id.viewHintDomainNormal;
      TextView viewHintDomainNormal = ViewBindings.findChildViewById(rootView, id);
      if (viewHintDomainNormal == null) {
        break missingId;
      }

      id = R.id.viewHintEmailError;
      TextView viewHintEmailError = ViewBindings.findChildViewById(rootView, id);
      if (viewHintEmailError == null) {
        break missingId;
      }

      id = R.id.viewHintEmailNormal;
      TextView viewHintEmailNormal = ViewBindings.findChildViewById(rootView, id);
      if (viewHintEmailNormal == null) {
        break missingId;
      }

      id = R.id.viewLineDomainError;
      View viewLineDomainError = ViewBindings.findChildViewById(rootView, id);
      if (viewLineDomainError == null) {
        break missingId;
      }

      id = R.id.viewLineDomainNormal;
      View viewLineDomainNormal = ViewBindings.findChildViewById(rootView, id);
      if (viewLineDomainNormal == null) {
        break missingId;
      }

      id = R.id.viewLineEmailError;
      View viewLineEmailError = ViewBindings.findChildViewById(rootView, id);
      if (viewLineEmailError == null) {
        break missingId;
      }

      id = R.id.zm_sso_login_alert_textview;
      TextView zmSsoLoginAlertTextview = ViewBindings.findChildViewById(rootView, id);
      if (zmSsoLoginAlertTextview == null) {
        break missingId;
      }

      // Reached only when all twenty-two views are found. The RelativeLayout cast is the only
      // check on the class of the root itself.
      return new ZmMmLoginSsoBinding((RelativeLayout) rootView, btnBack, btnContinue,
          btnUnknowCompanyDomain, edtDomail, edtEmail, imgDownArrow, input, layoutInputDomain,
          layoutInputEmail, llSsoDomain, ssoLoginTipLayout, titleBar, txtSsoDomain, txtTitle,
          viewHintDomainError, viewHintDomainNormal, viewHintEmailError, viewHintEmailNormal,
          viewLineDomainError, viewLineDomainNormal, viewLineEmailError, zmSsoLoginAlertTextview);
    }
    // id holds the last value assigned before the break. For example, if the first sixteen lookups
    // pass and the one for R.id.viewHintEmailError fails, that id's full resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
