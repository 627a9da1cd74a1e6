/*
 * Wraps a layout whose root is a ZmSNTLabelViewGroup, with no children looked up by id, so the
 * binding holds only that root. inflate builds R.layout.zm_layout_video_unit_smart_name_tag and
 * passes it to bind, which rejects null and casts.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.component.businessline.meeting.render.extension.ZmSNTLabelViewGroup;
import us.zoom.videomeetings.R;

public final class ZmLayoutVideoUnitSmartNameTagBinding implements ViewBinding {
  @NonNull
  private final ZmSNTLabelViewGroup rootView;

  private ZmLayoutVideoUnitSmartNameTagBinding(@NonNull ZmSNTLabelViewGroup rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ZmSNTLabelViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutVideoUnitSmartNameTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutVideoUnitSmartNameTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_layout_video_unit_smart_name_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLayoutVideoUnitSmartNameTagBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so a null root is stopped here with a named exception
    // instead of being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class makes this cast throw ClassCastException.
    return new ZmLayoutVideoUnitSmartNameTagBinding((ZmSNTLabelViewGroup) rootView);
  }
}
