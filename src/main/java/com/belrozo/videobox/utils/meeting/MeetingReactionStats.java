package com.belrozo.videobox.utils.meeting;

import us.zoom.core.helper.Logger2;

/**
 * Notes from the reactions panel that a reaction or a dynamic emoji was sent (a log line).
 */
public final class MeetingReactionStats {
    private static final String TAG = "MeetingReactionStats";

    private MeetingReactionStats() {
    }

    public static void trackEmojiReactionSent() {
        Logger2.info(TAG, "trackEmojiReactionSent");
    }

    public static void trackDynamicEmojiSent() {
        Logger2.info(TAG, "trackDynamicEmojiSent");
    }
}
