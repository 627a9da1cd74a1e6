/*
 * A thin wrapper over a native Q&A attendee object. It stores the handle given at construction,
 * and each getter passes that handle to a matching private native method and returns the result
 * unchanged. Nothing is cached, so every call reads the native state at that moment.
 */
package com.belrozo.videobox.confapp.qa;

/** One attendee of the meeting Q&A service. Bound to its native object by handle. */
public class ZoomQABuddy {

    /**
     * Never changes after construction. ZoomQAComponent builds buddies only for nonzero handles,
     * while direct construction accepts any value.
     */
    private final long mNativeHandle;

    public ZoomQABuddy(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public String getJID() {
        return getJIDImpl(mNativeHandle);
    }

    public String getName() {
        return getNameImpl(mNativeHandle);
    }

    /**
     * The node id links this attendee to the meeting user that ZoomQAComponent.getBuddyByNodeID
     * looks up.
     */
    public long getNodeID() {
        return getNodeIDImpl(mNativeHandle);
    }

    public int getRole() {
        return getRoleImpl(mNativeHandle);
    }

    public boolean isOfflineUser() {
        return isOfflineUserImpl(mNativeHandle);
    }

    public long getRaiseHandTimestamp() {
        return getRaiseHandTimestampImpl(mNativeHandle);
    }

    public boolean isCompanionZEUser() {
        return isCompanionZEUserImpl(mNativeHandle);
    }

    public boolean isInCompanionMode() {
        return isInCompanionModeImpl(mNativeHandle);
    }

    public int getSkinTone() {
        return getSkinToneImpl(mNativeHandle);
    }

    /**
     * Each native method receives the handle explicitly rather than reading the field.
     */
    private native String getJIDImpl(long nativeHandle);
    private native String getNameImpl(long nativeHandle);
    private native long getNodeIDImpl(long nativeHandle);
    private native int getRoleImpl(long nativeHandle);
    private native boolean isOfflineUserImpl(long nativeHandle);
    private native long getRaiseHandTimestampImpl(long nativeHandle);
    private native boolean isCompanionZEUserImpl(long nativeHandle);
    private native boolean isInCompanionModeImpl(long nativeHandle);
    private native int getSkinToneImpl(long nativeHandle);
}
