package us.zoom.internal.jni.helper;

/**
 * Wraps a native input-user-info handler by its handle. Each method passes the handle and the
 * arguments straight to the native side.
 */
public class MeetingInputUserInfoHandlerJNI {
    private final long nativeHandle;

    public MeetingInputUserInfoHandlerJNI(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    private native boolean canModifyDefaultDisplayNameImpl(long nativeHandle);

    public boolean canModifyDefaultDisplayName() {
        return canModifyDefaultDisplayNameImpl(nativeHandle);
    }

    private native String getDefaultDisplayNameImpl(long nativeHandle);

    public String getDefaultDisplayName() {
        return getDefaultDisplayNameImpl(nativeHandle);
    }

    private native int inputUserInfoImpl(long nativeHandle, String displayName, String email);

    public int inputUserInfo(String displayName, String email) {
        return inputUserInfoImpl(nativeHandle, displayName, email);
    }

    private native void cancelImpl(long nativeHandle);

    public void cancel() {
        cancelImpl(nativeHandle);
    }
}
