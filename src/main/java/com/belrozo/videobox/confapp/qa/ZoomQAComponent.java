package com.belrozo.videobox.confapp.qa;

/** The meeting Q&A service of one conference instance. Bound to its native object by handle. */
public class ZoomQAComponent {

    private final long mNativeHandle;

    public ZoomQAComponent(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public boolean isConnected() {
        return isConnectedImpl(mNativeHandle);
    }

    public String getUserJIDByNodeID(long nodeId) {
        return getUserJIDByNodeIDImpl(mNativeHandle, nodeId);
    }

    public boolean isStreamConflict() {
        return isStreamConflictImpl(mNativeHandle);
    }

    /** The buddy with this node id, or null when there is none. */
    public ZoomQABuddy getBuddyByNodeID(long nodeId) {
        long handle = getBuddyByNodeIDImpl(mNativeHandle, nodeId);
        return handle == 0 ? null : new ZoomQABuddy(handle);
    }

    /** The buddy with this jid, or null when there is none. */
    public ZoomQABuddy getBuddyByJID(String jid) {
        long handle = getBuddyByJIDImpl(mNativeHandle, jid);
        return handle == 0 ? null : new ZoomQABuddy(handle);
    }

    /** Whether the Q&A buddy with this JID is a host of the Q&A. */
    public boolean isHostByJID(String jid) {
        return isHostByJIDImpl(mNativeHandle, jid);
    }

    private native boolean isConnectedImpl(long nativeHandle);
    private native boolean isStreamConflictImpl(long nativeHandle);
    private native String getUserJIDByNodeIDImpl(long nativeHandle, long nodeId);
    private native long getBuddyByNodeIDImpl(long nativeHandle, long nodeId);
    private native long getBuddyByJIDImpl(long nativeHandle, String jid);
    private native boolean isHostByJIDImpl(long nativeHandle, String jid);
}
