/*
 * Binds the single WORKSPACE constant to one ZMPushWorkspaceStrategy created when the enum loads;
 * getExecuteStrategy returns that same instance on every call, so all callers share it.
 */
package com.belrozo.videobox.push.type;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.strategy.ZMPushWorkspaceStrategy;

/**
 * Workspace pushes: one strategy instance handles every workspace push.
 */
public enum ZMPushWorkspaceEntry {
    WORKSPACE(new ZMPushWorkspaceStrategy());

    private final ZMPushBaseStrategy mExecuteStrategy;

    ZMPushWorkspaceEntry(ZMPushBaseStrategy executeStrategy) {
        mExecuteStrategy = executeStrategy;
    }

    public ZMPushBaseStrategy getExecuteStrategy() {
        return mExecuteStrategy;
    }
}
