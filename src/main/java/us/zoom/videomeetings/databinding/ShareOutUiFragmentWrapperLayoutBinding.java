/*
 * Wraps a layout whose root is a FrameLayout and exposes no child views, so the binding carries
 * only its root. inflate inflates without attaching, adds the root to parent only when
 * attachToParent is true, and passes the root to bind, which rejects null and casts it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ShareOutUiFragmentWrapperLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ShareOutUiFragmentWrapperLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareOutUiFragmentWrapperLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareOutUiFragmentWrapperLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_out_ui_fragment_wrapper_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareOutUiFragmentWrapperLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires a FrameLayout root; any other view type throws ClassCastException.
    return new ShareOutUiFragmentWrapperLayoutBinding((FrameLayout) rootView);
  }
}
