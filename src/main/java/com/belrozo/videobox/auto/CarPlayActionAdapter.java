package com.belrozo.videobox.auto;

import com.belrozo.zauto.api.AutoCarActionCallback;

/**
 * Stateless. Forwards car events to CarPlayTracker, which drops them when IMainService is missing.
 */
public class CarPlayActionAdapter implements AutoCarActionCallback {
    /**
     * Tracks the end of the car connection
     */
    @Override
    public void endCarTracking() {
        CarPlayTracker.trackConnectionEnd();
    }

    /**
     * track on silence state
     *
     * @param isSilence true/false
     */
    @Override
    public void trackCarSilence(boolean isSilence) {
        CarPlayTracker.trackSilenceState(isSilence);
    }
}
