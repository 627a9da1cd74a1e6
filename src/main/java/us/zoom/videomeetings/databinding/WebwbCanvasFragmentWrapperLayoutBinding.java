/*
 * Binds the webwb_canvas_fragment_wrapper_layout layout, whose root is a FrameLayout, and exposes
 * only that root; no children are looked up.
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

public final class WebwbCanvasFragmentWrapperLayoutBinding implements ViewBinding {
  /**
   * The wrapper FrameLayout itself; the binding holds no other views.
   */
  @NonNull
  private final FrameLayout rootView;

  private WebwbCanvasFragmentWrapperLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebwbCanvasFragmentWrapperLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no LayoutParams from the XML and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebwbCanvasFragmentWrapperLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.webwb_canvas_fragment_wrapper_layout, parent, false);
    // Calls addView on the passed parent; a null parent with attachToParent true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebwbCanvasFragmentWrapperLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a FrameLayout.
    return new WebwbCanvasFragmentWrapperLayoutBinding((FrameLayout) rootView);
  }
}
