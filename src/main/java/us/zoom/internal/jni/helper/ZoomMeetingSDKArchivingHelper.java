package us.zoom.internal.jni.helper;

/**
 * Static facade over native raw archiving calls; results are returned straight through.
 */
public class ZoomMeetingSDKArchivingHelper {
    private ZoomMeetingSDKArchivingHelper() {
    }

    public static native int startRawArchiving();

    public static native int stopRawArchiving();
}
