/*
 * Reads the live-transcription flag from the default conference context and asks the default
 * conference instance to leave, both through the ConfInstMgr singleton.
 */
package com.belrozo.videobox.utils.meeting;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/** State queries and actions on the default conference. */
public class MeetingStateUtils {

    public static boolean isLiveTranscriptionOn() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        // A missing default context reads as transcription off.
        return context != null && context.isLiveTranscriptionFeatureOn();
    }

    public static void leaveMeeting() {
        ConfInstMgr.getInstance().getDefaultConfInst().leaveConference();
    }
}
