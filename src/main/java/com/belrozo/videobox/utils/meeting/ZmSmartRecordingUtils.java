/*
 * Decides whether a request for the host to start recording may be sent now, and turns a refusal
 * into text for the user. checkRequestRecordingStatus returns one of the STATUS codes, and
 * getRequestFailedMessage maps that code to a localized string.
 */
package com.belrozo.videobox.utils.meeting;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.helper.ConfHelper2;

import us.zoom.videomeetings.R;

/** Whether I may ask the host to start smart recording now, and why not. */
public class ZmSmartRecordingUtils {

    public static final int STATUS_OK = 0;
    public static final int STATUS_NOT_ENABLED = 1;
    public static final int STATUS_ALREADY_RECORDING = 2;
    public static final int STATUS_REQUEST_NOT_ALLOWED = 3;

    /**
     * The checks run in a fixed order and the first failing one wins, so with smart recording off
     * while recording is already on, the result is STATUS_NOT_ENABLED, not
     * STATUS_ALREADY_RECORDING.
     */
    public static int checkRequestRecordingStatus() {
        if (!ConfHelper2.isSmartRecordingEnabled()) {
            return STATUS_NOT_ENABLED;
        }
        if (ConfHelper2.isRecordingOn()) {
            return STATUS_ALREADY_RECORDING;
        }
        if (!ConfHelper2.canRequestHostRecord()) {
            return STATUS_REQUEST_NOT_ALLOWED;
        }
        return STATUS_OK;
    }

    @NonNull
    public static String getRequestFailedMessage(@NonNull Context context, int status) {
        switch (status) {
            case STATUS_NOT_ENABLED:
                return context.getString(R.string.zm_msg_request_host_record_not_enabled_e);
            case STATUS_ALREADY_RECORDING:
                return context.getString(R.string.zm_msg_request_host_record_already_recording_e);
            case STATUS_REQUEST_NOT_ALLOWED:
                return context.getString(R.string.zm_msg_request_host_record_not_allowed_e);
            // Any other code, STATUS_OK included, gets the generic failure text.
            default:
                return context.getString(R.string.zm_msg_request_host_record_failed_643568);
        }
    }
}
