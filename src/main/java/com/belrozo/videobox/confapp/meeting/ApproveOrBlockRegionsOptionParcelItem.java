/*
 * A Parcelable carrier for a meeting's region options. The Parcel constructor reads an int, two
 * string lists and a string in the same order writeToParcel writes them. Android rebuilds the item
 * through CREATOR.
 */
package com.belrozo.videobox.confapp.meeting;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Which countries or regions may join a scheduled meeting: the selection type (approve or block),
 * the selected countries, all countries offered and the default region.
 */
public class ApproveOrBlockRegionsOptionParcelItem implements Parcelable {
    private int mSelectedType;
    /**
     * Starts as an empty list, but after a trip through a Parcel it holds whatever
     * createStringArrayList returned; a null list that was written comes back as null.
     */
    private List<String> mSelectedCountries = new ArrayList<>();
    private List<String> mAllCountries = new ArrayList<>();
    private String mDefaultRegions;

    public ApproveOrBlockRegionsOptionParcelItem() {
    }

    protected ApproveOrBlockRegionsOptionParcelItem(Parcel in) {
        mSelectedType = in.readInt();
        // A new list is built from the Parcel here, so the copy shares nothing with the sender's
        // list.
        mSelectedCountries = in.createStringArrayList();
        mAllCountries = in.createStringArrayList();
        mDefaultRegions = in.readString();
    }

    public int getmSelectedType() {
        return mSelectedType;
    }

    public void setmSelectedType(int selectedType) {
        mSelectedType = selectedType;
    }

    /**
     * Returns the live list rather than a copy, so a caller that adds to it changes this item.
     */
    public List<String> getmSelectedCountries() {
        return mSelectedCountries;
    }

    public void setmSelectedCountries(List<String> selectedCountries) {
        mSelectedCountries = selectedCountries;
    }

    /**
     * Has no setter: apart from the empty starting list, it is filled only from a Parcel.
     */
    public List<String> getmAllCountries() {
        return mAllCountries;
    }

    public String getmDefaultRegions() {
        return mDefaultRegions;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mSelectedType);
        dest.writeStringList(mSelectedCountries);
        dest.writeStringList(mAllCountries);
        dest.writeString(mDefaultRegions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls createFromParcel to rebuild an item, and newArray to size arrays of them.
     */
    public static final Creator<ApproveOrBlockRegionsOptionParcelItem> CREATOR = new Creator<ApproveOrBlockRegionsOptionParcelItem>() {
        @Override
        public ApproveOrBlockRegionsOptionParcelItem createFromParcel(Parcel in) {
            return new ApproveOrBlockRegionsOptionParcelItem(in);
        }

        @Override
        public ApproveOrBlockRegionsOptionParcelItem[] newArray(int size) {
            return new ApproveOrBlockRegionsOptionParcelItem[size];
        }
    };
}
