/*
 * Binds the single ZOOM_EVENT constant to one ZMPushZoomEventStrategy built when the enum loads;
 * getExecuteStrategy returns that same object on every call, so all callers share it.
 */
package com.belrozo.videobox.push.type;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.strategy.ZMPushZoomEventStrategy;

/**
 * Event pushes: one strategy instance handles every event push.
 */
public enum ZMPushZMEventEntry {
    ZOOM_EVENT(new ZMPushZoomEventStrategy());

    private final ZMPushBaseStrategy mExecuteStrategy;

    ZMPushZMEventEntry(ZMPushBaseStrategy executeStrategy) {
        mExecuteStrategy = executeStrategy;
    }

    public ZMPushBaseStrategy getExecuteStrategy() {
        return mExecuteStrategy;
    }
}
