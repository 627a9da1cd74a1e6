/*
 * Binds the multi-choice row of the select dialog, whose whole tree is one ZMPrismCheckedTextView
 * that also serves as text1. inflate builds R.layout.zm_prism_alert_select_dialog_multi_choice
 * detached, adds it to the parent only when attachToParent is true, and then calls bind. bind
 * rejects a null root with a NullPointerException, then casts the root and stores it twice, as
 * root and as text1.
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

public final class ZmPrismAlertSelectDialogMultiChoiceBinding implements ViewBinding {
  @NonNull
  private final ZMPrismCheckedTextView rootView;

  @NonNull
  public final ZMPrismCheckedTextView text1;

  private ZmPrismAlertSelectDialogMultiChoiceBinding(@NonNull ZMPrismCheckedTextView rootView,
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
  public static ZmPrismAlertSelectDialogMultiChoiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismAlertSelectDialogMultiChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the checked row itself; the parent only supplies
    // layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.zm_prism_alert_select_dialog_multi_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPrismAlertSelectDialogMultiChoiceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup by id is done because the row is the root. A root of any other type fails this
    // cast with a ClassCastException.
    ZMPrismCheckedTextView text1 = (ZMPrismCheckedTextView) rootView;

    return new ZmPrismAlertSelectDialogMultiChoiceBinding((ZMPrismCheckedTextView) rootView,
        text1);
  }
}
