/*
 * Immutable result of a meeting suspension, holding a user id and a features value as a long, both
 * returned unchanged by the getters.
 */
package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;

/**
 * 暂停会议结果
 */
public class SuspendMeetingResult {

    // 用户 ID
    private final long userId;

    private final long features;

    public SuspendMeetingResult(long userId, long features) {
        this.userId = userId;
        this.features = features;
    }

    public long getFeatures() {
        return features;
    }

    public long getUserId() {
        return userId;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmSuspendMeetingResult{" +
                "mUserId=" + userId +
                ", mFeatures=" + features +
                '}';
    }
}
