package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;

/** A conference command's target: the conference instance type and the user id it concerns. */
public class ConfCmdData {
    private final int instType;
    private final long userId;

    public ConfCmdData(int instType, long userId) {
        this.instType = instType;
        this.userId = userId;
    }

    public int getInstType() {
        return instType;
    }

    public long getUserId() {
        return userId;
    }

    @NonNull
    @Override
    public String toString() {
        return "ConfCmdData{instType=" + instType + ", userId=" + userId + '}';
    }
}
