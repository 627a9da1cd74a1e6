/*
 * Parcelable record of an AI request with a request id, a user id and an actions value. The fields
 * travel as string, long, int. writeToParcel, readFromParcel and the Parcel constructor must keep
 * that order in step, or reads return shifted values.
 */
package com.belrozo.videobox.conference.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class AIRequestInfo implements Parcelable {

    private String reqId;

    private long userId;

    private int actions;

    public AIRequestInfo(String reqId, long userId, int actions) {
        this.reqId = reqId;
        this.userId = userId;
        this.actions = actions;
    }

    public int getActions() {
        return actions;
    }

    public String getReqId() {
        return reqId;
    }

    public long getUserId() {
        return userId;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmAIRequestInfo{" +
                "reqId='" + reqId + '\'' +
                ", userId=" + userId +
                ", actions=" + actions +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reqId);
        dest.writeLong(userId);
        dest.writeInt(actions);
    }

    public void readFromParcel(Parcel source) {
        reqId = source.readString();
        userId = source.readLong();
        actions = source.readInt();
    }

    public static final Creator<AIRequestInfo> CREATOR = new Creator<AIRequestInfo>() {
        @Override
        public AIRequestInfo createFromParcel(Parcel in) {
            return new AIRequestInfo(in);
        }

        @Override
        public AIRequestInfo[] newArray(int size) {
            return new AIRequestInfo[size];
        }
    };

    /**
     * Called by CREATOR, and reads in the order writeToParcel writes.
     */
    protected AIRequestInfo(Parcel in) {
        reqId = in.readString();
        userId = in.readLong();
        actions = in.readInt();
    }

}
