package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;

/** A conference command's target: the conference instance type, the user id and (for a stream) the stream id it concerns. */
public class ConfCmdData {
    private final int instType;
    private final long userId;
    private final long streamId;

    public ConfCmdData(int instType, long userId) {
        this(instType, userId, 0L);
    }

    public ConfCmdData(int instType, long userId, long streamId) {
        this.instType = instType;
        this.userId = userId;
        this.streamId = streamId;
    }

    public int getInstType() {
        return instType;
    }

    public long getUserId() {
        return userId;
    }

    public long getStreamId() {
        return streamId;
    }

    @NonNull
    @Override
    public String toString() {
        return "ConfCmdData{instType=" + instType + ", userId=" + userId + ", streamId=" + streamId + '}';
    }
}
