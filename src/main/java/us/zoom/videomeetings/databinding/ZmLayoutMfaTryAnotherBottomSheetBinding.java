/*
 * Wraps the multi-factor "try another method" bottom-sheet layout in a class whose typed fields
 * point at its views. Both inflate methods build the view tree from
 * R.layout.zm_layout_mfa_try_another_bottom_sheet and then hand its root to bind. bind looks up
 * every required child by id, in a fixed order. It either builds the binding from the views it
 * found or throws with the resource name of the first id it could not find. After construction
 * nothing is reassigned, so callers read the same view objects for the life of the binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

/**
 * Immutable holder of view references. The constructor is private, so an instance comes only from
 * inflate or bind, and each of its fields has passed a null check in bind.
 */
public final class ZmLayoutMfaTryAnotherBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAuthApp;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout btnEmail;

  @NonNull
  public final LinearLayout btnRecovery;

  @NonNull
  public final LinearLayout btnSms;

  @NonNull
  public final RelativeLayout panelAuthApp;

  @NonNull
  public final RelativeLayout panelEmail;

  @NonNull
  public final RelativeLayout panelRecovry;

  @NonNull
  public final RelativeLayout panelSMS;

  /**
   * panelTitleRight and viewRight are typed as plain View, so any widget class with those ids
   * binds. The fields typed as LinearLayout, RelativeLayout, TextView or ImageButton get a cast
   * check at lookup as well.
   */
  @NonNull
  public final View panelTitleRight;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View viewRight;

  @NonNull
  public final TextView zmSignMfaEmailIcon;

  @NonNull
  public final TextView zmSigninMfaArrowView;

  @NonNull
  public final TextView zmSigninMfaArrowView1;

  @NonNull
  public final TextView zmSigninMfaArrowView2;

  @NonNull
  public final TextView zmSigninMfaArrowView3;

  @NonNull
  public final TextView zmSigninMfaAuthIcon;

  @NonNull
  public final TextView zmSigninMfaEmailDesc;

  @NonNull
  public final TextView zmSigninMfaShieldIcon;

  @NonNull
  public final TextView zmSigninMfaSmsDesc;

  @NonNull
  public final TextView zmSigninMfaSmsIcon;

  /**
   * Does no null checks of its own. It relies on bind having rejected every null lookup before
   * calling it.
   */
  private ZmLayoutMfaTryAnotherBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnAuthApp, @NonNull ImageButton btnBack, @NonNull LinearLayout btnEmail,
      @NonNull LinearLayout btnRecovery, @NonNull LinearLayout btnSms,
      @NonNull RelativeLayout panelAuthApp, @NonNull RelativeLayout panelEmail,
      @NonNull RelativeLayout panelRecovry, @NonNull RelativeLayout panelSMS,
      @NonNull View panelTitleRight, @NonNull TextView txtTitle, @NonNull View viewRight,
      @NonNull TextView zmSignMfaEmailIcon, @NonNull TextView zmSigninMfaArrowView,
      @NonNull TextView zmSigninMfaArrowView1, @NonNull TextView zmSigninMfaArrowView2,
      @NonNull TextView zmSigninMfaArrowView3, @NonNull TextView zmSigninMfaAuthIcon,
      @NonNull TextView zmSigninMfaEmailDesc, @NonNull TextView zmSigninMfaShieldIcon,
      @NonNull TextView zmSigninMfaSmsDesc, @NonNull TextView zmSigninMfaSmsIcon) {
    this.rootView = rootView;
    this.btnAuthApp = btnAuthApp;
    this.btnBack = btnBack;
    this.btnEmail = btnEmail;
    this.btnRecovery = btnRecovery;
    this.btnSms = btnSms;
    this.panelAuthApp = panelAuthApp;
    this.panelEmail = panelEmail;
    this.panelRecovry = panelRecovry;
    this.panelSMS = panelSMS;
    this.panelTitleRight = panelTitleRight;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
    this.zmSignMfaEmailIcon = zmSignMfaEmailIcon;
    this.zmSigninMfaArrowView = zmSigninMfaArrowView;
    this.zmSigninMfaArrowView1 = zmSigninMfaArrowView1;
    this.zmSigninMfaArrowView2 = zmSigninMfaArrowView2;
    this.zmSigninMfaArrowView3 = zmSigninMfaArrowView3;
    this.zmSigninMfaAuthIcon = zmSigninMfaAuthIcon;
    this.zmSigninMfaEmailDesc = zmSigninMfaEmailDesc;
    this.zmSigninMfaShieldIcon = zmSigninMfaShieldIcon;
    this.zmSigninMfaSmsDesc = zmSigninMfaSmsDesc;
    this.zmSigninMfaSmsIcon = zmSigninMfaSmsIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object on every call, with no lookup or copy.
    return rootView;
  }

  @NonNull
  public static ZmLayoutMfaTryAnotherBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent. The inflater then has no container to build layout params from, so
    // layout_ attributes on the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutMfaTryAnotherBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. The parent is used only to generate layout params.
    View root = inflater.inflate(R.layout.zm_layout_mfa_try_another_bottom_sheet, parent, false);
    // Attaching is done by hand after inflation. If attachToParent is true while parent is null,
    // addView throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLayoutMfaTryAnotherBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported by id.
    int id;
    // id is reassigned just before each lookup. When a break leaves this block, id still holds the
    // id that failed, and the code after the block reads it.
    missingId: {
      // Lookups run in the order written. If btnEmail and panelSMS were both absent, only btnEmail
      // would be reported, because its lookup comes first.
      id = R.id.btnAuthApp;
      // findChildViewById searches beneath rootView. Assigning its generic result to a
      // LinearLayout adds a cast, so a view with this id but another class throws
      // ClassCastException instead of taking the missing-view path.
      LinearLayout btnAuthApp = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthApp == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnEmail;
      LinearLayout btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btnRecovery;
      LinearLayout btnRecovery = ViewBindings.findChildViewById(rootView, id);
      if (btnRecovery == null) {
        break missingId;
      }

      id = R.id.btnSms;
      LinearLayout btnSms = ViewBindings.findChildViewById(rootView, id);
      if (btnSms == null) {
        break missingId;
      }

      id = R.id.panelAuthApp;
      RelativeLayout panelAuthApp = ViewBindings.findChildViewById(rootView, id);
      if (panelAuthApp == null) {
        break missingId;
      }

      id = R.id.panelEmail;
      RelativeLayout panelEmail = ViewBindings.findChildViewById(rootView, id);
      if (panelEmail == null) {
        break missingId;
      }

      id = R.id.panelRecovry;
      RelativeLayout panelRecovry = ViewBindings.findChildViewById(rootView, id);
      if (panelRecovry == null) {
        break missingId;
      }

      id = R.id.panelSMS;
      RelativeLayout panelSMS = ViewBindings.findChildViewById(rootView, id);
      if (panelSMS == null) {
        break missingId;
      }

      id = R.id.panelTitleRight;
      View panelTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleRight == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      id = R.id.zm_sign_mfa_email_icon;
      TextView zmSignMfaEmailIcon = ViewBindings.findChildViewById(rootView, id);
      if (zmSignMfaEmailIcon == null) {
        break missingId;
      }

      id = R.id.zm_signin_mfa_arrow_view;
      TextView zmSigninMfaArrowView = ViewBindings.findChildViewById(rootView, id);
      if (zmSigninMfaArrowView == null) {
        break missingId;
      }

      id = R.id.zm_signin_mfa_arrow_view1;
      TextView zmSigninMfaArrowView1 = ViewBindings.findChildViewById(rootView, id);
      if (zmSigninMfaArrowView1 == null) {
        break missingId;
      }

      id = R.id.zm_signin_mfa_arrow_view2;
      TextView zmSigninMfaArrowView2 = ViewBindings.findChildViewById(rootView, id);
      if (zmSigninMfaArrowView2 == null) {
        break missingId;
      }

      id = R.id.zm_signin_mfa_arrow_view3;
      TextView zmSigninMfaArrowView3 = ViewBindings.findChildViewById(rootView, id);
      if (zmSigninMfaArrowView3 == null) {
        break missingId;
      }

      id = R.id.zm_signin_mfa_auth_icon;
      TextView zmSigninMfaAuthIcon = ViewBindings.findChildViewById(rootView, id);
      if (zmSigninMfaAuthIcon == null) {
        break missingId;
      }

      id = R.id.zm_signin_mfa_email_desc;
      TextView zmSigninMfaEmailDesc = ViewBindings.findChildViewById(rootView, id);
      if (zmSigninMfaEmailDesc == null) {
        break missingId;
      }

      id = R.id.zm_signin_mfa_shield_icon;
      TextView zmSigninMfaShieldIcon = ViewBindings.findChildViewById(rootView, id);
      if (zmSigninMfaShieldIcon == null) {
        break missingId;
      }

      id = R.id.zm_signin_mfa_sms_desc;
      TextView zmSigninMfaSmsDesc = ViewBindings.findChildViewById(rootView, id);
      if (zmSigninMfaSmsDesc == null) {
        break missingId;
      }

      id = R.id.zm_signin_mfa_sms_icon;
      TextView zmSigninMfaSmsIcon = ViewBindings.findChildViewById(rootView, id);
      if (zmSigninMfaSmsIcon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all 22 children have been found. A root
      // of another type therefore fails late, with ClassCastException.
      return new ZmLayoutMfaTryAnotherBottomSheetBinding((LinearLayout) rootView, btnAuthApp, btnBack,
          btnEmail, btnRecovery, btnSms, panelAuthApp, panelEmail, panelRecovry, panelSMS,
          panelTitleRight, txtTitle, viewRight, zmSignMfaEmailIcon, zmSigninMfaArrowView,
          zmSigninMfaArrowView1, zmSigninMfaArrowView2, zmSigninMfaArrowView3, zmSigninMfaAuthIcon,
          zmSigninMfaEmailDesc, zmSigninMfaShieldIcon, zmSigninMfaSmsDesc, zmSigninMfaSmsIcon);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message. It throws Resources.NotFoundException if the id is
    // not known to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as NullPointerException, so callers that catch exceptions must catch
    // that type to handle a layout without one of these ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
