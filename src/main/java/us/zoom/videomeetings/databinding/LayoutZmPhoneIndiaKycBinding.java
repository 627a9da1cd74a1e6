/*
 * Binds an alert banner layout rooted in a LinearLayout, with two image views, an inner
 * LinearLayout and two text views. bind resolves imgAlert, imgAlertClose, linAlert, txtAlert and
 * txt_try in that order. It builds the binding only when all five exist, so callers can use every
 * field without null checks.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class LayoutZmPhoneIndiaKycBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAlert;

  @NonNull
  public final ImageView imgAlertClose;

  /**
   * This is a separate child found by id, distinct from the root, unlike the root-reusing fields
   * in the top-bar, empty-view and view-pager bindings.
   */
  @NonNull
  public final LinearLayout linAlert;

  @NonNull
  public final TextView txtAlert;

  @NonNull
  public final TextView txtTry;

  private LayoutZmPhoneIndiaKycBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgAlert, @NonNull ImageView imgAlertClose,
      @NonNull LinearLayout linAlert, @NonNull TextView txtAlert, @NonNull TextView txtTry) {
    this.rootView = rootView;
    this.imgAlert = imgAlert;
    this.imgAlertClose = imgAlertClose;
    this.linAlert = linAlert;
    this.txtAlert = txtAlert;
    this.txtTry = txtTry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZmPhoneIndiaKycBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZmPhoneIndiaKycBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, sets the root's layout params. Attaching is left to the explicit
    // addView below, so bind always receives this layout's root.
    View root = inflater.inflate(R.layout.layout_zm_phone_india_kyc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZmPhoneIndiaKycBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imgAlert;
      ImageView imgAlert = ViewBindings.findChildViewById(rootView, id);
      if (imgAlert == null) {
        break missingId;
      }

      id = R.id.imgAlertClose;
      ImageView imgAlertClose = ViewBindings.findChildViewById(rootView, id);
      if (imgAlertClose == null) {
        break missingId;
      }

      id = R.id.linAlert;
      LinearLayout linAlert = ViewBindings.findChildViewById(rootView, id);
      if (linAlert == null) {
        break missingId;
      }

      id = R.id.txtAlert;
      TextView txtAlert = ViewBindings.findChildViewById(rootView, id);
      if (txtAlert == null) {
        break missingId;
      }

      // The field is txtTry but the resource id is txt_try, so the exception text uses the
      // underscore name.
      id = R.id.txt_try;
      TextView txtTry = ViewBindings.findChildViewById(rootView, id);
      if (txtTry == null) {
        break missingId;
      }

      return new LayoutZmPhoneIndiaKycBinding((LinearLayout) rootView, imgAlert, imgAlertClose,
          linAlert, txtAlert, txtTry);
    }
    // Example: if only txt_try is absent, the four earlier lookups succeed and the message ends
    // with id/txt_try.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
