package com.belrozo.videobox.conference.helper;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

public class ConfPermissionHelper {

    /**
     * Whether I may not unmute myself now: the meeting disables attendees' self-unmute (as the mute-all sheet
     * reads it) and I am neither host nor co-host. False for a null user.
     */
    public static boolean isSelfUnmuteBlocked(CmmUser myself) {
        if (myself == null || myself.isHostCoHost()) {
            return false;
        }
        return ConfInstMgr.getInstance().getDefaultConfInst().disabledAttendeeUnmuteSelf();
    }
}
