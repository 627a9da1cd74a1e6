/*
 * Wraps the viewstub_meet_voice_talk_view layout, whose root view is a MeetingVoiceTalkView, in a
 * ViewBinding that holds just that root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.view.MeetingVoiceTalkView;

public final class ViewstubMeetVoiceTalkViewBinding implements ViewBinding {
  @NonNull
  private final MeetingVoiceTalkView rootView;

  private ViewstubMeetVoiceTalkViewBinding(@NonNull MeetingVoiceTalkView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MeetingVoiceTalkView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubMeetVoiceTalkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubMeetVoiceTalkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; parent, if given, is used only to compute the root's layout
    // params before the optional addView.
    View root = inflater.inflate(R.layout.viewstub_meet_voice_talk_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubMeetVoiceTalkViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    return new ViewstubMeetVoiceTalkViewBinding((MeetingVoiceTalkView) rootView);
  }
}
