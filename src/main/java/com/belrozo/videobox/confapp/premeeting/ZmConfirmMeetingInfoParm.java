package com.belrozo.videobox.confapp.premeeting;

/**
 * A JB_CONFIRM_MEETING_INFO message that arrived while the conference activity was in the background.
 */
public class ZmConfirmMeetingInfoParm {
    private final int instType;

    public ZmConfirmMeetingInfoParm(int instType) {
        this.instType = instType;
    }

    public int getInstType() {
        return instType;
    }
}
