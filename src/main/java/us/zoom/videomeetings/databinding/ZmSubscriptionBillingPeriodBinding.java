/*
 * Wraps zm_subscription_billing_period, exposing its ConstraintLayout root and eight required
 * children: a back button, a title bar, a dynamic-size title, an options label and a
 * text-plus-image pair for each of the monthly and yearly choices. Both inflate overloads build
 * the root view and hand it to bind. bind resolves every child in a fixed order, throwing on the
 * first one missing, so a constructed instance never holds a null field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.R;

public final class ZmSubscriptionBillingPeriodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  /**
   * Paired with txtMonthly, as imgYearly is with txtYearly; bind requires all four views, so
   * neither billing option can be left out of the layout.
   */
  @NonNull
  public final ImageView imgMonthly;

  @NonNull
  public final ImageView imgYearly;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final TextView txtBillingOptions;

  @NonNull
  public final TextView txtMonthly;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final TextView txtYearly;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ZmSubscriptionBillingPeriodBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBack, @NonNull ImageView imgMonthly, @NonNull ImageView imgYearly,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull TextView txtBillingOptions,
      @NonNull TextView txtMonthly, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull TextView txtYearly) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.imgMonthly = imgMonthly;
    this.imgYearly = imgYearly;
    this.panelTitleBar = panelTitleBar;
    this.txtBillingOptions = txtBillingOptions;
    this.txtMonthly = txtMonthly;
    this.txtTitle = txtTitle;
    this.txtYearly = txtYearly;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSubscriptionBillingPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSubscriptionBillingPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root instead of parent while parent supplies layout params;
    // the manual addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zm_subscription_billing_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSubscriptionBillingPeriodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every lookup starts from rootView, so the order of these blocks decides only which missing
      // view is reported first, not whether a given view is found.
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.imgMonthly;
      ImageView imgMonthly = ViewBindings.findChildViewById(rootView, id);
      if (imgMonthly == null) {
        break missingId;
      }

      id = R.id.imgYearly;
      ImageView imgYearly = ViewBindings.findChildViewById(rootView, id);
      if (imgYearly == null) {
        break missingId;
      }

      // The title bar is looked up like any other child, on its own, separate from btnBack and
      // txtTitle.
      id = R.id.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = R.id.txtBillingOptions;
      TextView txtBillingOptions = ViewBindings.findChildViewById(rootView, id);
      if (txtBillingOptions == null) {
        break missingId;
      }

      id = R.id.txtMonthly;
      TextView txtMonthly = ViewBindings.findChildViewById(rootView, id);
      if (txtMonthly == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtYearly;
      TextView txtYearly = ViewBindings.findChildViewById(rootView, id);
      if (txtYearly == null) {
        break missingId;
      }

      return new ZmSubscriptionBillingPeriodBinding((ConstraintLayout) rootView, btnBack,
          imgMonthly, imgYearly, panelTitleBar, txtBillingOptions, txtMonthly, txtTitle, txtYearly);
    }
    // id holds the first failed lookup: if btnBack, both images and the title bar are found but
    // txtBillingOptions is absent, id is R.id.txtBillingOptions and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
