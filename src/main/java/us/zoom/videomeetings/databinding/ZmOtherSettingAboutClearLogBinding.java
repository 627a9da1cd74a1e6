/*
 * Wraps a layout whose root LinearLayout is also exposed as btnClearLog, so the binding needs no
 * child lookups. inflate creates the tree detached and optionally adds it to a parent; bind
 * validates and casts the root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmOtherSettingAboutClearLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This refers to the same view as rootView, so a listener set on it acts on the whole root.
   */
  @NonNull
  public final LinearLayout btnClearLog;

  private ZmOtherSettingAboutClearLogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnClearLog) {
    this.rootView = rootView;
    this.btnClearLog = btnClearLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmOtherSettingAboutClearLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmOtherSettingAboutClearLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_other_setting_about_clear_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmOtherSettingAboutClearLogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields come from a cast of the same rootView, so a root that is not a LinearLayout
    // fails here with a ClassCastException.
    LinearLayout btnClearLog = (LinearLayout) rootView;

    return new ZmOtherSettingAboutClearLogBinding((LinearLayout) rootView, btnClearLog);
  }
}
