/*
 * Parcelable record of one AI request: a request id, a user id, an options value and an actions
 * value. writeToParcel writes them as string, long, long, int. The Parcel constructor and
 * readFromParcel read them back in that same order, so changing one of the three without the
 * others shifts every later field.
 */
package com.belrozo.videobox.conference.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class AIRequestDetailInfo implements Parcelable {

    private String reqId;

    private long userId;

    private long options;

    private int actions;

    /**
     * Leaves options and actions at 0.
     */
    public AIRequestDetailInfo(String reqId, long userId) {
        this.reqId = reqId;
        this.userId = userId;
    }

    public int getActions() {
        return actions;
    }

    public long getOptions() {
        return options;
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
                ", options=" + options +
                ", actions=" + actions +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reqId);
        dest.writeLong(userId);
        dest.writeLong(options);
        dest.writeInt(actions);
    }

    public void readFromParcel(Parcel source) {
        reqId = source.readString();
        userId = source.readLong();
        options = source.readLong();
        actions = source.readInt();
    }

    /**
     * Lets Parcel rebuild instances through the protected Parcel constructor. Android looks it up
     * by the name CREATOR, so it must stay public static final.
     */
    public static final Creator<AIRequestDetailInfo> CREATOR = new Creator<AIRequestDetailInfo>() {
        @Override
        public AIRequestDetailInfo createFromParcel(Parcel in) {
            return new AIRequestDetailInfo(in);
        }

        @Override
        public AIRequestDetailInfo[] newArray(int size) {
            return new AIRequestDetailInfo[size];
        }
    };

    public AIRequestDetailInfo(String reqId, long userId, long options, int actions) {
        this.reqId = reqId;
        this.userId = userId;
        this.options = options;
        this.actions = actions;
    }

    protected AIRequestDetailInfo(Parcel in) {
        reqId = in.readString();
        userId = in.readLong();
        options = in.readLong();
        actions = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }
}
