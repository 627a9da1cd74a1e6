package com.belrozo.videobox.confapp.premeeting;

import androidx.annotation.NonNull;

/**
 * A JB_CONFIRM_MEETING_STATUS message (with its Boolean payload) that arrived while the conference
 * activity was in the background.
 */
public class ZmConfirmMeetingStatusParam {
    private final int instType;
    @NonNull
    private final Boolean status;

    public ZmConfirmMeetingStatusParam(int instType, @NonNull Boolean status) {
        this.instType = instType;
        this.status = status;
    }

    public int getInstType() {
        return instType;
    }

    @NonNull
    public Boolean getStatus() {
        return status;
    }
}
