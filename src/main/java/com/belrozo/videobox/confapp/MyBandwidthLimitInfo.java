/*
 * Immutable pair of flags saying whether sending video and receiving video are disabled; both are
 * set once in the constructor.
 */
package com.belrozo.videobox.confapp;

/** The video limits the account's bandwidth setting puts on this client. */
public class MyBandwidthLimitInfo {
    private final boolean disableSendVideo;
    private final boolean disableReceiveVideo;

    public MyBandwidthLimitInfo(boolean disableSendVideo, boolean disableReceiveVideo) {
        this.disableSendVideo = disableSendVideo;
        this.disableReceiveVideo = disableReceiveVideo;
    }

    public boolean isDisableSendVideo() {
        return disableSendVideo;
    }

    public boolean isDisableReceiveVideo() {
        return disableReceiveVideo;
    }
}
