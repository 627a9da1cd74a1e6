package com.belrozo.videobox.utils;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;

import us.zoom.libtools.utils.StringUtils;

/** Questions about the users of a meeting instance. */
public class ZmUserUtils {

    private ZmUserUtils() {
    }

    /** Whether that user of the meeting is signed in with the same account as me. */
    public static boolean isSameAccountUser(int confInstType, long userId) {
        IConfInst confInst = ConfInstMgr.getInstance().getConfInst(confInstType);
        CmmUser user = confInst.getUserById(userId);
        CmmUser myself = confInst.getMyself();
        if (user == null || myself == null) {
            return false;
        }
        String accountId = user.getUserZoomID();
        return !StringUtils.isEmptyOrNull(accountId) && accountId.equals(myself.getUserZoomID());
    }
}
