/*
 * Schedule option carrying a reminder type number and an auto-call flag, parcelled after the
 * superclass state with the flag first and the type second.
 */
package com.belrozo.videobox.view.schedule;

import android.os.Parcel;

public class SwitchCallReminderItem extends TextScheduleOption {
    public static final Creator<SwitchCallReminderItem> CREATOR = new Creator<SwitchCallReminderItem>() {
        @Override
        public SwitchCallReminderItem createFromParcel(Parcel source) {
            return new SwitchCallReminderItem(source);
        }

        @Override
        public SwitchCallReminderItem[] newArray(int size) {
            return new SwitchCallReminderItem[size];
        }
    };

    /**
     * The default of 5 applies only to items built with the no-argument constructor; a parcelled
     * item takes the stored value instead.
     */
    private int reminderType = 5;
    private boolean autoCall = false;

    public SwitchCallReminderItem() {
    }

    public int getReminderType() {
        return this.reminderType;
    }

    public boolean isAutoCall() {
        return this.autoCall;
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        // Must read the flag byte before the type int, the same order writeToParcel uses, or both
        // values would be misread.
        this.autoCall = (source.readByte() != (byte) 0);
        this.reminderType = source.readInt();
    }

    public void setReminderType(int reminderType) {
        this.reminderType = reminderType;
    }

    public void setAutoCall(boolean autoCall) {
        this.autoCall = autoCall;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The flag is written as one byte: 1 for true, 0 for false. The Parcel constructor treats
        // any nonzero byte as true.
        dest.writeByte(this.autoCall ? (byte) 1 : 0);
        dest.writeInt(reminderType);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    protected SwitchCallReminderItem(Parcel in) {
        super(in);
        this.autoCall = in.readByte() != 0;
        this.reminderType = in.readInt();
    }
}
