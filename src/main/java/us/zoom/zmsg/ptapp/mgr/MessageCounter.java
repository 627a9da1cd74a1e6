package us.zoom.zmsg.ptapp.mgr;

/**
 * Java front for the native message counter object (the messenger's getMessageCounter): the count that the message
 * renderers read; with a zero handle the count is 0.
 */
public class MessageCounter {
    private final long mNativeHandle;

    public MessageCounter(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    public int getCount() {
        if (mNativeHandle == 0) return 0;
        return getCountImpl(mNativeHandle);
    }

    private native int getCountImpl(long handle);
}
