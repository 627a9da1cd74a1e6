package com.belrozo.videobox.conference.model.message;

/** Alert dialogs the conference screen can show. */
public enum ZmAlertDialogType {
    BANDWIDTH_LIMIT_DISABLE_VIDEO,
    CMR_TIMEOUT_MESSAGE,
    ON_RECEIVE_SWITCH_CLINICAL_NOTE_REQUEST,
    POLLING_RETRIEVE_DOC_FAILED,
    PROCTORING_MODE_STOPPED
}
