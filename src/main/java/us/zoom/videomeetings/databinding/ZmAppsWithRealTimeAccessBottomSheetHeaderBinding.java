/*
 * Inflates or wraps zm_apps_with_real_time_access_bottom_sheet_header and holds its two required
 * ZMCommonTextView children under a LinearLayout root. Both inflate overloads return through bind,
 * which resolves txtAppsDesc and then txtAppsTitle. If either cannot be found, it throws naming
 * the first missing one; the private constructor stores them only when both exist.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmAppsWithRealTimeAccessBottomSheetHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView txtAppsDesc;

  @NonNull
  public final ZMCommonTextView txtAppsTitle;

  private ZmAppsWithRealTimeAccessBottomSheetHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView txtAppsDesc, @NonNull ZMCommonTextView txtAppsTitle) {
    this.rootView = rootView;
    this.txtAppsDesc = txtAppsDesc;
    this.txtAppsTitle = txtAppsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAppsWithRealTimeAccessBottomSheetHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params until it is attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAppsWithRealTimeAccessBottomSheetHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_apps_with_real_time_access_bottom_sheet_header, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAppsWithRealTimeAccessBottomSheetHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.txtAppsDesc;
      ZMCommonTextView txtAppsDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtAppsDesc == null) {
        break missingId;
      }

      // Reached only once txtAppsDesc was found, so a failure here reports txtAppsTitle.
      id = R.id.txtAppsTitle;
      ZMCommonTextView txtAppsTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAppsTitle == null) {
        break missingId;
      }

      // The LinearLayout cast fails with ClassCastException if the layout root is of another type.
      return new ZmAppsWithRealTimeAccessBottomSheetHeaderBinding((LinearLayout) rootView,
          txtAppsDesc, txtAppsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
