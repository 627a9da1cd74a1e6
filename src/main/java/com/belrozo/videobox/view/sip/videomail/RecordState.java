package com.belrozo.videobox.view.sip.videomail;

/**
 * The state of a video recording: not started, recording, or finished.
 */
public enum RecordState {
    INIT,
    RECORDING,
    RECORD_FINISHED
}
