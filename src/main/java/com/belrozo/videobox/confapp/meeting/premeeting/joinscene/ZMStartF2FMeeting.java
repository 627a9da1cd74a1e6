/*
 * Starts a face-to-face meeting for the stored event id through the native conference app. The
 * singleton callback's native handle is passed to that call so the callback can be linked to this
 * request. startConfrence marks the conference UI as preloaded and makes sure the callback is
 * initialized before its handle is read. It then tells listeners whether the request was issued
 * and maps that outcome to a return code.
 */
package com.belrozo.videobox.confapp.meeting.premeeting.joinscene;

import android.content.Context;

import com.belrozo.cmmlib.MemLogEx;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.core.helper.Logger2;
import us.zoom.telemetry.jni.TelemetryHelper;

public class ZMStartF2FMeeting implements IStartConfrence {
    private static final String TAG = "ZMStartF2FMeeting";
    private final int mConfType;
    private String mEventId;

    public ZMStartF2FMeeting(int confType, String eventId) {
        this.mConfType = confType;
        this.mEventId = eventId;
    }

    private boolean startF2FMeeting(String eventId) {
        return ZmPTApp.getInstance().getConfApp().startF2FMeeting(eventId, ZmQuickStartF2FMeetingCallback.getInstance().getNativeHandle());
    }

    @Override
    public int startConfrence(Context context) {
        // Passes 0 for i, which is used only in the memlog entry.
        return startConfrence(context, 0);
    }

    public int startConfrence(Context context, int i) {
        TelemetryHelper.getInstance().startLogTraceStep("start-conf", false);
        MemLogEx.memlog("2Fno814fdIm", 1006, 1, "startF2FConfrence:", i);
        Logger2.info(TAG, "startConfrence mEventId==" + this.mEventId);
        // A null context returns 1 before any state changes, so the preloaded flag and the
        // callback stay untouched.
        if (context == null) {
            return 1;
        }
        VideoBoxApplication.getNonNullSelfInstance().setConfUIPreloaded(true);
        // init must run before startF2FMeeting reads the handle, or an uninitialized handle of 0
        // would be passed to the native call.
        ZmQuickStartF2FMeetingCallback.getInstance().init();
        boolean startF2FMeeting = startF2FMeeting(this.mEventId);
        ZmQuickStartF2FMeetingCallback.getInstance().NotifyStartF2FMeetingStart(startF2FMeeting);
        // Returns 0 when the start request returned true and 11 when it returned false.
        return !startF2FMeeting ? 11 : 0;
    }
}
