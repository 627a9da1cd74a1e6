/*
 * Binds the zm_signup layout to fourteen typed view fields under a LinearLayout root. inflate
 * turns the layout resource into views and passes the root to bind, which resolves each id in a
 * fixed order. It calls the private constructor only after all fourteen lookups succeed. Fields
 * are public and final, so callers read views directly from the binding, while the root is reached
 * through getRoot. The first id that resolves to no view aborts binding with a
 * NullPointerException carrying that id's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmSignupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout btnBackPanel;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnSignupContinue;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final TextView linkAcceptTerms;

  @NonNull
  public final LinearLayout panelSignup;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final TextView reviewAgreements;

  @NonNull
  public final TextView txtTitle;

  /**
   * Holds the stub itself, not its inflated content. Once the stub is inflated it is replaced in
   * its parent by the inflated layout, so this field then refers to a view no longer in the tree.
   */
  @NonNull
  public final ViewStub viewStubInternational;

  @NonNull
  public final TextView zmSignupEmailSubTextview;

  /**
   * Field names are camel-case forms of the snake-case resource ids, so this one maps to
   * R.id.zm_signup_email_subscrption_chkbox, spelling included.
   */
  @NonNull
  public final ZMCheckedTextView zmSignupEmailSubscrptionChkbox;

  @NonNull
  public final RelativeLayout zmSignupGdprLayout;

  private ZmSignupBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull LinearLayout btnBackPanel, @NonNull Button btnClose,
      @NonNull Button btnSignupContinue, @NonNull EditText edtEmail,
      @NonNull TextView linkAcceptTerms, @NonNull LinearLayout panelSignup,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull TextView reviewAgreements,
      @NonNull TextView txtTitle, @NonNull ViewStub viewStubInternational,
      @NonNull TextView zmSignupEmailSubTextview,
      @NonNull ZMCheckedTextView zmSignupEmailSubscrptionChkbox,
      @NonNull RelativeLayout zmSignupGdprLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBackPanel = btnBackPanel;
    this.btnClose = btnClose;
    this.btnSignupContinue = btnSignupContinue;
    this.edtEmail = edtEmail;
    this.linkAcceptTerms = linkAcceptTerms;
    this.panelSignup = panelSignup;
    this.panelTitleBar = panelTitleBar;
    this.reviewAgreements = reviewAgreements;
    this.txtTitle = txtTitle;
    this.viewStubInternational = viewStubInternational;
    this.zmSignupEmailSubTextview = zmSignupEmailSubTextview;
    this.zmSignupEmailSubscrptionChkbox = zmSignupEmailSubscrptionChkbox;
    this.zmSignupGdprLayout = zmSignupGdprLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; attachment, when requested, happens below. A
    // null parent with attachToParent true fails there with NullPointerException.
    View root = inflater.inflate(R.layout.zm_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSignupBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up id, so a missing view can be reported by name.
    int id;
    // Each lookup stores its id before searching. A break therefore leaves id naming the view that
    // was missing, and the remaining lookups are skipped.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnBackPanel;
      LinearLayout btnBackPanel = ViewBindings.findChildViewById(rootView, id);
      if (btnBackPanel == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSignupContinue;
      Button btnSignupContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnSignupContinue == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.linkAcceptTerms;
      TextView linkAcceptTerms = ViewBindings.findChildViewById(rootView, id);
      if (linkAcceptTerms == null) {
        break missingId;
      }

      id = R.id.panelSignup;
      LinearLayout panelSignup = ViewBindings.findChildViewById(rootView, id);
      if (panelSignup == null) {
        break missingId;
      }

      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.reviewAgreements;
      TextView reviewAgreements = ViewBindings.findChildViewById(rootView, id);
      if (reviewAgreements == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewStubInternational;
      // Binding must run before the stub is inflated, since an inflated ViewStub is gone from the
      // hierarchy and this lookup would then break out.
      ViewStub viewStubInternational = ViewBindings.findChildViewById(rootView, id);
      if (viewStubInternational == null) {
        break missingId;
      }

      id = R.id.zm_signup_email_sub_textview;
      TextView zmSignupEmailSubTextview = ViewBindings.findChildViewById(rootView, id);
      if (zmSignupEmailSubTextview == null) {
        break missingId;
      }

      id = R.id.zm_signup_email_subscrption_chkbox;
      // findChildViewById is generic and returns whatever type the variable declares. A view with
      // this id but another class would fail here with ClassCastException rather than break out.
      ZMCheckedTextView zmSignupEmailSubscrptionChkbox = ViewBindings.findChildViewById(rootView, id);
      if (zmSignupEmailSubscrptionChkbox == null) {
        break missingId;
      }

      id = R.id.zm_signup_gdpr_layout;
      RelativeLayout zmSignupGdprLayout = ViewBindings.findChildViewById(rootView, id);
      if (zmSignupGdprLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root element is some
      // other view type.
      return new ZmSignupBinding((LinearLayout) rootView, btnBack, btnBackPanel, btnClose,
          btnSignupContinue, edtEmail, linkAcceptTerms, panelSignup, panelTitleBar,
          reviewAgreements, txtTitle, viewStubInternational, zmSignupEmailSubTextview,
          zmSignupEmailSubscrptionChkbox, zmSignupGdprLayout);
    }
    // Only a break from the block above reaches here, so id always names a view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
