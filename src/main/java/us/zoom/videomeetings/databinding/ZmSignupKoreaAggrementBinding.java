/*
 * Binds the zm_signup_korea_aggrement layout to twelve typed fields under a LinearLayoutCompat
 * root. inflate builds the views from the layout resource and passes the root to bind. bind
 * resolves the twelve ids one after another and builds the instance through the private
 * constructor only once every lookup has returned a view. The three CheckBox fields are bound as
 * separate views, each to its own numbered id, so callers read each one through its own field. A
 * missing id ends binding with a NullPointerException that names it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmSignupKoreaAggrementBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat rather than LinearLayout, so getRoot returns the AndroidX compat
   * layout and bind casts to that class.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView zmSignupAgreementApproveItem;

  /**
   * Besides the root, two LinearLayoutCompat fields are bound: this one and
   * zmSignupAgreementEmailLayout, each found by its own id below the root.
   */
  @NonNull
  public final LinearLayoutCompat zmSignupAgreementBtnLayout;

  @NonNull
  public final Button zmSignupAgreementCancel;

  @NonNull
  public final CheckBox zmSignupAgreementCheckbox1;

  @NonNull
  public final CheckBox zmSignupAgreementCheckbox2;

  @NonNull
  public final CheckBox zmSignupAgreementCheckbox3;

  @NonNull
  public final TextView zmSignupAgreementCollectionItem;

  @NonNull
  public final Button zmSignupAgreementConfirm;

  @NonNull
  public final TextView zmSignupAgreementDesc;

  @NonNull
  public final LinearLayoutCompat zmSignupAgreementEmailLayout;

  @NonNull
  public final TextView zmSignupAgreementTermsItem;

  @NonNull
  public final TextView zmSignupAgreementTextview;

  /**
   * Private: only bind calls it, after every argument has been checked for null.
   */
  private ZmSignupKoreaAggrementBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView zmSignupAgreementApproveItem,
      @NonNull LinearLayoutCompat zmSignupAgreementBtnLayout,
      @NonNull Button zmSignupAgreementCancel, @NonNull CheckBox zmSignupAgreementCheckbox1,
      @NonNull CheckBox zmSignupAgreementCheckbox2, @NonNull CheckBox zmSignupAgreementCheckbox3,
      @NonNull TextView zmSignupAgreementCollectionItem, @NonNull Button zmSignupAgreementConfirm,
      @NonNull TextView zmSignupAgreementDesc,
      @NonNull LinearLayoutCompat zmSignupAgreementEmailLayout,
      @NonNull TextView zmSignupAgreementTermsItem, @NonNull TextView zmSignupAgreementTextview) {
    this.rootView = rootView;
    this.zmSignupAgreementApproveItem = zmSignupAgreementApproveItem;
    this.zmSignupAgreementBtnLayout = zmSignupAgreementBtnLayout;
    this.zmSignupAgreementCancel = zmSignupAgreementCancel;
    this.zmSignupAgreementCheckbox1 = zmSignupAgreementCheckbox1;
    this.zmSignupAgreementCheckbox2 = zmSignupAgreementCheckbox2;
    this.zmSignupAgreementCheckbox3 = zmSignupAgreementCheckbox3;
    this.zmSignupAgreementCollectionItem = zmSignupAgreementCollectionItem;
    this.zmSignupAgreementConfirm = zmSignupAgreementConfirm;
    this.zmSignupAgreementDesc = zmSignupAgreementDesc;
    this.zmSignupAgreementEmailLayout = zmSignupAgreementEmailLayout;
    this.zmSignupAgreementTermsItem = zmSignupAgreementTermsItem;
    this.zmSignupAgreementTextview = zmSignupAgreementTextview;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSignupKoreaAggrementBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, giving a root with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSignupKoreaAggrementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching is wanted, so the inflater returns the layout root
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.zm_signup_korea_aggrement, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSignupKoreaAggrementBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up id, so a missing view can be reported by name.
    int id;
    // The twelve lookups run in the order shown. If checkbox1 and checkbox2 are found but
    // checkbox3 is not, the break leaves id at R.id.zm_signup_agreement_checkbox3 and the later
    // lookups never run.
    missingId: {
      id = R.id.zm_signup_agreement_approve_item;
      TextView zmSignupAgreementApproveItem = ViewBindings.findChildViewById(rootView, id);
      if (zmSignupAgreementApproveItem == null) {
        break missingId;
      }

      id = R.id.zm_signup_agreement_btn_layout;
      LinearLayoutCompat zmSignupAgreementBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (zmSignupAgreementBtnLayout == null) {
        break missingId;
      }

      id = R.id.zm_signup_agreement_cancel;
      Button zmSignupAgreementCancel = ViewBindings.findChildViewById(rootView, id);
      if (zmSignupAgreementCancel == null) {
        break missingId;
      }

      id = R.id.zm_signup_agreement_checkbox1;
      // Each checkbox has its own id, so each is looked up and null-checked on its own rather than
      // as a group.
      CheckBox zmSignupAgreementCheckbox1 = ViewBindings.findChildViewById(rootView, id);
      if (zmSignupAgreementCheckbox1 == null) {
        break missingId;
      }

      id = R.id.zm_signup_agreement_checkbox2;
      CheckBox zmSignupAgreementCheckbox2 = ViewBindings.findChildViewById(rootView, id);
      if (zmSignupAgreementCheckbox2 == null) {
        break missingId;
      }

      id = R.id.zm_signup_agreement_checkbox3;
      CheckBox zmSignupAgreementCheckbox3 = ViewBindings.findChildViewById(rootView, id);
      if (zmSignupAgreementCheckbox3 == null) {
        break missingId;
      }

      id = R.id.zm_signup_agreement_collection_item;
      TextView zmSignupAgreementCollectionItem = ViewBindings.findChildViewById(rootView, id);
      if (zmSignupAgreementCollectionItem == null) {
        break missingId;
      }

      id = R.id.zm_signup_agreement_confirm;
      Button zmSignupAgreementConfirm = ViewBindings.findChildViewById(rootView, id);
      if (zmSignupAgreementConfirm == null) {
        break missingId;
      }

      id = R.id.zm_signup_agreement_desc;
      TextView zmSignupAgreementDesc = ViewBindings.findChildViewById(rootView, id);
      if (zmSignupAgreementDesc == null) {
        break missingId;
      }

      id = R.id.zm_signup_agreement_email_layout;
      // Looked up by id anywhere below the root, so it is found whether it sits directly in the
      // root or deeper.
      LinearLayoutCompat zmSignupAgreementEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (zmSignupAgreementEmailLayout == null) {
        break missingId;
      }

      id = R.id.zm_signup_agreement_terms_item;
      TextView zmSignupAgreementTermsItem = ViewBindings.findChildViewById(rootView, id);
      if (zmSignupAgreementTermsItem == null) {
        break missingId;
      }

      id = R.id.zm_signup_agreement_textview;
      TextView zmSignupAgreementTextview = ViewBindings.findChildViewById(rootView, id);
      if (zmSignupAgreementTextview == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new ZmSignupKoreaAggrementBinding((LinearLayoutCompat) rootView,
          zmSignupAgreementApproveItem, zmSignupAgreementBtnLayout, zmSignupAgreementCancel,
          zmSignupAgreementCheckbox1, zmSignupAgreementCheckbox2, zmSignupAgreementCheckbox3,
          zmSignupAgreementCollectionItem, zmSignupAgreementConfirm, zmSignupAgreementDesc,
          zmSignupAgreementEmailLayout, zmSignupAgreementTermsItem, zmSignupAgreementTextview);
    }
    // getResourceName gives the full name of the missing id, which concat appends to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
