/*
 * Snapshot of five recording-related flags: whether the current user is recording, whether others
 * are recording, driving mode, and whether CMR is connecting or paused. All five are set once in
 * the constructor and have no setters, so a new state needs a new event.
 */
package com.belrozo.videobox.conference.model.data.innermsg;

public class RefreshRecordEvent {
    private boolean isCurUserRecording;

    private boolean isOthersRecording;

    private boolean isInDrivingMode;

    private boolean isCMRInConnecting;

    private boolean isCMRPaused;

    /**
     * The constructor takes five booleans by position, so a swapped argument compiles without
     * error. The order is current user, others, driving mode, CMR connecting, then CMR paused.
     */
    public RefreshRecordEvent(boolean isCurUserRecording,
                              boolean isOthersRecording, boolean isInDrivingMode, boolean isCMRInConnecting,
                              boolean isCMRPaused) {
        this.isCurUserRecording = isCurUserRecording;
        this.isOthersRecording = isOthersRecording;
        this.isInDrivingMode = isInDrivingMode;
        this.isCMRInConnecting = isCMRInConnecting;
        this.isCMRPaused = isCMRPaused;
    }

    /**
     * The getter names use Cmr casing while the fields use CMR, and both forms refer to the same
     * stored values.
     */
    public boolean isCmrInConnecting() {
        return isCMRInConnecting;
    }

    public boolean isCmrPaused() {
        return isCMRPaused;
    }

    public boolean isCurUserRecording() {
        return isCurUserRecording;
    }

    public boolean isInDrivingMode() {
        return isInDrivingMode;
    }

    public boolean isOthersRecording() {
        return isOthersRecording;
    }

    @Override
    public String toString() {
        return "ZmRefreshRecordEvent{" + "isCurUserRecording=" + isCurUserRecording + ", isOthersRecording=" + isOthersRecording + ", isInDrivingMode=" + isInDrivingMode + ", isCMRInConnecting=" + isCMRInConnecting + ", isCMRPaused=" + isCMRPaused + '}';
    }
}
