/*
 * Wraps the zm_pbx_contents_viewer layout, whose root is itself a ViewPager, so getRoot and
 * zmMmContentViewPager return the same object; bind needs no child id lookup.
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

public final class ZmPbxContentsViewerBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  @NonNull
  public final ViewPager zmMmContentViewPager;

  private ZmPbxContentsViewerBinding(@NonNull ViewPager rootView,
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
  public static ZmPbxContentsViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxContentsViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_pbx_contents_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxContentsViewerBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this test rejects a null root with an exception that
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child to search for; a root of any other class throws ClassCastException at this
    // cast.
    ViewPager zmMmContentViewPager = (ViewPager) rootView;
    return new ZmPbxContentsViewerBinding((ViewPager) rootView, zmMmContentViewPager);
  }
}
