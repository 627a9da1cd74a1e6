package us.zoom.zphone.server;

/** Server settings of the phone account that the SMS items read; the native engine answers each. */
public class PbxServerHelper {
    public static native boolean isLocalFileCheckEnabled();
}
