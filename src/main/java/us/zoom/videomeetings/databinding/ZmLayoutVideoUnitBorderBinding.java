/*
 * Wraps a layout whose root is itself a ZmVideoBorderView and has no child views to find. Both
 * inflate overloads pass the new root to bind. bind checks it for null and casts it, so any root
 * of another type fails with a ClassCastException.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.component.businessline.meeting.render.extension.ZmVideoBorderView;
import us.zoom.videomeetings.R;

public final class ZmLayoutVideoUnitBorderBinding implements ViewBinding {
  @NonNull
  private final ZmVideoBorderView rootView;

  /**
   * Only bind builds this, from a root already cast to the border view.
   */
  private ZmLayoutVideoUnitBorderBinding(@NonNull ZmVideoBorderView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ZmVideoBorderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutVideoUnitBorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutVideoUnitBorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but not attaching gives the border view layout parameters from parent, and
    // the border view itself is returned.
    View root = inflater.inflate(R.layout.zm_layout_video_unit_border, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLayoutVideoUnitBorderBinding bind(@NonNull View rootView) {
    // There are no children to look up, so this null check is the only way bind rejects its input
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ZmLayoutVideoUnitBorderBinding((ZmVideoBorderView) rootView);
  }
}
