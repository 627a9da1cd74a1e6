package com.belrozo.videobox.conference.viewmodel.model.ui;

public class MeetingStatusInfo {
    String message;
    long duration;
    boolean muted;
    boolean paused;
    /** The archive state the meeting status shows: archiving on, its options, whether to remind, the tip type. */
    boolean archiveEnabled;
    int archiveOptions;
    boolean showReminder;
    String descType;

    /**
     * The message starts empty rather than null, so getMessage stays non-null unless setMessage is
     * given null. It also starts with zero duration, not muted and not paused.
     */
    public MeetingStatusInfo() {
        this.duration = 0;
        this.muted = false;
        this.paused = false;
        this.message = "";
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isMuted() {
        return muted;
    }

    public long getDuration() {
        return duration;
    }

    public String getMessage() {
        return message;
    }


    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isArchiveEnabled() {
        return archiveEnabled;
    }

    public int getArchiveOptions() {
        return archiveOptions;
    }

    public boolean isShowReminder() {
        return showReminder;
    }

    public String getDescType() {
        return descType;
    }

    /** The archive state to show: archiving on, its options, whether to remind, and the tip type (descType). */
    public void setArchiveState(boolean archiveEnabled, int archiveOptions, boolean showReminder, String descType) {
        this.archiveEnabled = archiveEnabled;
        this.archiveOptions = archiveOptions;
        this.showReminder = showReminder;
        this.descType = descType;
    }
}
