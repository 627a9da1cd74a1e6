/*
 * Wraps a layout whose root is itself a ZmWatermarkView, with no child views to find, so the
 * binding holds only that root. inflate builds R.layout.zm_layout_video_unit_watermark and passes
 * it to bind, which rejects null and casts.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.component.businessline.meeting.render.extension.ZmWatermarkView;
import us.zoom.videomeetings.R;

public final class ZmLayoutVideoUnitWatermarkBinding implements ViewBinding {
  @NonNull
  private final ZmWatermarkView rootView;

  private ZmLayoutVideoUnitWatermarkBinding(@NonNull ZmWatermarkView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ZmWatermarkView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutVideoUnitWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutVideoUnitWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_layout_video_unit_watermark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLayoutVideoUnitWatermarkBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so a null root is stopped here with an exception naming the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class makes this cast throw ClassCastException.
    return new ZmLayoutVideoUnitWatermarkBinding((ZmWatermarkView) rootView);
  }
}
