/*
 * Reads one chat message's fields from native code through the handle given at construction;
 * nothing is cached, so each getter makes a new native call.
 */
package com.belrozo.videobox.confapp;

/** A chat message of the native conference app, bound to its native object by handle. */
public class ConfChatMessage {

    private final long mNativeHandle;

    public ConfChatMessage(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public boolean isSelfSend() {
        return isSelfSendImpl(mNativeHandle);
    }

    public String getReceiverDisplayName() {
        return getReceiverDisplayNameImpl(mNativeHandle);
    }

    public long getReceiverID() {
        return getReceiverIDImpl(mNativeHandle);
    }

    /**
     * Returns a string id, unlike the numeric id from getReceiverID; the two come from separate
     * native calls.
     */
    public String getRecieverJid() {
        return getRecieverJidImpl(mNativeHandle);
    }

    public int getMsgType() {
        // The message type is an int code, passed through as the native side gives it.
        return getMsgTypeImpl(mNativeHandle);
    }

    private native boolean isSelfSendImpl(long nativeHandle);

    private native String getReceiverDisplayNameImpl(long nativeHandle);

    private native long getReceiverIDImpl(long nativeHandle);

    private native String getRecieverJidImpl(long nativeHandle);

    private native int getMsgTypeImpl(long nativeHandle);
}
