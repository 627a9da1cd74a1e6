/*
 * Controls and queries recording through a native handle fixed at construction. Each method is a
 * single native call, and no state is kept in Java. The CMR methods form a set: canStartCMR and
 * canControlCMR check, startCMR, pauseCMR and resumeCMR act, and isCMRInProgress and isCMRPaused
 * report state.
 */
package com.belrozo.videobox.confapp;

/** Cloud and local recording of one conference instance. Bound to its native object by handle. */
public class RecordMgr {

    private final long mNativeHandle;

    public RecordMgr(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public boolean isCMRPaused() {
        return isCMRPausedImpl(mNativeHandle);
    }

    public boolean isRecordingInProgress() {
        return isRecordingInProgressImpl(mNativeHandle);
    }

    public boolean canStartCMR() {
        return canStartCMRImpl(mNativeHandle);
    }

    public boolean theMeetingisBeingRecording() {
        // This query, isRecordingInProgress and isCMRInProgress each reach their own native
        // method; none is derived from another here.
        return theMeetingisBeingRecordingImpl(mNativeHandle);
    }

    public boolean recordingMeetingOnCloud() {
        return recordingMeetingOnCloudImpl(mNativeHandle);
    }

    public boolean canControlCMR() {
        return canControlCMRImpl(mNativeHandle);
    }

    public boolean isMyRecordIndicatorAvailable() {
        return isMyRecordIndicatorAvailableImpl(mNativeHandle);
    }

    public boolean needPromptRecordingDisclaimer() {
        // Only reports whether the disclaimer is needed; nothing here records that it has been
        // shown.
        return needPromptRecordingDisclaimerImpl(mNativeHandle);
    }

    public boolean isCMRInProgress() {
        return isCMRInProgressImpl(mNativeHandle);
    }

    public boolean startCMR() {
        return startCMRImpl(mNativeHandle);
    }

    public boolean stopRecord(boolean force) {
        // The only stop call here, with no separate stopCMR; force is passed through unchanged,
        // and its effect is decided natively.
        return stopRecordImpl(mNativeHandle, force);
    }

    public boolean pauseCMR() {
        return pauseCMRImpl(mNativeHandle);
    }

    public boolean resumeCMR() {
        return resumeCMRImpl(mNativeHandle);
    }

    private native boolean isCMRPausedImpl(long nativeHandle);
    private native boolean isRecordingInProgressImpl(long nativeHandle);
    private native boolean canStartCMRImpl(long nativeHandle);
    private native boolean theMeetingisBeingRecordingImpl(long nativeHandle);
    private native boolean recordingMeetingOnCloudImpl(long nativeHandle);
    private native boolean canControlCMRImpl(long nativeHandle);
    private native boolean isMyRecordIndicatorAvailableImpl(long nativeHandle);
    private native boolean needPromptRecordingDisclaimerImpl(long nativeHandle);
    private native boolean isCMRInProgressImpl(long nativeHandle);
    private native boolean startCMRImpl(long nativeHandle);
    private native boolean stopRecordImpl(long nativeHandle, boolean force);
    private native boolean pauseCMRImpl(long nativeHandle);
    private native boolean resumeCMRImpl(long nativeHandle);
}
