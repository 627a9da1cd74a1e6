package com.belrozo.videobox.conference.helper;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/** Feature switches of the current meeting, answered by the default conference context. */
public class ConfFeatureHelper {

    private ConfFeatureHelper() {
    }

    public static boolean isMultiLanguageTranscriptionEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isMultiLanguageTranscriptionEnabled();
    }

    public static boolean needPromptInternalMMRModeGuestJoinDisclaimer() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.needPromptInternalMMRModeGuestJoinDisclaimer();
    }

    public static boolean needPromptMeetingConnectorGuestJoinDisclaimer() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.needPromptMeetingConnectorGuestJoinDisclaimer();
    }
}
