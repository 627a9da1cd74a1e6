/*
 * Parcels five fields in a fixed order: url action, screen name, start flag, confidence flag and
 * reminder option. The parcel constructor must read them back in the same order, so a new field
 * has to be added at the same position on both sides. The public constructor sets only the
 * reminder option. The other fields stay null or false unless they are restored from a parcel.
 */
package com.belrozo.videobox.confapp.meeting.premeeting.confIntent;

import android.os.Parcel;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.premeeting.ReminderOption;

/** Leaves the current call for another: a URL join (url action, screen name) or a reminded meeting. */
public class ZMSwitchCallConfIntentWrapper extends ZMConfIntentWrapper {

    @Nullable
    private String mUrlAction;
    @Nullable
    private String mScreenName;
    private boolean mIsStart;
    private boolean mConfidence;
    @Nullable
    private ReminderOption mReminderOption;

    public ZMSwitchCallConfIntentWrapper(@Nullable ReminderOption reminderOption) {
        mReminderOption = reminderOption;
    }

    protected ZMSwitchCallConfIntentWrapper(Parcel in) {
        mUrlAction = in.readString();
        mScreenName = in.readString();
        // Both booleans travel as ints: writeToParcel writes 1 or 0, and any nonzero value reads
        // back as true.
        mIsStart = in.readInt() != 0;
        mConfidence = in.readInt() != 0;
        // The ReminderOption class loader lets readParcelable find that class's CREATOR; a null
        // option written by writeParcelable reads back as null.
        mReminderOption = in.readParcelable(ReminderOption.class.getClassLoader());
    }

    public static final Creator<ZMSwitchCallConfIntentWrapper> CREATOR = new Creator<ZMSwitchCallConfIntentWrapper>() {
        @Override
        public ZMSwitchCallConfIntentWrapper createFromParcel(Parcel in) {
            return new ZMSwitchCallConfIntentWrapper(in);
        }

        @Override
        public ZMSwitchCallConfIntentWrapper[] newArray(int size) {
            return new ZMSwitchCallConfIntentWrapper[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUrlAction);
        dest.writeString(mScreenName);
        dest.writeInt(mIsStart ? 1 : 0);
        dest.writeInt(mConfidence ? 1 : 0);
        dest.writeParcelable(mReminderOption, flags);
    }

    @Nullable
    public String getmUrlAction() {
        return mUrlAction;
    }

    @Nullable
    public String getmScreenName() {
        return mScreenName;
    }

    public boolean isStart() {
        return mIsStart;
    }

    public boolean isConfidence() {
        return mConfidence;
    }

    @Nullable
    public ReminderOption getReminderOption() {
        return mReminderOption;
    }
}
