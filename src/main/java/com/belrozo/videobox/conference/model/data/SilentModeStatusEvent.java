/*
 * Immutable event naming a user id and whether that user is leaving silent mode, both fixed at
 * construction.
 */
package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;

/**
 * 静默模式状态事件
 */
public class SilentModeStatusEvent {

    private final long userId;

    // 是否离开静默模式
    private final boolean leavingSilentMode;

    public SilentModeStatusEvent(long userId, boolean leavingSilentMode) {
        this.userId = userId;
        this.leavingSilentMode = leavingSilentMode;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isLeavingSilentMode() {
        return leavingSilentMode;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmSilentModeStatusEvent{" +
                "userId=" + userId +
                ", leavingSilentMode=" + leavingSilentMode +
                '}';
    }
}
