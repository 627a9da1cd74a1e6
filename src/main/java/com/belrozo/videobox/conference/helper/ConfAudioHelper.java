package com.belrozo.videobox.conference.helper;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.AudioSessionMgr;

/** Audio actions on a conference instance's audio session. */
public class ConfAudioHelper {

    private ConfAudioHelper() {
    }

    /** Stops the session's audio; false when there is no session or it did not stop. */
    public static boolean stopAudio(@Nullable AudioSessionMgr audioSessionMgr) {
        return audioSessionMgr != null && audioSessionMgr.stopAudio();
    }
}
