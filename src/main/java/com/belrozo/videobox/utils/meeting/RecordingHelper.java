package com.belrozo.videobox.utils.meeting;

import com.belrozo.videobox.conference.helper.ConfHelper2;

/**
 * Recording tips: while the meeting is recorded with smart recording on, its turn-on tip is the one to show.
 */
public final class RecordingHelper {

    private RecordingHelper() {
    }

    public static boolean needShowSmartRecordingTips() {
        return ConfHelper2.isSmartRecordingEnabled();
    }
}
