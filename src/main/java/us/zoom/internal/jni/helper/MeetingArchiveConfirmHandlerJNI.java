package us.zoom.internal.jni.helper;

/**
 * Wraps a native archive/recover confirm handler by its handle. Each method passes the handle and
 * the arguments straight to the native side.
 */
public class MeetingArchiveConfirmHandlerJNI {
    private final long nativeHandle;

    public MeetingArchiveConfirmHandlerJNI(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    private native String getConfirmContentImpl(long nativeHandle);

    public String getConfirmContent() {
        return getConfirmContentImpl(nativeHandle);
    }

    private native int handleConfirmImpl(long nativeHandle, boolean confirm);

    public int handleConfirm(boolean confirm) {
        return handleConfirmImpl(nativeHandle, confirm);
    }
}
