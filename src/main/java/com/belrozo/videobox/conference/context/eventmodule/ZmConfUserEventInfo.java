/*
 * Immutable triple of user id, uuid and flag whose equality and hash cover all three fields, so
 * instances can be compared or used as hash keys.
 */
package com.belrozo.videobox.conference.context.eventmodule;

import java.util.Objects;

public class ZmConfUserEventInfo {
    private final long userId;
    private final long uuid;
    private final int flag;

    public ZmConfUserEventInfo(long userId, long uuid, int flag) {
        this.userId = userId;
        this.uuid = uuid;
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public long getUserId() {
        return userId;
    }

    public long getUuid() {
        return uuid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means an instance of a subclass is not
        // equal to an instance of this class.
        if (o == null || getClass() != o.getClass()) return false;
        ZmConfUserEventInfo that = (ZmConfUserEventInfo) o;
        return userId == that.userId && uuid == that.uuid
                && flag == that.flag;
    }

    @Override
    public int hashCode() {
        return Objects.hash(userId, uuid, flag);
    }

    @Override
    public String toString() {
        return "ZmConfUserEventInfo{" +
                "userId=" + userId +
                ", uuid=" + uuid +
                ", flag=" + flag +
                '}';
    }
}
