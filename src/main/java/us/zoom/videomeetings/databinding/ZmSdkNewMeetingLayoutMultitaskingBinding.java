/*
 * Wraps the multitasking variant of the new-meeting layout, exposing no child views, only its
 * ConstraintLayout root. inflate loads the layout, and bind casts the root into a new instance.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;

public final class ZmSdkNewMeetingLayoutMultitaskingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ZmSdkNewMeetingLayoutMultitaskingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSdkNewMeetingLayoutMultitaskingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSdkNewMeetingLayoutMultitaskingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached after inflation, rather than by the inflater, so that bind receives the
    // layout root. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.zm_sdk_new_meeting_layout_multitasking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSdkNewMeetingLayoutMultitaskingBinding bind(@NonNull View rootView) {
    // With no child lookups there is no id to report, so a null root is rejected by name instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ZmSdkNewMeetingLayoutMultitaskingBinding((ConstraintLayout) rootView);
  }
}
