/*
 * Exposes analytics events as static native methods, one per tracked user action, from blocking a
 * contact to previewing a whiteboard. No Java code runs in between: every argument goes to the
 * native side exactly as passed, with no null check or validation, and nothing is returned.
 * Callers need no instance and no init step in this class.
 */
package us.zoom.zmsg.ptapp;

import us.zoom.zmsg.model.PerfTrackInfo;

/** Static entry points into the native ZoomLogEventTracking. */
public class ZoomLogEventTracking {

    public static native void eventTrackBlockContact();

    public static native void eventTrackClickVirtualBkgButton();

    /**
     * The only method here that takes a model object rather than primitives and strings; it is
     * passed as the object itself, not as serialized bytes.
     */
    public static native void eventTrackIMPerformance(PerfTrackInfo imPerfEvent);

    public static native void eventTrackJoinGroup();

    public static native void eventTrackPresenceChange(int presence, int statusChange);

    public static native void eventTrackPreviewChannel(int eventTrackLoc);

    public static native void eventTrackPreviewJoinChannel(int eventTrackLoc);

    /**
     * The four record-video methods share one parameter list, so a caller tracking one recording
     * can pass the same session id and Object arguments to each of them.
     */
    public static native void eventTrackRecordVideo(boolean isGroupTracking, Object arg1, String sessionId, Object arg3);

    public static native void eventTrackRecordVideoCancel(boolean isGroupTracking, Object arg1, String sessionId, Object arg3);

    public static native void eventTrackRecordVideoRetake(boolean isGroupTracking, Object arg1, String sessionId, Object arg3);

    public static native void eventTrackRecordVideoSend(boolean isGroupTracking, Object arg1, String sessionId, Object arg3);

    public static native void eventTrackRemindMeCustom(int eventResultCode, String sessionId, long serverTime, int timeout, Object remaining, Object length);

    public static native void eventTrackReminderTabs(int arg0);

    public static native void eventTrackRemoveContact();

    public static native void eventTrackSMSInSessionSearch();

    public static native void eventTrackSMSTabSearch();

    public static native void eventTrackSaveEmoji(String messageId);

    public static native void eventTrackSearchRecentHistory();

    public static native void eventTrackSelectEmoji(String emoji);

    public static native void eventTrackSendImage(String extras, boolean isGroupChat);

    public static native void eventTrackSetPresence(int presenceStatus);

    public static native void eventTrackSignUp(String email);

    public static native void eventTrackStartNewChat(boolean arg0);

    public static native void eventTrackSwitchTabToMeeting();

    public static native void eventTrackWhiteboardPreview(int arg0, int arg1);
}

