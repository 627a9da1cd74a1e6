/*
 * Enum whose single PHONE_CALL constant holds one ZMPushCCICallStrategy, created once when the
 * enum loads and returned on every getExecuteStrategy call.
 */
package com.belrozo.videobox.push.type;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.strategy.ZMPushCCICallStrategy;

/**
 * 客服推送类型枚举
 */
public enum ZMPushCCIEntry {
    PHONE_CALL(new ZMPushCCICallStrategy());

    private final ZMPushBaseStrategy mExecuteStrategy;

    ZMPushCCIEntry(ZMPushBaseStrategy executeStrategy) {
        mExecuteStrategy = executeStrategy;
    }

    public ZMPushBaseStrategy getExecuteStrategy() {
        return mExecuteStrategy;
    }
}
