/*
 * Decides whether immersive mode and layout mode apply, using GR state, the current conference
 * instance type and the default instance's settings.
 */
package com.belrozo.videobox.conference.multiinst.immersive;

import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.MeetingCommonUtils;

public class ImmersiveModeHelper {
    /**
     * True only when the instance-level check passes and the app-wide immersive setting from
     * MeetingCommonUtils is also on.
     */
    public static boolean isImmersiveAvailable() {
        return isImmersiveModeActive() && MeetingCommonUtils.isImmersiveModeOn();
    }

    /**
     * In GR, the native immersive-mode disabled flag overrides the default instance's setting.
     * Outside GR, the current instance must also be type 1.
     */
    public static boolean isImmersiveModeActive() {
        if (GRMgr.getInstance().isInGR()) {
            if (com.belrozo.videobox.confapp.meeting.immersive.ZmImmersiveMgr.getInstance().isImmerseModeDisabled()) {
                return false;
            }
            return ConfInstMgr.getInstance().getDefaultConfInst().isImmerseModeOn();
        }
        return ConfInstMgr.getInstance().getCurrentConfInst().getConfinstType() == 1 && ConfInstMgr.getInstance().getDefaultConfInst().isImmerseModeOn();
    }

    public static boolean isLayoutModeActive() {
        // Only instance types 1 and 4 count; any other current type, for example 5, returns false.
        int confInstType = ConfInstMgr.getInstance().getCurrentConfInstType();
        return confInstType == 1 || confInstType == 4;
    }
}
