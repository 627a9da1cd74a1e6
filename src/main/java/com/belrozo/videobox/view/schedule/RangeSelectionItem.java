/*
 * Schedule option holding a start and an end index plus two flags. Each index has two accessor
 * pairs, Value and Index, that read and write the same field. All four values are parcelled after
 * the superclass state, in a fixed order.
 */
package com.belrozo.videobox.view.schedule;

import android.os.Parcel;

public class RangeSelectionItem extends TextScheduleOption {
    public static final Creator<RangeSelectionItem> CREATOR = new Creator<RangeSelectionItem>() {
        @Override
        public RangeSelectionItem createFromParcel(Parcel source) {
            return new RangeSelectionItem(source);
        }

        @Override
        public RangeSelectionItem[] newArray(int size) {
            return new RangeSelectionItem[size];
        }
    };

    /**
     * 范围选择的开始下标
     */
    private int startValue = -1;

    /**
     * 范围选择的结束下标
     */
    private int endValue = -1;

    private boolean enabled2 = false;

    private boolean visible = false;

    public RangeSelectionItem() {
    }

    public int getStartValue() {
        return this.startValue;
    }

    public int getEndValue() {
        return this.endValue;
    }

    /**
     * Same field as getStartValue; a change through either name shows up in both.
     */
    public int getStartIndex() {
        return this.startValue;
    }

    public int getEndIndex() {
        return this.endValue;
    }

    public boolean isEnabled2() {
        return enabled2;
    }

    /**
     * True only for an end index of exactly 0; the default -1 gives false.
     */
    public boolean isEndZero() {
        return this.endValue == 0;
    }

    public boolean isVisible() {
        return this.visible;
    }

    @Override
    public void readFromParcel(Parcel source) {
        // Reads start, end, enabled2, visible in the order writeToParcel writes them; changing one
        // side alone shifts every later field.
        super.readFromParcel(source);
        this.startValue = source.readInt();
        this.endValue = source.readInt();
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        this.enabled2 = source.readByte() != (byte) 0;
        this.visible = source.readByte() != (byte) 0;
    }

    public void setStartValue(int startIndex) {
        this.startValue = startIndex;
    }

    public void setEndValue(int endIndex) {
        this.endValue = endIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startValue = startIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endValue = endIndex;
    }

    public void setEnabled2(boolean enabled2) {
        this.enabled2 = enabled2;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.startValue);
        dest.writeInt(this.endValue);
        // Booleans are stored as one byte each: 1 for true, 0 for false.
        dest.writeByte(this.enabled2 ? (byte) 1 : 0);
        dest.writeByte(this.visible ? (byte) 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected RangeSelectionItem(Parcel in) {
        super(in);
        this.startValue = in.readInt();
        this.endValue = in.readInt();
        this.enabled2 = in.readByte() != 0;
        this.visible = in.readByte() != (byte) 0;
    }

}
