/*
 * Holds the views of the zm_device_test_result_sheet layout: the ConstraintLayout root and eleven
 * public child fields, all non-null in any instance. Both inflate overloads hand the inflated root
 * to bind. bind checks ten children by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. actionSheetContainer is not looked up: it is the root view
 * itself, so that field and getRoot return the same object.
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

import us.zoom.videomeetings.R;

public final class ZmDeviceTestResultSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, so any layout or visibility change made through this field applies to
   * the whole sheet root.
   */
  @NonNull
  public final ConstraintLayout actionSheetContainer;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnEndTest;

  @NonNull
  public final TextView help;

  @NonNull
  public final ImageView statusCamera;

  @NonNull
  public final ImageView statusMicroPhone;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView txtCameraAccess;

  @NonNull
  public final TextView txtCameraPermission;

  @NonNull
  public final TextView txtMicroPhoneAccess;

  @NonNull
  public final TextView txtMicroPhonePermission;

  /**
   * Private; bind is the only caller and passes the root twice, once as rootView and once as
   * actionSheetContainer.
   */
  private ZmDeviceTestResultSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionSheetContainer, @NonNull ImageView btnClose,
      @NonNull Button btnEndTest, @NonNull TextView help, @NonNull ImageView statusCamera,
      @NonNull ImageView statusMicroPhone, @NonNull TextView tvHeader,
      @NonNull TextView txtCameraAccess, @NonNull TextView txtCameraPermission,
      @NonNull TextView txtMicroPhoneAccess, @NonNull TextView txtMicroPhonePermission) {
    this.rootView = rootView;
    this.actionSheetContainer = actionSheetContainer;
    this.btnClose = btnClose;
    this.btnEndTest = btnEndTest;
    this.help = help;
    this.statusCamera = statusCamera;
    this.statusMicroPhone = statusMicroPhone;
    this.tvHeader = tvHeader;
    this.txtCameraAccess = txtCameraAccess;
    this.txtCameraPermission = txtCameraPermission;
    this.txtMicroPhoneAccess = txtMicroPhoneAccess;
    this.txtMicroPhonePermission = txtMicroPhonePermission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmDeviceTestResultSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDeviceTestResultSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the sheet's root and not the parent. When
    // attachToParent is true, the attach happens in the addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.zm_device_test_result_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmDeviceTestResultSheetBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before a missing child could be reported.
      ConstraintLayout actionSheetContainer = (ConstraintLayout) rootView;

      // Order matters for the message: if both help and tvHeader are absent, the break happens
      // while id holds R.id.help, so only help is named.
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnEndTest;
      Button btnEndTest = ViewBindings.findChildViewById(rootView, id);
      if (btnEndTest == null) {
        break missingId;
      }

      id = R.id.help;
      TextView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.statusCamera;
      ImageView statusCamera = ViewBindings.findChildViewById(rootView, id);
      if (statusCamera == null) {
        break missingId;
      }

      id = R.id.statusMicroPhone;
      ImageView statusMicroPhone = ViewBindings.findChildViewById(rootView, id);
      if (statusMicroPhone == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.txtCameraAccess;
      TextView txtCameraAccess = ViewBindings.findChildViewById(rootView, id);
      if (txtCameraAccess == null) {
        break missingId;
      }

      id = R.id.txtCameraPermission;
      TextView txtCameraPermission = ViewBindings.findChildViewById(rootView, id);
      if (txtCameraPermission == null) {
        break missingId;
      }

      id = R.id.txtMicroPhoneAccess;
      TextView txtMicroPhoneAccess = ViewBindings.findChildViewById(rootView, id);
      if (txtMicroPhoneAccess == null) {
        break missingId;
      }

      id = R.id.txtMicroPhonePermission;
      TextView txtMicroPhonePermission = ViewBindings.findChildViewById(rootView, id);
      if (txtMicroPhonePermission == null) {
        break missingId;
      }

      // By this point all ten lookups have returned non-null views, which is what lets every field
      // carry @NonNull.
      return new ZmDeviceTestResultSheetBinding((ConstraintLayout) rootView,
          actionSheetContainer, btnClose, btnEndTest, help, statusCamera, statusMicroPhone,
          tvHeader, txtCameraAccess, txtCameraPermission, txtMicroPhoneAccess,
          txtMicroPhonePermission);
    }
    // getResourceName gives the package:type/entry form, so a missing statusCamera produces a
    // message ending in id/statusCamera.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
