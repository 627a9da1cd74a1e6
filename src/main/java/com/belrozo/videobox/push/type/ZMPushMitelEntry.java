/*
 * Enum whose single CALL constant holds one call strategy instance, built when the enum loads;
 * getExecuteStrategy returns that shared instance each time.
 */
package com.belrozo.videobox.push.type;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.strategy.ZMPushMitelCallStrategy;

public enum ZMPushMitelEntry {
    CALL(new ZMPushMitelCallStrategy());

    private final ZMPushBaseStrategy mExecuteStrategy;

    ZMPushMitelEntry(ZMPushBaseStrategy executeStrategy) {
        mExecuteStrategy = executeStrategy;
    }

    public ZMPushBaseStrategy getExecuteStrategy() {
        return mExecuteStrategy;
    }
}
