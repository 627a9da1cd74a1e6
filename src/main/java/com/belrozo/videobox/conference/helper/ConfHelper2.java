package com.belrozo.videobox.conference.helper;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/** Questions about the running meeting and the local user, answered from the conference instances. */
public class ConfHelper2 {

    private ConfHelper2() {
    }

    public static IConfInst getConfInst() {
        return ConfInstMgr.getInstance().getCurrentConfInst();
    }

    @Nullable
    private static CmmUser getMyself() {
        return ConfInstMgr.getInstance().getCurrentConfInst().getMyself();
    }

    public static boolean isWebinar() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isWebinar();
    }

    public static boolean isE2eEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isE2EEncMeeting();
    }

    public static boolean isAutoCMRForbidManualStop() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isAutoCMRForbidManualStop();
    }

    public static boolean isSmartRecordingEnabled() {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isSmartRecordingEnabled();
    }

    public static boolean isInSilentMode() {
        CmmUser myself = getMyself();
        return myself != null && myself.inSilentMode();
    }

    public static boolean isHost() {
        CmmUser myself = getMyself();
        return myself != null && myself.isHost();
    }

    public static boolean isCoHost() {
        CmmUser myself = getMyself();
        return myself != null && myself.isCoHost();
    }

    public static boolean isHostOrCoHost() {
        CmmUser myself = getMyself();
        return myself != null && (myself.isHost() || myself.isCoHost());
    }

    public static boolean isMyselfHostOrCoHost() {
        return isHostOrCoHost();
    }

    public static boolean isMyself(int confInstType, long userId) {
        CmmUser myself = ConfInstMgr.getInstance().getConfInst(confInstType).getMyself();
        return myself != null && isSameUser(confInstType, myself.getNodeId(), confInstType, userId);
    }

    public static boolean isSelfCmd(ConfCmdData data) {
        return isMyself(data.getInstType(), data.getUserId());
    }

    /** Node ids are per instance: across instances, the same user keeps the same unique join index. */
    public static boolean isSameUser(int confInstType1, long userId1, int confInstType2, long userId2) {
        if (confInstType1 == confInstType2 && userId1 == userId2) {
            return true;
        }
        CmmUser user1 = ConfInstMgr.getInstance().getConfInst(confInstType1).getUserById(userId1);
        CmmUser user2 = ConfInstMgr.getInstance().getConfInst(confInstType2).getUserById(userId2);
        return user1 != null && user2 != null && user1.getUniqueJoinIndex() == user2.getUniqueJoinIndex();
    }
}
