package us.zoom.internal.jni.helper;

/**
 * Static facade over the native SDK service lifecycle and login disclaimer.
 */
public class PTMSdkService {
    private PTMSdkService() {
    }

    public static native void init();

    public static native void unInit();

    public static native void agreeLoginDisclaimer(boolean agree);
}
