package us.zoom.zphone.server;

/** Phone-engine state that CmmSIPCallManager reads or updates at start-up and on network changes; the native engine answers each. */
public class SipApiHelper {
    public static native boolean shouldLoadCloudPBX();
    public static native void updateNetworkConnection(boolean connected, String ip);
    public static native void handleNetworkRestore(boolean lazyMode, int delayMillis, int invokeReason);
}
