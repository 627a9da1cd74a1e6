package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.belrozo.videobox.SimpleActivity;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Phone form of the meeting-reminder choice page; its tablet dialog form extends it. The page's
 * own content is not present here: it inflates its layout and keeps what ZMDialogFragment gives.
 */
public class ZmSelectMeetingReminderFragment extends ZMDialogFragment {
    /**
     * Reminder times; MeetingReminderHelper2 compares the stored reminder setting with these
     * ordinals. Declared in the order that helper tests them; nothing in the tree writes the setting, so
     * the order is not confirmed by any writer.
     */
    public enum reminderType {
        FIVE_MINS_BEFORE,
        TEN_MINS_BEFORE,
        FIFTY_MINS_BEFORE,
        THIRTY_MINS_BEFORE,
        ONE_HOUR_BEFORE
    }

    public static void show(@NonNull ZMActivity activity, int requestCode) {
        SimpleActivity.show(activity, ZmSelectMeetingReminderFragment.class.getName(), new Bundle(), requestCode);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_fragment_set_meeting_reminder, null);
    }
}
