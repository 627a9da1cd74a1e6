package com.belrozo.videobox.conference.viewmodel.model.ui;

import androidx.annotation.NonNull;

/** A far-end camera control request: the requesting user and the kind of request. */
public class FeccRequestInfo {
    private final long userId;
    private final int requestType;

    public FeccRequestInfo(long userId, int requestType) {
        this.userId = userId;
        this.requestType = requestType;
    }

    public long getUserId() {
        return userId;
    }

    public int getRequestType() {
        return requestType;
    }

    @NonNull
    @Override
    public String toString() {
        return "FeccRequestInfo{userId=" + userId + ", requestType=" + requestType + '}';
    }
}
