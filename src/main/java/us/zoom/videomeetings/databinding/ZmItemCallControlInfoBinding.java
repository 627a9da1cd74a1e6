/*
 * Wraps a layout whose root is itself a ZMCommonTextView and which has no child views to look up,
 * so the binding exposes just that root. inflate loads the layout and delegates to bind, which
 * only checks and casts the root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.R;

public final class ZmItemCallControlInfoBinding implements ViewBinding {
  @NonNull
  private final ZMCommonTextView rootView;

  private ZmItemCallControlInfoBinding(@NonNull ZMCommonTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ZMCommonTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmItemCallControlInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmItemCallControlInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_item_call_control_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmItemCallControlInfoBinding bind(@NonNull View rootView) {
    // With no children there is no ID to report, so a null root gets this plain message instead of
    // the missing-view form.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ZMCommonTextView.
    return new ZmItemCallControlInfoBinding((ZMCommonTextView) rootView);
  }
}
