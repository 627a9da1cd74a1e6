/*
 * Pairs an instance type with a list of user ids. The constructor keeps the caller's list itself,
 * so later edits by the caller show through getUserIds. copy builds a new instance over a fresh
 * ArrayList, so the two no longer share a list.
 */
package com.belrozo.videobox.conference.model.data;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息
 */
public class UserInstTypeInfos {

    private final int instType;
    private final List<Long> userIds;

    public UserInstTypeInfos(int instType, List<Long> userIds) {
        this.instType = instType;
        this.userIds = userIds;
    }

    /**
     * Copies the list but not the Long values, which are immutable. The source list must not be
     * null.
     */
    public static UserInstTypeInfos copy(@NonNull UserInstTypeInfos source) {
        return new UserInstTypeInfos(source.instType, new ArrayList<>(source.userIds));
    }

    public List<Long> getUserIds() {
        return userIds;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmUserInstTypeInfos{" +
                "instType=" + instType +
                ", userIds=" + userIds +
                '}';
    }

    public int getInstType() {
        return instType;
    }
}
