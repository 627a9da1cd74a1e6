package com.belrozo.videobox.utils.meeting;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/** Raises and lowers the current user's hand in the current conference. */
public class RaiseHandHelper {

    private static final int CMD_USER_RAISE_HAND = 43;
    private static final int CMD_USER_LOWER_HAND = 44;

    public static boolean raiseHand() {
        return handleMyselfCmd(CMD_USER_RAISE_HAND);
    }

    public static boolean lowerHand() {
        return handleMyselfCmd(CMD_USER_LOWER_HAND);
    }

    private static boolean handleMyselfCmd(int cmd) {
        IConfInst confInst = ConfInstMgr.getInstance().getCurrentConfInst();
        CmmUser myself = confInst.getMyself();
        return myself != null && confInst.handleUserCmd(cmd, myself.getNodeId());
    }
}
