/*
 * Gives one lazily created shared accessor for the SDK's native last-error code.
 */
package us.zoom.internal.jni.helper;

/**
 * Singleton facade over the native last-error slot of the SDK.
 */
public class ZoomMeetingSDKLastErrorHelper {
    private static volatile ZoomMeetingSDKLastErrorHelper instance;

    private ZoomMeetingSDKLastErrorHelper() {
    }

    public static ZoomMeetingSDKLastErrorHelper getInstance() {
        if (instance == null) {
            synchronized (ZoomMeetingSDKLastErrorHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDKLastErrorHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Each call reads the native value afresh. Nothing is stored in Java between calls.
     */
    private native int getLastErrorCodeImpl();

    public int getLastErrorCode() {
        return getLastErrorCodeImpl();
    }
}
