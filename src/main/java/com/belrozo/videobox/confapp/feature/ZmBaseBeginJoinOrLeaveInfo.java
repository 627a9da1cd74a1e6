package com.belrozo.videobox.confapp.feature;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/** A user of a conference instance begins to join or leave a room (backstage, breakout ...). */
public class ZmBaseBeginJoinOrLeaveInfo implements Parcelable {
    /** The values of getJoinOrLeaveType(), by ordinal. */
    public enum JoinOrLeaveType {
        isJoin, isSwitch, isLeave
    }

    private int instType;
    private int type;
    private long userId;
    private int status;
    private int option;

    public ZmBaseBeginJoinOrLeaveInfo(int instType, int type, long userId, int status, int option) {
        this.instType = instType;
        this.type = type;
        this.userId = userId;
        this.status = status;
        this.option = option;
    }

    /** A JoinOrLeaveType ordinal. */
    public int getJoinOrLeaveType() {
        return type;
    }

    protected ZmBaseBeginJoinOrLeaveInfo(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel source) {
        instType = source.readInt();
        type = source.readInt();
        userId = source.readLong();
        status = source.readInt();
        option = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(instType);
        dest.writeInt(type);
        dest.writeLong(userId);
        dest.writeInt(status);
        dest.writeInt(option);
    }

    @NonNull
    @Override
    public String toString() {
        return "instType=" + instType + ", type=" + type + ", userId=" + userId + ", status=" + status + ", option=" + option;
    }
}
