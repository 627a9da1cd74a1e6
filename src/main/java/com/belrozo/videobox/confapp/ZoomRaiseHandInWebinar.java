package com.belrozo.videobox.confapp;

/** Raised hands in a webinar. Bound to its native object by handle. */
public class ZoomRaiseHandInWebinar {

    private final long mNativeHandle;

    public ZoomRaiseHandInWebinar(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public boolean lowerAllHand() {
        return lowerAllHandImpl(mNativeHandle);
    }

    private native boolean lowerAllHandImpl(long nativeHandle);
}
