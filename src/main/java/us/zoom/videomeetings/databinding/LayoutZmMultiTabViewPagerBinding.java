/*
 * Wraps a layout whose root is itself a ViewPager2, with no children bound. bind only checks for
 * null and casts, so rootView and viewPager are the same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import us.zoom.videomeetings.R;

public final class LayoutZmMultiTabViewPagerBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  @NonNull
  public final ViewPager2 viewPager;

  private LayoutZmMultiTabViewPagerBinding(@NonNull ViewPager2 rootView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZmMultiTabViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZmMultiTabViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the pager itself, which bind needs to cast; a true value would
    // return the parent instead.
    View root = inflater.inflate(R.layout.layout_zm_multi_tab_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZmMultiTabViewPagerBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path. A null root throws with the message
    // rootView instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    ViewPager2 viewPager = (ViewPager2) rootView;

    return new LayoutZmMultiTabViewPagerBinding((ViewPager2) rootView, viewPager);
  }
}
