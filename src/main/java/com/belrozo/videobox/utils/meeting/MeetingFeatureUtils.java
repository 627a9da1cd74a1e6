package com.belrozo.videobox.utils.meeting;

import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/**
 * Whether live streaming and smart recording are on in the running meeting, as the default conf status says.
 */
public final class MeetingFeatureUtils {

    private MeetingFeatureUtils() {
    }

    public static boolean isLiveStreamOn() {
        IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
        return status != null && status.isLiveOn();
    }

    public static boolean isSmartRecordingOn() {
        return ConfHelper2.isSmartRecordingEnabled();
    }
}
