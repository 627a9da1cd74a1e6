/*
 * Binds the viewstub_meet_voice_record_talk_view layout, whose root is a
 * MeetingVoiceTalkRecordView, without looking up any child views. The one-argument inflate passes
 * a null parent and false, and every path ends in bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.view.MeetingVoiceTalkRecordView;

public final class ViewstubMeetVoiceRecordTalkViewBinding implements ViewBinding {
  @NonNull
  private final MeetingVoiceTalkRecordView rootView;

  private ViewstubMeetVoiceRecordTalkViewBinding(@NonNull MeetingVoiceTalkRecordView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MeetingVoiceTalkRecordView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubMeetVoiceRecordTalkViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from the XML are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubMeetVoiceRecordTalkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewstub_meet_voice_record_talk_view, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubMeetVoiceRecordTalkViewBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail with the message rootView instead of failing at
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewstubMeetVoiceRecordTalkViewBinding((MeetingVoiceTalkRecordView) rootView);
  }
}
