package com.belrozo.videobox.utils.meeting;

import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;

/**
 * The original-sound state of the current audio session: on when the microphone keeps its original input (the
 * session's setEnableMicKeepOriInput turns it on and off); offered when the session says it can be changed.
 */
public final class OriginalSoundHelper {

    private OriginalSoundHelper() {
    }

    public static boolean isOriginalSoundOn() {
        AudioSessionMgr audioMgr = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        return audioMgr != null && audioMgr.isMicKeepOriInputEnabled();
    }

    public static boolean isOriginalSoundVisible() {
        AudioSessionMgr audioMgr = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        return audioMgr != null && audioMgr.isOriginalSoundChangable();
    }
}
