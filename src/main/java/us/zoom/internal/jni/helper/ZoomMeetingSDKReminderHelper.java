/*
 * Passes a client key and an SDK key to native code through a lazily created shared object
 * obtained from getInstance.
 */
package us.zoom.internal.jni.helper;

/**
 * Singleton facade over native reminder calls. Each public method passes arguments straight through.
 */
public class ZoomMeetingSDKReminderHelper {
    private static volatile ZoomMeetingSDKReminderHelper instance;

    private ZoomMeetingSDKReminderHelper() {
    }

    public static ZoomMeetingSDKReminderHelper getInstance() {
        if (instance == null) {
            synchronized (ZoomMeetingSDKReminderHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDKReminderHelper();
                }
            }
        }
        return instance;
    }

    private native void setClientInfoImpl(String clientKey, String sdkKey);

    /**
     * Returns void, so callers get no Java-side success signal; neither string is checked,
     * including for null.
     */
    public void setClientInfo(String clientKey, String sdkKey) {
        setClientInfoImpl(clientKey, sdkKey);
    }
}
