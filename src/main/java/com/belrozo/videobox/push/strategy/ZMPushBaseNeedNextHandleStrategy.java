package com.belrozo.videobox.push.strategy;

/** A strategy that may let the strategies after it handle the same push as well. */
public abstract class ZMPushBaseNeedNextHandleStrategy extends ZMPushBaseStrategy {
    private static final long serialVersionUID = 1L;

    private boolean needNextStrategyHandle = false;

    public boolean isNeedNextStrategyHandle() {
        return needNextStrategyHandle;
    }

    protected void setNeedNextStrategyHandle(boolean needNext) {
        needNextStrategyHandle = needNext;
    }
}
