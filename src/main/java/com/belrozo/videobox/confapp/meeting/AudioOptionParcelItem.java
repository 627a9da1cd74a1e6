/*
 * A Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so any item that crosses a Parcel comes back as a fresh, empty instance. Any field
 * added later must be written and read in the same order.
 */
package com.belrozo.videobox.confapp.meeting;

import android.os.Parcel;
import android.os.Parcelable;

/** The audio options of a scheduled meeting, passed between the schedule screens. */
public class AudioOptionParcelItem implements Parcelable {

    public AudioOptionParcelItem() {
    }

    protected AudioOptionParcelItem(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this up to rebuild the item; createFromParcel reads nothing from the Parcel.
     */
    public static final Creator<AudioOptionParcelItem> CREATOR = new Creator<AudioOptionParcelItem>() {
        @Override
        public AudioOptionParcelItem createFromParcel(Parcel in) {
            return new AudioOptionParcelItem(in);
        }

        @Override
        public AudioOptionParcelItem[] newArray(int size) {
            return new AudioOptionParcelItem[size];
        }
    };
}
