package com.belrozo.videobox.sdk;

/** Holds the SDK's callback, set when the SDK initializes. */
public final class SDKCallbackMgr {
    /** Callback of the SDK's native side into the SDK layer. */
    public interface Callback {
    }

    private static volatile Callback callback;

    private SDKCallbackMgr() {
    }

    public static void setCallback(Callback sdkCallback) {
        callback = sdkCallback;
    }
}
