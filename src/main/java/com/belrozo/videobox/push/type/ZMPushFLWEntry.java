/*
 * Enum with one FLW constant bound to a single ZMPushFLWStrategy instance; getExecuteStrategy
 * returns that same instance on every call.
 */
package com.belrozo.videobox.push.type;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.strategy.ZMPushFLWStrategy;

public enum ZMPushFLWEntry {
    FLW(new ZMPushFLWStrategy());

    private final ZMPushBaseStrategy mExecuteStrategy;

    ZMPushFLWEntry(ZMPushBaseStrategy executeStrategy) {
        mExecuteStrategy = executeStrategy;
    }

    public ZMPushBaseStrategy getExecuteStrategy() {
        return mExecuteStrategy;
    }
}
