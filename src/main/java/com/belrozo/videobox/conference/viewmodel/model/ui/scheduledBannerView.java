package com.belrozo.videobox.conference.viewmodel.model.ui;

/** A user command to be spoken for accessibility: the command and the user id it concerns. */
public class scheduledBannerView {
    private final int cmd;
    private final long userId;

    public scheduledBannerView(int cmd, long userId) {
        this.cmd = cmd;
        this.userId = userId;
    }

    public int getCmd() {
        return cmd;
    }

    public long getUserId() {
        return userId;
    }
}
