package com.belrozo.videobox.confapp.meeting;

import androidx.annotation.Nullable;

import us.zoom.core.data.AppContextParams;

/**
 * The options the meeting was started or joined with, as the native conference app keeps them in
 * its app context params. An option that was not given is off.
 */
public class ConfParams {

    private static final String CONF_PARAM_NO_SHARE = "no_share";
    private static final String CONF_PARAM_NO_SWITCH_CAMERA = "no_switch_camera";
    private static final String CONF_PARAM_NO_MEETING_ERROR_MESSAGE = "no_meeting_error_message";
    private static final String CONF_PARAM_NO_DISCONNECT_AUDIO = "no_disconnect_audio";

    @Nullable
    private final AppContextParams params;

    public ConfParams(@Nullable AppContextParams params) {
        this.params = params;
    }

    public boolean isShareButtonDisabled() {
        return getBoolean(CONF_PARAM_NO_SHARE);
    }

    public boolean isSwitchCameraButtonDisabled() {
        return getBoolean(CONF_PARAM_NO_SWITCH_CAMERA);
    }

    /** Whether a failed start/join leaves the meeting without showing its error message. */
    public boolean isMbNoMeetingErrorMsg() {
        return getBoolean(CONF_PARAM_NO_MEETING_ERROR_MESSAGE);
    }

    /** Whether the meeting was started without the disconnect-audio option. */
    public boolean isDisconnectAudioDisabled() {
        return getBoolean(CONF_PARAM_NO_DISCONNECT_AUDIO);
    }

    private boolean getBoolean(String key) {
        return params != null && params.getBoolean(key, false);
    }
}
