/*
 * Mutable details shown while waiting to join a meeting: meeting id, topic, waiting message, start
 * time and resource ids, plus three panel visibility flags. The flags start true and the two
 * resource ids start at -1. hasStartTime and hasTimeText turn the raw start time and text id into
 * yes-or-no checks.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

public class WaitJoinInfo {

    private String meetingId;

    private String waitingMessage;

    private boolean showPanelDate = true;

    private boolean showPanelTime = true;

    private String topic;

    private long startTime;

    /**
     * Stays -1 until a setter runs; waitingMessage and waitingMessageId are separate fields, and
     * nothing here keeps them in step.
     */
    private int waitingMessageId = -1;

    private boolean showPanelForScheduler = true;

    /**
     * Read by getTxtResourceId, hasTimeText and getTimeText alike, so all three report the same
     * stored id.
     */
    private int txtResourceId = -1;

    public String getMeetingId() {
        return meetingId;
    }

    public void setWaitingMessage(String waitingMessage) {
        this.waitingMessage = waitingMessage;
    }

    public String getWaitingMessage() {
        return waitingMessage;
    }

    public String getTopic() {
        return topic;
    }

    public int getTxtResourceId() {
        return txtResourceId;
    }

    public int getWaitingMessageId() {
        return waitingMessageId;
    }

    public boolean isShowPanelDate() {
        return showPanelDate;
    }

    public boolean isShowPanelForScheduler() {
        return showPanelForScheduler;
    }

    public boolean isShowPanelTime() {
        return showPanelTime;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, so a null topic prints as 'null'.
        return "ZmWaitJoinInfo{"
                + "mTopic='" + topic + '\''
                + ", mMeetingId='" + meetingId + '\''
                + ", isShowPanelDate=" + showPanelDate
                + ", isShowPanelTime=" + showPanelTime
                + ", mStartTime=" + startTime
                + ", mTxtWaitingMessageId=" + waitingMessageId
                + ", isShowPanelForScheduler=" + showPanelForScheduler
                + '}';
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setShowPanelDate(boolean showPanelDate) {
        this.showPanelDate = showPanelDate;
    }

    public void setWaitingMessageId(int waitingMessageId) {
        this.waitingMessageId = waitingMessageId;
    }

    public void setShowPanelTime(boolean showPanelTime) {
        this.showPanelTime = showPanelTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setShowPanelForScheduler(boolean showPanelForScheduler) {
        this.showPanelForScheduler = showPanelForScheduler;
    }

    public void setTxtResourceId(int txtResourceId) {
        this.txtResourceId = txtResourceId;
    }

    /** The meeting has a scheduled start time (seconds). */
    public boolean hasStartTime() {
        // Only strictly positive values count: the default 0 gives false, any negative value gives
        // false, and 1 gives true.
        return startTime > 0;
    }

    /** A text shown in the time row when there is no start time, such as that the meeting recurs. */
    public boolean hasTimeText() {
        // False at the default -1; any other value, including 0, gives true.
        return txtResourceId != -1;
    }

    public int getTimeText() {
        return txtResourceId;
    }
}
