package com.belrozo.videobox.utils.meeting;

import com.belrozo.videobox.conference.multiinst.companionmode.CompanionModeMultiInstHelper;

import us.zoom.share.base.ShareBaseSingleton;

/** Questions about the mode this device joined the meeting in. */
public final class MeetingModeUtils {

    private MeetingModeUtils() {
    }

    /**
     * The meeting's advisory messages (live stream, legal notices) are not shown on this device: it joined in
     * companion mode or as a direct-share client, the modes whose meeting notices the status bar skips too.
     */
    public static boolean shouldSkipAdvisoryMessage() {
        return CompanionModeMultiInstHelper.isInCompanionMode()
                || ShareBaseSingleton.INSTANCE.getDi().getRecordController().isDirectShareClient();
    }
}
