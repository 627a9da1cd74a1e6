/*
 * Wraps a handle to a native conference-status object. Each public method passes the stored handle
 * as the first argument to a matching private native method and returns that result unchanged, so
 * all state and logic live on the native side.
 */
package us.zoom.confapp;

/** The native conference status of the current meeting. */
public class SDKCmmConfStatus {
    /**
     * Set once in the constructor and never changed or released here; the class does no check on
     * its value, including zero.
     */
    private final long mNativeHandle;

    public SDKCmmConfStatus(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /**
     * Which user IDs count as the local user is decided natively; this only relays the boolean.
     */
    public boolean isMyself(long userId) {
        return isMyselfImpl(mNativeHandle, userId);
    }

    private native boolean isMyselfImpl(long nativeHandle, long userId);

    public boolean isSharingUser(long userId) {
        return isSharingUserImpl(mNativeHandle, userId);
    }

    private native boolean isSharingUserImpl(long nativeHandle, long userId);

    /**
     * Both source IDs go to the native side in the order given.
     */
    public boolean isSameShareSource(long sourceId, long otherSourceId) {
        return isSameShareSourceImpl(mNativeHandle, sourceId, otherSourceId);
    }

    private native boolean isSameShareSourceImpl(long nativeHandle, long sourceId, long otherSourceId);

    public boolean isConfLocked() {
        return isConfLockedImpl(mNativeHandle);
    }

    private native boolean isConfLockedImpl(long nativeHandle);

    public boolean isCallingOut() {
        return isCallingOutImpl(mNativeHandle);
    }

    private native boolean isCallingOutImpl(long nativeHandle);

    public boolean isCallOutInProgress() {
        return isCallOutInProgressImpl(mNativeHandle);
    }

    private native boolean isCallOutInProgressImpl(long nativeHandle);

    /**
     * Returns the native int status code with no mapping to a Java type.
     */
    public int getCallOutStatus() {
        return getCallOutStatusImpl(mNativeHandle);
    }

    private native int getCallOutStatusImpl(long nativeHandle);

    public boolean isLiveStreamConnecting() {
        return isLiveStreamConnectingImpl(mNativeHandle);
    }

    private native boolean isLiveStreamConnectingImpl(long nativeHandle);

    public int getLiveChannelsCount() {
        return getLiveChannelsCountImpl(mNativeHandle);
    }

    private native int getLiveChannelsCountImpl(long nativeHandle);

    public int getAttendeeChatPrivilege() {
        return getAttendeeChatPrivilegeImpl(mNativeHandle);
    }

    private native int getAttendeeChatPrivilegeImpl(long nativeHandle);

    /**
     * The only method with no result: it issues an action on the native object rather than reading
     * its state.
     */
    public void leavePhoneAudio() {
        leavePhoneAudioImpl(mNativeHandle);
    }

    private native void leavePhoneAudioImpl(long nativeHandle);
}
