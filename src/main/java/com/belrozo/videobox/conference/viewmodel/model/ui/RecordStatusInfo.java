/*
 * Snapshot of recording state: whether this user is recording, whether others are, whether the
 * cloud recording is connecting or paused, and whether it is host-only. The snapshot is fixed,
 * apart from a talk flag that can be changed. The derived checks combine these fields, so changing
 * the constructor order shifts their meaning.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

public class RecordStatusInfo {

    private final boolean isCurUserRecording;
    private final boolean isOthersRecording;
    private final boolean isCMRInConnecting;
    private final boolean isCMRPaused;
    private final boolean isHostOnlyCMREnabled;
    /**
     * Starts true; only setTalkEnabled changes it.
     */
    private boolean talkEnabled = true;

    /**
     * Parameter names differ from the fields: isSelfRecording fills isCurUserRecording and
     * isOtherRecording fills isOthersRecording.
     */
    public RecordStatusInfo(boolean isSelfRecording, boolean isOtherRecording, boolean isCMRInConnecting, boolean isCMRPaused, boolean isHostOnlyCMREnabled) {
        this.isCurUserRecording = isSelfRecording;
        this.isOthersRecording = isOtherRecording;
        this.isCMRInConnecting = isCMRInConnecting;
        this.isCMRPaused = isCMRPaused;
        this.isHostOnlyCMREnabled = isHostOnlyCMREnabled;
    }

    public boolean isCMRInConnectingState() {
        return isCMRInConnecting;
    }

    public boolean isCMRPausedState() {
        return isCMRPaused;
    }

    public boolean isCurUserRecordingState() {
        return isCurUserRecording;
    }

    public boolean isHostOnlyCMREnabledState() {
        return isHostOnlyCMREnabled;
    }

    public boolean isOthersRecordingState() {
        return isOthersRecording;
    }

    /**
     * Own recording always counts. Others' recording counts only when host-only cloud recording is
     * off. Example: self false, others true, host-only true gives false; the same with host-only
     * false gives true. The paused flag plays no part.
     */
    public boolean isRecordingActive() {
        return  isCurUserRecording || (!isHostOnlyCMREnabled && isOthersRecording);
    }

    /** The recording icon shows while a recording counts (isRecordingActive) or the cloud recording is connecting. */
    public boolean isShowRecordIcon() {
        return isRecordingActive() || isCMRInConnecting;
    }

    /** Whether the meeting lets me talk (set from the meeting's status with the recording state). */
    public boolean isTalkEnabled() {
        return talkEnabled;
    }

    public void setTalkEnabled(boolean talkEnabled) {
        this.talkEnabled = talkEnabled;
    }

    @Override
    public String toString() {
        // talkEnabled is not printed.
        return "ZmRecordStatusInfo{" +
                "isCurUserRecording=" + isCurUserRecording +
                ", isOthersRecording=" + isOthersRecording +
                ", isCMRInConnecting=" + isCMRInConnecting +
                ", isCMRPaused=" + isCMRPaused +
                ", isHostOnlyCMREnabled=" + isHostOnlyCMREnabled +
                '}';
    }
}
