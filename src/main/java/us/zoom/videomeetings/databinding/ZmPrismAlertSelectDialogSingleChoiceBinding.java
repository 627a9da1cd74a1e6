/*
 * Binds the single-choice row of the select dialog, a layout made of one ZMPrismCheckedTextView
 * that is both the root and text1. inflate builds
 * R.layout.zm_prism_alert_select_dialog_single_choice without attaching it, adds it to the parent
 * only when attachToParent is true, and then calls bind. bind throws a NullPointerException for a
 * null root, otherwise casts the root and returns a binding holding it in both fields.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.text.ZMPrismCheckedTextView;
import us.zoom.videomeetings.R;

public final class ZmPrismAlertSelectDialogSingleChoiceBinding implements ViewBinding {
  @NonNull
  private final ZMPrismCheckedTextView rootView;

  @NonNull
  public final ZMPrismCheckedTextView text1;

  private ZmPrismAlertSelectDialogSingleChoiceBinding(@NonNull ZMPrismCheckedTextView rootView,
      @NonNull ZMPrismCheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ZMPrismCheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPrismAlertSelectDialogSingleChoiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismAlertSelectDialogSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the row rather than the parent, so the cast in bind
    // applies to the row; the addView below does the attaching.
    View root = inflater.inflate(R.layout.zm_prism_alert_select_dialog_single_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPrismAlertSelectDialogSingleChoiceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only check on the view's type. Anything other than a ZMPrismCheckedTextView
    // ends in a ClassCastException here.
    ZMPrismCheckedTextView text1 = (ZMPrismCheckedTextView) rootView;

    return new ZmPrismAlertSelectDialogSingleChoiceBinding((ZMPrismCheckedTextView) rootView,
        text1);
  }
}
