/*
 * Each public method forwards to a private native method named after it with Impl added, so the
 * state lives in the native conference layer.
 */
package com.belrozo.videobox.conference.module.confinst;

/** The native conference's status flags that the share and caption features read or set. */
public class ConfStatusHelper {

    public void setDirectShareClient(boolean isDirectShareClient) {
        setDirectShareClientImpl(isDirectShareClient);
    }

    public boolean isShowPresentRoomUI() {
        return isShowPresentRoomUIImpl();
    }

    public boolean isShareAudioOn() {
        return isShareAudioOnImpl();
    }

    public boolean isLiveCaptionsSupported() {
        return isLiveCaptionsSupportedImpl();
    }

    /**
     * Calling any of these before their native library is loaded throws UnsatisfiedLinkError.
     */
    private native void setDirectShareClientImpl(boolean isDirectShareClient);
    private native boolean isShowPresentRoomUIImpl();
    private native boolean isShareAudioOnImpl();
    private native boolean isLiveCaptionsSupportedImpl();
}
