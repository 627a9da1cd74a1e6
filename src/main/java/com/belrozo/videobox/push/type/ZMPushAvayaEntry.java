/*
 * Binds each push kind to the strategy object that handles it. With one constant, every call push
 * goes to a single strategy instance created with the enum.
 */
package com.belrozo.videobox.push.type;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.strategy.ZMPushAvayaCallStrategy;

/**
 * Avaya pushes: one strategy instance handles every call push.
 */
public enum ZMPushAvayaEntry {
    CALL(new ZMPushAvayaCallStrategy());

    private final ZMPushBaseStrategy mExecuteStrategy;

    ZMPushAvayaEntry(ZMPushBaseStrategy executeStrategy) {
        mExecuteStrategy = executeStrategy;
    }

    public ZMPushBaseStrategy getExecuteStrategy() {
        return mExecuteStrategy;
    }
}
