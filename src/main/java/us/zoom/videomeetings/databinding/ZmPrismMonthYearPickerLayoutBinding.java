/*
 * Binds the month-year picker layout: a frame-layout root holding a linear container named
 * dateContainer and a separate view named selectedItemBg. Inflate builds the tree from the
 * resource and hands the root to bind. Bind looks up both children in order and returns a binding
 * only if both are present.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.baseview.ZMPrismView;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.videomeetings.R;

public final class ZmPrismMonthYearPickerLayoutBinding implements ViewBinding {
  @NonNull
  private final ZMPrismFrameLayout rootView;

  @NonNull
  public final ZMPrismLinearLayout dateContainer;

  @NonNull
  public final ZMPrismView selectedItemBg;

  /**
   * Private; instances exist only after bind has found both children.
   */
  private ZmPrismMonthYearPickerLayoutBinding(@NonNull ZMPrismFrameLayout rootView,
      @NonNull ZMPrismLinearLayout dateContainer, @NonNull ZMPrismView selectedItemBg) {
    this.rootView = rootView;
    this.dateContainer = dateContainer;
    this.selectedItemBg = selectedItemBg;
  }

  @Override
  @NonNull
  public ZMPrismFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPrismMonthYearPickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismMonthYearPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params; attaching is left to the addView
    // below.
    View root = inflater.inflate(R.layout.zm_prism_month_year_picker_layout, parent, false);
    // attachToParent true with a null parent fails at addView, so pass a parent whenever
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPrismMonthYearPickerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // dateContainer is checked first, so if both children are missing the error names
    // dateContainer.
    missingId: {
      id = R.id.dateContainer;
      ZMPrismLinearLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.selectedItemBg;
      ZMPrismView selectedItemBg = ViewBindings.findChildViewById(rootView, id);
      if (selectedItemBg == null) {
        break missingId;
      }

      // The root must be a ZMPrismFrameLayout; another type throws a ClassCastException.
      return new ZmPrismMonthYearPickerLayoutBinding((ZMPrismFrameLayout) rootView, dateContainer,
          selectedItemBg);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
