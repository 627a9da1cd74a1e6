/*
 * Adds a text value and a flagged boolean to the base option data, appended to the Parcel after
 * the base fields. CompanionPrivilegeScheduleOption extends this class and appends its list after
 * these two.
 */
package com.belrozo.videobox.view.schedule;

import android.os.Parcel;

public class TextScheduleOption extends ScheduleOptionData {
    private String text;
    private boolean flagged = false;

    public TextScheduleOption() {
    }

    public String getText() {
        return text;
    }

    public boolean isFlagged() {
        return flagged;
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        text = source.readString();
        flagged = source.readByte() != 0;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Writes text, which may be null, then one byte for flagged, after super so the base
        // fields come first.
        super.writeToParcel(dest, flags);
        dest.writeString(this.text);
        dest.writeByte(flagged ? (byte) 1 : (byte) 0);
    }

    protected TextScheduleOption(Parcel in) {
        // Reads in the same order; super(in) consumes the base fields before text and flagged.
        super(in);
        this.text = in.readString();
        this.flagged = in.readByte() != 0;
    }

    public static final Creator<TextScheduleOption> CREATOR = new Creator<TextScheduleOption>() {
        @Override
        public TextScheduleOption createFromParcel(Parcel in) {
            return new TextScheduleOption(in);
        }

        @Override
        public TextScheduleOption[] newArray(int size) {
            return new TextScheduleOption[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
