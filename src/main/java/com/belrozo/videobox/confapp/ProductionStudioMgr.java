/*
 * Forwards producer queries and joins and leaves of the producer audio channel to native code,
 * through a handle fixed at construction.
 */
package com.belrozo.videobox.confapp;

/** The production studio (producer) of a webinar. Bound to its native object by handle. */
public class ProductionStudioMgr {

    private final long mNativeHandle;

    public ProductionStudioMgr(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public boolean isCurrentProducerPublishing() {
        return isCurrentProducerPublishingImpl(mNativeHandle);
    }

    public void joinProducerAudioChannel() {
        // Returns nothing, so the caller gets no success or failure from joining; leaving works
        // the same way.
        joinProducerAudioChannelImpl(mNativeHandle);
    }

    public void leaveProducerAudioChannel() {
        leaveProducerAudioChannelImpl(mNativeHandle);
    }

    private native boolean isCurrentProducerPublishingImpl(long nativeHandle);
    private native void joinProducerAudioChannelImpl(long nativeHandle);
    private native void leaveProducerAudioChannelImpl(long nativeHandle);
}
