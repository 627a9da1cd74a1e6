package com.belrozo.videobox.conference.viewmodel.model.ui;

/** Whether a share can be started from the present room now. */
public class ShareStatusInfo {

    private boolean shareEnabled;

    public boolean isShareEnabled() {
        return shareEnabled;
    }

    public void setShareEnabled(boolean shareEnabled) {
        this.shareEnabled = shareEnabled;
    }
}
