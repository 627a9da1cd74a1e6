/*
 * Gives Java one shared, lazily created entry point to three native status checks; each returns
 * the native boolean directly, with nothing cached, so every call reaches native code again.
 */
package us.zoom.internal.jni.helper;

/**
 * Singleton facade over native app signal calls. Each public method passes results straight through.
 */
public class ZoomMeetingSDKAppSignalHelper {
    private static volatile ZoomMeetingSDKAppSignalHelper instance;

    private ZoomMeetingSDKAppSignalHelper() {
    }

    /**
     * Double-checked creation: the volatile field and the second null test inside the lock keep
     * one instance even when threads call this at once.
     */
    public static ZoomMeetingSDKAppSignalHelper getInstance() {
        if (instance == null) {
            synchronized (ZoomMeetingSDKAppSignalHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDKAppSignalHelper();
                }
            }
        }
        return instance;
    }

    private native boolean isAANAvailableImpl();

    public boolean isAANAvailable() {
        return isAANAvailableImpl();
    }

    private native boolean isAICompanionNoticeAvailableImpl();

    public boolean isAICompanionNoticeAvailable() {
        return isAICompanionNoticeAvailableImpl();
    }

    private native boolean isAICompanionActiveImpl();

    public boolean isAICompanionActive() {
        return isAICompanionActiveImpl();
    }
}
