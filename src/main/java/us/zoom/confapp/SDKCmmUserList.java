/*
 * Wraps a native user-list handle: each public method passes the handle it was built with, plus
 * its own argument, to a matching native method and returns that result unchanged.
 */
package us.zoom.confapp;

import com.belrozo.videobox.confapp.CmmUser;

/** The native list of the users in the current meeting. */
public class SDKCmmUserList {
    /**
     * Set once in the constructor and passed to every native call; the object keeps no other
     * state.
     */
    private final long mNativeHandle;

    public SDKCmmUserList(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public int getUserCount() {
        return getUserCountImpl(mNativeHandle);
    }

    private native int getUserCountImpl(long nativeHandle);

    public CmmUser getUserAt(int index) {
        return getUserAtImpl(mNativeHandle, index);
    }

    private native CmmUser getUserAtImpl(long nativeHandle, int index);

    public CmmUser getUserByGuid(String userGuid) {
        return getUserByGuidImpl(mNativeHandle, userGuid);
    }

    private native CmmUser getUserByGuidImpl(long nativeHandle, String userGuid);
}
