/*
 * Static wrappers that fetch the current conf status from ConfInstMgr on every call and forward to
 * it. When there is no status object, the void calls do nothing and the boolean calls return
 * false.
 */
package com.belrozo.videobox.conference.helper;

import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/** Smart-recording requests of the current conference, answered through its conf status. */
public class ZmConfHelper {

    private ZmConfHelper() {
    }

    public static void respondToRecordingRequest(String requestId, long requestUserId, boolean deny) {
        CmmConfStatus status = ConfInstMgr.getInstance().getConfStatusObj();
        // With no conf status, the response is dropped silently and the caller gets no sign of it.
        if (status != null) {
            status.respondToRecordingRequest(requestId, requestUserId, deny);
        }
    }

    public static void setSmartRecordingRequestEnabled(boolean enabled) {
        CmmConfStatus status = ConfInstMgr.getInstance().getConfStatusObj();
        if (status != null) {
            status.setSmartRecordingRequestEnabled(enabled);
        }
    }

    public static boolean requestHostToStartSmartRecording() {
        CmmConfStatus status = ConfInstMgr.getInstance().getConfStatusObj();
        // False both when there is no conf status and when the status call itself returns false,
        // so callers can't tell the two apart.
        return status != null && status.requestHostToStartSmartRecording();
    }

    public static boolean shouldDisableStartRecording() {
        CmmConfStatus status = ConfInstMgr.getInstance().getConfStatusObj();
        return status != null && status.shouldDisableStartRecording();
    }
}
