package com.belrozo.videobox.conference.viewmodel.model.ui;

/** What the meeting status area is asked to read again: the archive status and the AI summary status. */
public class StatusRefreshRequest {
    private final boolean refreshArchive;
    private final boolean refreshSummary;

    public StatusRefreshRequest(boolean refreshArchive, boolean refreshSummary) {
        this.refreshArchive = refreshArchive;
        this.refreshSummary = refreshSummary;
    }

    public boolean isRefreshArchive() {
        return refreshArchive;
    }

    public boolean isRefreshSummary() {
        return refreshSummary;
    }
}
