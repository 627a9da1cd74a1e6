/*
 * Immutable record of a change to a remote control group. It holds the instance type, whether the
 * user is controlled, whether the user was added, the user id, a success flag and a status code.
 */
package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;

/**
 * 远程遥控组改变
 */
public class VideoFECCGroupChangedResult {

    private final int instType;
    // 是否被控制
    private final boolean isControlled;
    // 是否被添加到分组
    private final boolean isAdded;
    // 用户信息
    private final long userId;
    // 是否返回成功
    private final boolean isSuccess;
    // 状态码
    private final int statusCode;

    /**
     * isControlled and isAdded are adjacent booleans, and isSuccess follows userId, so a swapped
     * pair of booleans compiles silently.
     */
    public VideoFECCGroupChangedResult(int instType, boolean isControlled, boolean isAdded, long userId, boolean isSuccess, int statusCode) {
        this.instType = instType;
        this.isControlled = isControlled;
        this.isAdded = isAdded;
        this.userId = userId;
        this.isSuccess = isSuccess;
        this.statusCode = statusCode;
    }

    public int getInstType() {
        return instType;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isAdded() {
        return isAdded;
    }

    public boolean isControlled() {
        return isControlled;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmVideoFECCGroupChangedResult{" +
                "mInstType=" + instType +
                ", isControlled=" + isControlled +
                ", isAdded=" + isAdded +
                ", userId=" + userId +
                ", isSuccess=" + isSuccess +
                ", statusCode=" + statusCode +
                '}';
    }
}
