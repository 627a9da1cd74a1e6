package com.belrozo.videobox.utils.meeting;

import us.zoom.core.helper.Logger2;

/**
 * Notes meeting events from the containers (a log line).
 */
public final class MeetingEventReporter {
    private static final String TAG = "MeetingEventReporter";

    private MeetingEventReporter() {
    }

    public static void onFeccGiveUp() {
        Logger2.info(TAG, "onFeccGiveUp");
    }
}
