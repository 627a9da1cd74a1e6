package com.belrozo.videobox.confapp.premeeting;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.data.ConfStatusData;

/**
 * A CONF_CMD_STATUS_CHANGED message (with its status data) that arrived while the conference activity
 * was in the background.
 */
public class ZmCmdConfStatusChangedParm {
    private final int instType;
    @NonNull
    private final ConfStatusData statusData;

    public ZmCmdConfStatusChangedParm(int instType, @NonNull ConfStatusData statusData) {
        this.instType = instType;
        this.statusData = statusData;
    }

    public int getInstType() {
        return instType;
    }

    @NonNull
    public ConfStatusData getStatusData() {
        return statusData;
    }
}
