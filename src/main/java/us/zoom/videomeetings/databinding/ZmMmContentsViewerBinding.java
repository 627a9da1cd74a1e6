/*
 * Wraps the zm_mm_contents_viewer layout, whose root is itself a ViewPager, so no child lookup is
 * done and both the private root and zmMmContentViewPager refer to that same ViewPager.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import us.zoom.videomeetings.R;

public final class ZmMmContentsViewerBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  @NonNull
  public final ViewPager zmMmContentViewPager;

  private ZmMmContentsViewerBinding(@NonNull ViewPager rootView,
      @NonNull ViewPager zmMmContentViewPager) {
    this.rootView = rootView;
    this.zmMmContentViewPager = zmMmContentViewPager;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmContentsViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmContentsViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a true attachToParent adds the root to parent afterwards, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_mm_contents_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmContentsViewerBinding bind(@NonNull View rootView) {
    // There is no id lookup here that could fail on a null root, so this check makes bind throw
    // NullPointerException instead of building a binding around null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a ViewPager.
    ViewPager zmMmContentViewPager = (ViewPager) rootView;

    return new ZmMmContentsViewerBinding((ViewPager) rootView, zmMmContentViewPager);
  }
}
