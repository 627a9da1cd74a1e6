/*
 * Reads meeting encryption details from native code through one lazily created shared instance. No
 * method takes an argument and nothing is cached in Java, so each getter asks the native layer
 * afresh.
 */
package us.zoom.internal.jni.helper;

/**
 * Singleton facade over native meeting encryption calls. Each public method passes results straight through.
 */
public class ZoomMeetingSDKEncryptionHelper {
    /**
     * volatile lets threads that skip the lock in getInstance still see a fully built instance.
     */
    private static volatile ZoomMeetingSDKEncryptionHelper instance;

    private ZoomMeetingSDKEncryptionHelper() {
    }

    public static ZoomMeetingSDKEncryptionHelper getInstance() {
        if (instance == null) {
            synchronized (ZoomMeetingSDKEncryptionHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDKEncryptionHelper();
                }
            }
        }
        return instance;
    }

    private native int getEncryptionTypeImpl();

    public int getEncryptionType() {
        return getEncryptionTypeImpl();
    }

    private native String getE2EEMeetingSecurityCodeImpl();

    public String getE2EEMeetingSecurityCode() {
        return getE2EEMeetingSecurityCodeImpl();
    }

    private native int getE2EEMeetingSecurityCodePassedSecondsImpl();

    public int getE2EEMeetingSecurityCodePassedSeconds() {
        return getE2EEMeetingSecurityCodePassedSecondsImpl();
    }

    /**
     * The validity flag and getUnencryptedExceptionCount are fetched by separate native calls. A
     * caller reading both therefore gets two reads, not one atomic snapshot.
     */
    private native boolean isUnencryptedExceptionDataValidImpl();

    public boolean isUnencryptedExceptionDataValid() {
        return isUnencryptedExceptionDataValidImpl();
    }

    private native int getUnencryptedExceptionCountImpl();

    public int getUnencryptedExceptionCount() {
        return getUnencryptedExceptionCountImpl();
    }
}
