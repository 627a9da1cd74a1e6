package us.zoom.zmsg.util;

import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;

/** Java front for the native message helper of a messenger; with a zero handle every method returns a neutral value. */
public class MessageHelper {
    private final long mNativeHandle;

    public MessageHelper(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    public boolean isMyMessage(ZoomMessage message) {
        if (mNativeHandle == 0 || message == null) return false;
        return isMyMessageImpl(mNativeHandle, message.getNativeHandle());
    }

    private native boolean isMyMessageImpl(long handle, long messageHandle);
}
