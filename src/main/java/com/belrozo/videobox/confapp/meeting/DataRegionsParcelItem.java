/*
 * A Parcelable holding one list of region strings, which it writes as a string list and rebuilds
 * with createStringArrayList.
 */
package com.belrozo.videobox.confapp.meeting;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** The data-center regions selected for a scheduled meeting, passed between screens. */
public class DataRegionsParcelItem implements Parcelable {
    /**
     * Empty for a new item; after a trip through a Parcel a null written by the setter comes back
     * as null.
     */
    private List<String> mSelectDataRegions = new ArrayList<>();

    public DataRegionsParcelItem() {
    }

    protected DataRegionsParcelItem(Parcel in) {
        mSelectDataRegions = in.createStringArrayList();
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it changes this item.
     */
    public List<String> getmSelectDataRegions() {
        return mSelectDataRegions;
    }

    /**
     * Stores the reference given.
     */
    public void setmSelectDataRegions(List<String> selectDataRegions) {
        mSelectDataRegions = selectDataRegions;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(mSelectDataRegions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DataRegionsParcelItem> CREATOR = new Creator<DataRegionsParcelItem>() {
        @Override
        public DataRegionsParcelItem createFromParcel(Parcel in) {
            return new DataRegionsParcelItem(in);
        }

        @Override
        public DataRegionsParcelItem[] newArray(int size) {
            return new DataRegionsParcelItem[size];
        }
    };
}
