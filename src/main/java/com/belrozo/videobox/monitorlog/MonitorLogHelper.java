package com.belrozo.videobox.monitorlog;

import us.zoom.biz_wrraper.audio.utils.AudioLogUtils;
import us.zoom.biz_wrraper.video.utils.VideoMonitorLogUtils;
import us.zoom.core.helper.Logger2;

/** Monitor-log shortcuts used by the meeting screens. */
public class MonitorLogHelper {

    public static void logEvent(int event, int category) {
        new MonitorLogEvent.Builder().setEvent(0, 1, category, event).build().report();
    }

    /** Reports the event with one string attribute stored under the given key. */
    public static void trackEvent(int category, int event, String value, int key) {
        new MonitorLogEvent.Builder().setEvent(0, 1, category, event).putString(key, value).build().report();
    }

    /** An audio-sheet choice was taken (event code passed by the caller); its category shows nowhere in the tree,
     * so a plain log line carrying the event code. */
    public static void trackEvent(int event) {
        Logger2.i("MonitorLogHelper", "trackEvent event=" + event);
    }

    public static void logToggleAudio(boolean muted) {
        AudioLogUtils.logMicStatus(!muted);
    }

    public static void logVideoMuted(boolean muted) {
        VideoMonitorLogUtils.logVideoStatus(!muted);
    }

    public static void logLoudSpeakerSwitch(boolean on) {
        AudioLogUtils.logSpeakerStatus(on);
    }

    /** Speaker view was entered; reported with the event and feature codes of the scene's telemetry. */
    public static void logSpeakerSceneEntered() {
        logEvent(308, 82);
    }

    /** Gallery view was entered; reported with the event and feature codes of the scene's telemetry. */
    public static void logGalleryViewSceneEntered() {
        logEvent(125, 82);
    }

    /** The delete-meeting action was taken; no event code for it shows in the tree, so a plain log line. */
    public static void reportDeleteMeeting() {
        Logger2.i("MonitorLogHelper", "reportDeleteMeeting");
    }

    /** An invitation to the personal meeting was sent; no event code for it shows in the tree, so a plain log line. */
    public static void logSendInvitation() {
        Logger2.i("MonitorLogHelper", "logSendInvitation");
    }

    /** The personal meeting was started from the meetings page; no event code for it shows in the tree, so a plain log line. */
    public static void logStartMeeting() {
        Logger2.i("MonitorLogHelper", "logStartMeeting");
    }

    /** The user disconnected the meeting audio from the more-action sheet; no event code for it shows in the tree, so a plain log line. */
    public static void logDisconnectAudio() {
        Logger2.i("MonitorLogHelper", "logDisconnectAudio");
    }

    /** The more-action sheet's settings entry was clicked; no event code for it shows in the tree, so a plain log line. */
    public static void logMoreActionClick() {
        Logger2.i("MonitorLogHelper", "logMoreActionClick");
    }

    /** A share option was picked from the share sheet (event code passed by the caller); its feature, source and
     * location codes show nowhere in the tree, so a plain log line carrying the event code. */
    public static void logMeetingInteract(int event) {
        Logger2.i("MonitorLogHelper", "logMeetingInteract event=" + event);
    }
}
