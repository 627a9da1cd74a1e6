/*
 * Network join failure: never a webinar attendee and without attendee join info, plus a network
 * error code set after construction.
 */
package com.belrozo.videobox.broadcast.model.conf;

import androidx.annotation.Nullable;

/** Join failed on the network; carries the last network error code. */
public class NetworkJoinError extends JoinError {
    /**
     * 0 until setNetworkErrorCode is called.
     */
    private int networkErrorCode;

    public NetworkJoinError(boolean needReportProblem, int errorCode, @Nullable String errorDesc, @Nullable String meetingNumber) {
        super(needReportProblem, errorCode, errorDesc, false, null, meetingNumber);
    }

    public int getNetworkErrorCode() {
        return networkErrorCode;
    }

    public void setNetworkErrorCode(int networkErrorCode) {
        this.networkErrorCode = networkErrorCode;
    }
}
