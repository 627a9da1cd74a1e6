package com.belrozo.videobox.conference.viewmodel.model.ui;

/** Posted under MEETING_STATUS_REFRESH_ARCHIVE: refresh the archive status, and whether to prompt its disclaimer. */
public class ArchiveRefreshData {
    private final boolean refresh;
    private final boolean promptDisclaimer;

    public ArchiveRefreshData(boolean refresh, boolean promptDisclaimer) {
        this.refresh = refresh;
        this.promptDisclaimer = promptDisclaimer;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public boolean isPromptDisclaimer() {
        return promptDisclaimer;
    }
}
