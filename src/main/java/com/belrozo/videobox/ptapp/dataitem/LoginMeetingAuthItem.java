/*
 * Defines a Parcelable with no fields, so writing puts nothing in the parcel and reading takes
 * nothing out.
 */
package com.belrozo.videobox.ptapp.dataitem;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/** One meeting authentication option offered to the user; passed between screens as a Parcelable. */
public class LoginMeetingAuthItem implements Parcelable {

    public LoginMeetingAuthItem() {
    }

    /**
     * Reads nothing, matching writeToParcel; any field added must be written and read in the same
     * order in both places.
     */
    protected LoginMeetingAuthItem(@NonNull Parcel in) {
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LoginMeetingAuthItem> CREATOR = new Creator<LoginMeetingAuthItem>() {
        @Override
        public LoginMeetingAuthItem createFromParcel(Parcel in) {
            return new LoginMeetingAuthItem(in);
        }

        @Override
        public LoginMeetingAuthItem[] newArray(int size) {
            return new LoginMeetingAuthItem[size];
        }
    };
}
