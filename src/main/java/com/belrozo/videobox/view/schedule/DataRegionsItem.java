/*
 * Wraps a schedule option that carries one DataRegionsParcelItem, so the option's text state and
 * its data-region choice travel together through a Parcel.
 */
package com.belrozo.videobox.view.schedule;

import android.os.Parcel;

import com.belrozo.videobox.confapp.meeting.DataRegionsParcelItem;

public class DataRegionsItem extends TextScheduleOption {

    public static final Creator<DataRegionsItem> CREATOR = new Creator<DataRegionsItem>() {
        @Override
        public DataRegionsItem createFromParcel(Parcel source) {
            return new DataRegionsItem(source);
        }

        @Override
        public DataRegionsItem[] newArray(int size) {
            return new DataRegionsItem[size];
        }
    };

    /**
     * May be null after construction or after unparcelling a null entry; read it through
     * getDataRegions to get a non-null object.
     */
    private DataRegionsParcelItem dataRegions;

    public DataRegionsItem() {
    }

    /**
     * 返回结果为空的时候默认初始化dataRegions
     */
    public DataRegionsParcelItem getDataRegions() {
        // Lazily fills the field, so later calls return the same instance and edits to it stick to
        // this item.
        if (this.dataRegions == null) {
            this.dataRegions = new DataRegionsParcelItem();
        }
        return this.dataRegions;
    }

    public void setDataRegions(DataRegionsParcelItem dataRegions) {
        this.dataRegions = dataRegions;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the superclass fields; both readers take it in the same order, and a null
        // field round-trips as null.
        dest.writeParcelable(this.dataRegions, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected DataRegionsItem(Parcel in) {
        super(in);
        this.dataRegions = in.readParcelable(DataRegionsParcelItem.class.getClassLoader());
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.dataRegions = source.readParcelable(DataRegionsParcelItem.class.getClassLoader());
    }


}
