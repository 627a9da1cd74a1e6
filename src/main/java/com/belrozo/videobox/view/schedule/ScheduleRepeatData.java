/*
 * Keeps a repeat type and a repeat frequency as plain ints, both 0 by default, alongside the
 * TextScheduleOption fields, and parcels them after the superclass data. The write, read and
 * constructor paths all handle type before frequency. Because both fields are ints, swapping the
 * order on only one side would silently exchange the two values instead of failing.
 */
package com.belrozo.videobox.view.schedule;

import android.os.Parcel;

public class ScheduleRepeatData extends TextScheduleOption {
    private int repeatType = 0;
    private int repeatFrequency = 0;

    public ScheduleRepeatData() {
    }

    public int getRepeatFrequency() {
        return repeatFrequency;
    }

    public int getRepeatType() {
        return repeatType;
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.repeatType = source.readInt();
        this.repeatFrequency = source.readInt();
    }

    public void setRepeatFrequency(int repeatFrequency) {
        this.repeatFrequency = repeatFrequency;
    }

    public void setRepeatType(int repeatType) {
        this.repeatType = repeatType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.repeatType);
        dest.writeInt(this.repeatFrequency);
    }

    /**
     * Builds a fresh instance for CREATOR; readFromParcel repeats these reads on an existing
     * object.
     */
    protected ScheduleRepeatData(Parcel in) {
        super(in);
        this.repeatType = in.readInt();
        this.repeatFrequency = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScheduleRepeatData> CREATOR = new Creator<ScheduleRepeatData>() {
        @Override
        public ScheduleRepeatData createFromParcel(Parcel source) {
            return new ScheduleRepeatData(source);
        }

        @Override
        public ScheduleRepeatData[] newArray(int size) {
            return new ScheduleRepeatData[size];
        }
    };
}
