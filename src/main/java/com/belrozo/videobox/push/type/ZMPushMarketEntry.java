/*
 * Binds the single MARKET constant to one ZMPushMarketStrategy built when the enum loads;
 * getExecuteStrategy returns that same object on every call, so all callers share it.
 */
package com.belrozo.videobox.push.type;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.strategy.ZMPushMarketStrategy;

/**
 * Marketing pushes: one strategy instance handles every market push.
 */
public enum ZMPushMarketEntry {
    MARKET(new ZMPushMarketStrategy());

    private final ZMPushBaseStrategy mExecuteStrategy;

    ZMPushMarketEntry(ZMPushBaseStrategy executeStrategy) {
        mExecuteStrategy = executeStrategy;
    }

    public ZMPushBaseStrategy getExecuteStrategy() {
        return mExecuteStrategy;
    }
}
