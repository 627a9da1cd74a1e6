/*
 * Maps the mail push kind to one strategy object, created once with the enum and shared by every
 * mail push.
 */
package com.belrozo.videobox.push.type;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.strategy.ZMPushMailStrategy;

/**
 * Mail pushes: one strategy instance handles every mail push.
 */
public enum ZMPushMailEntry {
    MAIL(new ZMPushMailStrategy());

    private final ZMPushBaseStrategy mExecuteStrategy;

    ZMPushMailEntry(ZMPushBaseStrategy executeStrategy) {
        mExecuteStrategy = executeStrategy;
    }

    public ZMPushBaseStrategy getExecuteStrategy() {
        return mExecuteStrategy;
    }
}
