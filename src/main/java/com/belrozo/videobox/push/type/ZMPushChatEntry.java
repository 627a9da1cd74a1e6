package com.belrozo.videobox.push.type;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.strategy.ZMPushBadgeStrategy;
import com.belrozo.videobox.push.strategy.ZMPushOTPStrategy;
import com.belrozo.videobox.push.strategy.ZMPushChatStrategy;

/**
 * Chat pushes, in matching order: a badge-only push, a one-time passcode, then chat (also the fallback).
 */
public enum ZMPushChatEntry {
    BADGE(new ZMPushBadgeStrategy()),
    OTP(new ZMPushOTPStrategy()),
    CHAT(new ZMPushChatStrategy());

    private final ZMPushBaseStrategy mExecuteStrategy;

    ZMPushChatEntry(ZMPushBaseStrategy executeStrategy) {
        mExecuteStrategy = executeStrategy;
    }

    public ZMPushBaseStrategy getExecuteStrategy() {
        return mExecuteStrategy;
    }
}
