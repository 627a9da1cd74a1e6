/*
 * A Parcelable value of eight ints and longs, set by the constructor or by readFromParcel.
 * writeToParcel and readFromParcel handle the fields in the same fixed order, so any field added
 * or moved must change in both. Only four fields have getters; toString still shows all eight.
 */
package com.belrozo.videobox.confapp.feature;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/** A user of a conference instance begins to join or leave a room (backstage, breakout ...). */
public class ZmBaseBeginJoinOrLeaveInfo implements Parcelable {
    /** The values of getJoinOrLeaveType(), by ordinal. */
    public enum JoinOrLeaveType {
        /**
         * getJoinOrLeaveType returns the stored ordinal, so reordering these constants changes
         * what stored values mean: today 1 is isSwitch.
         */
        isJoin, isSwitch, isLeave
    }

    private int instType;
    private int type;
    private long userId;
    private int status;
    private int option;
    /** Why the move happens (TransformViewContainer reads 2 and 3 for its backstage/webinar texts). */
    private int reason;
    /** The feature the user leaves and the one it enters (TransformViewContainer: 1 backstage, 2 and 4 breakout rooms). */
    private int oldFeatureType;
    private int newFeatureType;

    public ZmBaseBeginJoinOrLeaveInfo(int instType, int type, long userId, int status, int option,
                                      int reason, int oldFeatureType, int newFeatureType) {
        this.instType = instType;
        this.type = type;
        this.userId = userId;
        this.status = status;
        this.option = option;
        this.reason = reason;
        this.oldFeatureType = oldFeatureType;
        this.newFeatureType = newFeatureType;
    }

    /** A JoinOrLeaveType ordinal. */
    public int getJoinOrLeaveType() {
        return type;
    }

    public int getReason() {
        return reason;
    }

    public int getOldFeatureType() {
        return oldFeatureType;
    }

    public int getNewFeatureType() {
        return newFeatureType;
    }

    /**
     * Hands off to readFromParcel, so the read order is defined in only one place.
     */
    protected ZmBaseBeginJoinOrLeaveInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * 0 because the fields are plain numbers with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel source) {
        instType = source.readInt();
        type = source.readInt();
        // userId is the one long and must be read with readLong; reading it as an int would shift
        // every field after it.
        userId = source.readLong();
        status = source.readInt();
        option = source.readInt();
        reason = source.readInt();
        oldFeatureType = source.readInt();
        newFeatureType = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(instType);
        dest.writeInt(type);
        dest.writeLong(userId);
        dest.writeInt(status);
        dest.writeInt(option);
        dest.writeInt(reason);
        dest.writeInt(oldFeatureType);
        dest.writeInt(newFeatureType);
    }

    @NonNull
    @Override
    public String toString() {
        // Meant for logs; it also shows instType, userId, status and option, which have no
        // getters.
        return "instType=" + instType + ", type=" + type + ", userId=" + userId + ", status=" + status + ", option=" + option
                + ", reason=" + reason + ", oldFeatureType=" + oldFeatureType + ", newFeatureType=" + newFeatureType;
    }
}
