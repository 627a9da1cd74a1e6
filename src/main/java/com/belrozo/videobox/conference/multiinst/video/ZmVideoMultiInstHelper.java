package com.belrozo.videobox.conference.multiinst.video;

import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/** Video sessions of the conference instances: the default, the current and one by instance type. */
public class ZmVideoMultiInstHelper {

    private ZmVideoMultiInstHelper() {
    }

    public static IConfInst getConfInst() {
        return ConfInstMgr.getInstance().getCurrentConfInst();
    }

    public static IDefaultConfInst getDefaultConfInst() {
        return ConfInstMgr.getInstance().getDefaultConfInst();
    }

    public static IDefaultConfContext getDefaultConfContext() {
        return ConfInstMgr.getInstance().getDefaultConfContext();
    }

    public static VideoSessionMgr getVideoMgr(int confInstType) {
        return ConfInstMgr.getInstance().getConfInst(confInstType).getVideoObj();
    }

    public static VideoSessionMgr getVideoSessionMgr(int confInstType) {
        return getVideoMgr(confInstType);
    }

    public static VideoSessionMgr getDefaultVideoMgr() {
        return ConfInstMgr.getInstance().getBaseDefaultConfInst().getVideoObj();
    }

    public static VideoSessionMgr getCurrentVideoMgr() {
        return ConfInstMgr.getInstance().getCurrentConfInst().getVideoObj();
    }

    public static VideoSessionMgr getVideoSessionMgr() {
        return getCurrentVideoMgr();
    }

    /** Whether myself started my video in this meeting, as the shared meeting storage records it. */
    public static boolean isMyVideoStarted() {
        return ConfMultiInstStorageManagerForJava.getSharedStorage().isMyVideoStarted();
    }
}
