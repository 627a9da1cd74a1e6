package com.belrozo.videobox.utils.meeting;

import androidx.annotation.NonNull;

import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.ptapp.ZMPTIMeetingMgr;

import us.zoom.core.helper.Logger2;

/** The meetings tab's part in a tab switch of the home screen's navigation bar. */
public final class MeetingTabHelper {
    private static final String TAG = "MeetingTabHelper";
    /** The meetings tab's unique id in the navigation bar. */
    public static final String TAB_MEETINGS = "meetings";

    private MeetingTabHelper() {
    }

    /** Selecting the meetings tab refreshes its meeting list quietly, with the calendar events when they are merged in. */
    public static void handleTabSelected(@NonNull IMActivity activity, @NonNull String uniqueId) {
        if (!TAB_MEETINGS.equals(uniqueId) || activity.isFinishing()) {
            return;
        }
        ZMPTIMeetingMgr meetingMgr = ZMPTIMeetingMgr.getInstance();
        meetingMgr.pullCloudMeetings(false, meetingMgr.isMergeCalendarAndMeetingDataEnabled(), true);
    }

    /** Reports the tab switch to the app log. */
    public static void reportTabSelected(@NonNull IMActivity activity, @NonNull String uniqueId) {
        Logger2.info(TAG, "tab selected: %s, activity=%s", uniqueId, activity.getClass().getSimpleName());
    }
}
