/*
 * Reads the conference's disable-send-video reason and connection state for the video controls. A
 * null conference context counts as not disabled, reason 0.
 */
package us.zoom.biz_wrraper.video.utils;

import com.belrozo.videobox.conference.jni.confinst.IConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.core.helper.Logger2;

public class MeetingVideoUtils {
    private static final String TAG = "ZmMeetingVideoUtils";



    public static boolean isVideoSendDisabledFor(int reason) {
        IConfContext context = ConfInstMgr.getInstance().getConfContext2();
        if (context == null) {
            return false;
        }

        int currentReason = context.getDisableSendVideoReason();

        // Matches on equality or any shared bit. For reason 16, a current value of 18 gives 16 &
        // 18 = 16, which is true, and a current value of 2 gives 0, which is false.
        return currentReason == reason || (reason & currentReason) > 0;
    }

    public static int getDisableSendVideoReason() {
        IConfContext context = ConfInstMgr.getInstance().getConfContext2();
        if (context == null) {
            return 0;
        }

        return context.getDisableSendVideoReason();
    }


    public static boolean canClickVideoButton() {
        Logger2.info(TAG, "checkAndClickBtnVideo");

        return ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected();
    }



}
