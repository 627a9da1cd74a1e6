/*
 * Holds, per instance type, the active speaker user id and the active user id in two sparse maps.
 * Static comparisons turn a difference between an old and a new snapshot into a ConfCmdData. Each
 * setter logs the whole state before and after its write, and clear empties both maps.
 */
package com.belrozo.videobox.conference.model.data;

import android.util.SparseLongArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.core.helper.Logger2;

public class ActiveUserInfo {

    private static final String TAG = "ZmActiveUserInfo";

    private SparseLongArray activeSpeakerUsers = new SparseLongArray(); // 活动视频（说话人）。key:mInstType, value:mUserId

    private SparseLongArray activeUsers = new SparseLongArray();

    /**
     * Absent keys read as 0, so a type set on only one side still counts as a change unless the
     * stored id is 0. New 42 against old unset gives ConfCmdData(instType, 42), and new cleared
     * against old 42 gives ConfCmdData(instType, 0). Equal ids give null.
     */
    @Nullable
    public static ConfCmdData compareActiveSpeakerUsers(int instType, @NonNull ActiveUserInfo newValue, @NonNull ActiveUserInfo oldValue) {
        long newId = newValue.getActiveSpeakerUser(instType);
        long oldId = oldValue.getActiveSpeakerUser(instType);
        if (newId != oldId) {
            return new ConfCmdData(instType, newId);
        }
        return null;
    }


    /**
     * Same rule as compareActiveSpeakerUsers, applied to the active users map.
     */
    @Nullable
    public static ConfCmdData compareActiveUsers(int instType, @NonNull ActiveUserInfo newValue, @NonNull ActiveUserInfo oldValue) {
        long newId = newValue.getActiveUser(instType);
        long oldId = oldValue.getActiveUser(instType);
        if (newId != oldId) {
            return new ConfCmdData(instType, newId);
        }
        return null;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmActiveUserInfo{" +
                "mActiveSpeakerUsers=" + activeSpeakerUsers.toString() +
                ", mActiveUsers=" + activeUsers.toString() +
                '}';
    }

    /**
     * Returns 0 when no id was stored for this type.
     */
    public long getActiveSpeakerUser(int instType) {
        return activeSpeakerUsers.get(instType, 0L);
    }

    public long getActiveUser(int instType) {
        return activeUsers.get(instType, 0L);
    }

    public void setActiveSpeakerUser(int instType, long userId) {
        Logger2.log(TAG, "setActiveSpeakerUser before activeUserInfo=%s", toString());
        activeSpeakerUsers.put(instType, userId);
        Logger2.log(TAG, "setActiveSpeakerUser after activeUserInfo=%s", toString());
    }

    public void setActiveUser(int instType, long userId) {
        Logger2.log(TAG, "setActiveUser before activeUserInfo=%s", toString());
        activeUsers.put(instType, userId);
        Logger2.log(TAG, "setActiveUser after activeUserInfo=%s", toString());
    }

    public void clear() {
        activeSpeakerUsers.clear();
        activeUsers.clear();
    }

}
