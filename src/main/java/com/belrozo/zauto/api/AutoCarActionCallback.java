package com.belrozo.zauto.api;

/**
 * Car connection tracking reported by the auto app.
 */
public interface AutoCarActionCallback {
    void endCarTracking();

    void trackCarSilence(boolean isSilence);
}
