/*
 * Wraps a layout whose root is itself a ZmOldWatermarkView and that has no child views to look up,
 * so the binding holds only that root. inflate builds R.layout.zm_layout_video_unit_old_watermark
 * and passes it to bind, which rejects null and casts.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmOldWatermarkView;

import us.zoom.videomeetings.R;

public final class ZmLayoutVideoUnitOldWatermarkBinding implements ViewBinding {
  @NonNull
  private final ZmOldWatermarkView rootView;

  private ZmLayoutVideoUnitOldWatermarkBinding(@NonNull ZmOldWatermarkView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ZmOldWatermarkView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutVideoUnitOldWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutVideoUnitOldWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_layout_video_unit_old_watermark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLayoutVideoUnitOldWatermarkBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here with a named exception
    // instead of being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class makes this cast throw ClassCastException.
    return new ZmLayoutVideoUnitOldWatermarkBinding((ZmOldWatermarkView) rootView);
  }
}
