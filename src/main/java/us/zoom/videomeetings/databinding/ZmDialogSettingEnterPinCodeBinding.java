/*
 * Binds the zm_dialog_setting_enter_pin_code layout, whose root is a ConstraintLayout, to its two
 * EditText fields, etExtension and etPin; inflation goes through bind, which throws and names the
 * first id it cannot find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.R;

public final class ZmDialogSettingEnterPinCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etExtension;

  @NonNull
  public final EditText etPin;

  private ZmDialogSettingEnterPinCodeBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final EditText etExtension, @NonNull final EditText etPin) {
    this.rootView = rootView;
    this.etExtension = etExtension;
    this.etPin = etPin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmDialogSettingEnterPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated without attaching, and the root is added to parent only when
   * attachToParent is true; parent must then be non-null.
   */
  @NonNull
  public static ZmDialogSettingEnterPinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_dialog_setting_enter_pin_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmDialogSettingEnterPinCodeBinding bind(@NonNull View rootView) {
    // Lookups run extension first, then pin, so if both ids are absent the message names
    // et_extension. The Java field names drop the underscores of the resource ids.
    int id;
    missingId: {
      id = R.id.et_extension;
      EditText etExtension = ViewBindings.findChildViewById(rootView, id);
      if (etExtension == null) {
        break missingId;
      }

      id = R.id.et_pin;
      EditText etPin = ViewBindings.findChildViewById(rootView, id);
      if (etPin == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or a subclass, or this cast throws ClassCastException.
      return new ZmDialogSettingEnterPinCodeBinding((ConstraintLayout) rootView, etExtension, etPin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
