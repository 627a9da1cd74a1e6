package us.zoom.zmsg.ptapp.mgr;

import java.util.List;

/** Java front for the native presence manager of a messenger; with a zero handle every method does nothing. */
public class PresenceManager {
    private final long mNativeHandle;

    public PresenceManager(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    /** Subscribes to the presence of the buddy jid. */
    public void subscribePresence(String jid) {
        if (mNativeHandle == 0 || jid == null) return;
        subscribePresenceImpl(mNativeHandle, jid);
    }

    /** Hands the engine the subscription keys whose presence is about to expire. */
    public void handleExpiredPresence(List<String> subscribeKeys) {
        if (mNativeHandle == 0 || subscribeKeys == null) return;
        handleExpiredPresenceImpl(mNativeHandle, subscribeKeys);
    }

    private native void subscribePresenceImpl(long handle, String jid);

    private native void handleExpiredPresenceImpl(long handle, List<String> subscribeKeys);
}
