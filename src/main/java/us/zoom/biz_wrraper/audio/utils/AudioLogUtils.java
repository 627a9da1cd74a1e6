/*
 * Reports audio monitoring events for the microphone state, the audio connection and the speaker
 * state through MonitorLogEvent builders. The mic and connect events carry the current meeting ID;
 * the speaker event carries a boolean field instead.
 */
package us.zoom.biz_wrraper.audio.utils;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

public class AudioLogUtils {

    public static void logMicStatus(boolean on) {
        new com.belrozo.videobox.monitorlog.MonitorLogEvent.Builder().setEvent(0, 1, 77, on ? 73 : 74).putString(11, getMeetingId()).build().report();
    }

    public static void logAudioConnect() {
        new com.belrozo.videobox.monitorlog.MonitorLogEvent.Builder().setEvent(0, 1, 27, 72).putString(11, getMeetingId()).build().report();
    }

    /**
     * Falls back to an empty string when no default conference context exists, so putString is
     * never handed null.
     */
    private static String getMeetingId() {
        IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        return defaultConfContext != null ? defaultConfContext.getMeetingId() : "";
    }

    public static void logSpeakerStatus(boolean on) {
        new com.belrozo.videobox.monitorlog.MonitorLogEvent.Builder().setEvent(0, 1, 4, on ? 8 : 9).putBoolean(12, true).build().report();
    }
}
