/*
 * Production studio mode can be queried and toggled through one lazily created shared object,
 * using double-checked locking on a volatile field. Each public method forwards to a private
 * native method of the same name plus Impl and returns its result unchanged.
 */
package us.zoom.internal.jni.helper;

/**
 * Singleton facade over native production studio calls. Each public method passes results straight through.
 */
public class ZoomMeetingSDKProductionStudioHelper {
    /**
     * volatile lets the unlocked null check in getInstance see only a fully constructed instance.
     */
    private static volatile ZoomMeetingSDKProductionStudioHelper instance;

    private ZoomMeetingSDKProductionStudioHelper() {
    }

    public static ZoomMeetingSDKProductionStudioHelper getInstance() {
        if (instance == null) {
            synchronized (ZoomMeetingSDKProductionStudioHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDKProductionStudioHelper();
                }
            }
        }
        return instance;
    }

    private native long getProductionStudioUserIdImpl();

    public long getProductionStudioUserId() {
        return getProductionStudioUserIdImpl();
    }

    private native boolean isSupportPSModeImpl();

    public boolean isSupportPSMode() {
        return isSupportPSModeImpl();
    }

    private native boolean isPSModeOnImpl();

    public boolean isPSModeOn() {
        return isPSModeOnImpl();
    }

    private native void enablePSModeImpl();

    /**
     * enablePSMode and disablePSMode return void, so isPSModeOn is the way to read back the
     * resulting state.
     */
    public void enablePSMode() {
        enablePSModeImpl();
    }

    private native void disablePSModeImpl();

    public void disablePSMode() {
        disablePSModeImpl();
    }
}
