package us.zoom.zphone.server;

/** Call-service actions of the phone engine that CmmSIPCallManager starts; the native engine carries each out. */
public class SipCallApi {
    public static native String getPendingCallId();
    public static native void prepareCallPeer(boolean firstCall, boolean hasCalls);
    public static native void refreshPbxInfo();
    public static native void refreshPhoneNumberInfo(String phoneNumber, int itemHeight);
    public static native void scheduleQueryUserInfo(boolean lazyMode, int delayMillis, int invokeReason);
    public static native boolean sendCallAction(String callId, int actionType, int action, int reason);
}
