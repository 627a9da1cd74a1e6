package com.belrozo.videobox.sdk;

/** Events of the incoming video that the SDK's caller can stop. */
public class IncomingVideoEvents {
    public interface VideoListener {
        void onStopIncomingVideo(boolean isStopped);
    }
}
