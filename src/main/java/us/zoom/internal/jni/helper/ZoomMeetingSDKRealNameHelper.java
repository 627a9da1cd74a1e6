/*
 * Wraps three native real-name operations (retrieve, verify, and cancel-and-leave) in a lazily
 * created shared object reached through getInstance. Each public method hands its arguments to a
 * private native method with the same name plus Impl and returns the boolean that method gives
 * back. The Java layer adds no checks and enforces no call order.
 */
package us.zoom.internal.jni.helper;

/**
 * Singleton facade over native real-name verification calls. Each public method passes arguments and results straight through.
 */
public class ZoomMeetingSDKRealNameHelper {
    /**
     * Volatile so that a thread reading a non-null reference without taking the lock sees a fully
     * built object.
     */
    private static volatile ZoomMeetingSDKRealNameHelper instance;

    private ZoomMeetingSDKRealNameHelper() {
    }

    public static ZoomMeetingSDKRealNameHelper getInstance() {
        if (instance == null) {
            synchronized (ZoomMeetingSDKRealNameHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDKRealNameHelper();
                }
            }
        }
        return instance;
    }

    private native boolean retrieveImpl(String countryCode, String phoneNumber);

    public boolean retrieve(String countryCode, String phoneNumber) {
        return retrieveImpl(countryCode, phoneNumber);
    }

    private native boolean verifyImpl(String verificationCode, String countryCode, String phoneNumber);

    public boolean verify(String verificationCode, String countryCode, String phoneNumber) {
        return verifyImpl(verificationCode, countryCode, phoneNumber);
    }

    private native boolean cancelAndLeaveMeetingImpl();

    public boolean cancelAndLeaveMeeting() {
        return cancelAndLeaveMeetingImpl();
    }
}
