/*
 * Parcelable subclass of ZmBaseBeginJoinOrLeaveInfo that adds no fields. Construction, parceling
 * and reading all pass to the base class, and toString wraps the base text. Its own CREATOR is
 * what lets a Parcel rebuild this type rather than the base type.
 */
package com.belrozo.videobox.conference.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.feature.ZmBaseBeginJoinOrLeaveInfo;

public class BeginJoinOrLeaveInfo extends ZmBaseBeginJoinOrLeaveInfo {

    public BeginJoinOrLeaveInfo(int instType, int type, long userId, int status, int option,
                                int reason, int oldFeatureType, int newFeatureType) {
        super(instType, type, userId, status, option, reason, oldFeatureType, newFeatureType);
    }

    /**
     * Goes through the protected Parcel constructor, so the base class decides the field order
     * read back.
     */
    public static final Parcelable.Creator<BeginJoinOrLeaveInfo> CREATOR = new Parcelable.Creator<BeginJoinOrLeaveInfo>() {
        @Override
        public BeginJoinOrLeaveInfo createFromParcel(Parcel source) {
            return new BeginJoinOrLeaveInfo(source);
        }

        @Override
        public BeginJoinOrLeaveInfo[] newArray(int size) {
            return new BeginJoinOrLeaveInfo[size];
        }
    };

    protected BeginJoinOrLeaveInfo(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmBeginJoinOrLeaveInfo{" + super.toString() + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
