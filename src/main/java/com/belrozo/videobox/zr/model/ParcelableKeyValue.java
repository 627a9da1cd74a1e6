/*
 * A string key and value that can be sent in a Parcel. writeToParcel writes the key and then the
 * value, and the Parcel constructor reads them back in that order; CREATOR uses that constructor
 * to rebuild instances. copy builds a new pair holding the same two strings.
 */
package com.belrozo.videobox.zr.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableKeyValue implements Parcelable {
    public String key = "";
    public String value = "";

    public ParcelableKeyValue copy() {
        return new ParcelableKeyValue(this.key, this.value);
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // This order must match the reads in the Parcel constructor; changing only one side would
        // swap key and value.
        parcel.writeString(this.key);
        parcel.writeString(this.value);
    }

    public ParcelableKeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public ParcelableKeyValue(Parcel parcel) {
        this.key = parcel.readString();
        this.value = parcel.readString();
    }

    public static final Parcelable.Creator<ParcelableKeyValue> CREATOR = new Parcelable.Creator<ParcelableKeyValue>() {
        public ParcelableKeyValue createFromParcel(Parcel parcel) {
            return new ParcelableKeyValue(parcel);
        }

        public ParcelableKeyValue[] newArray(int size) {
            return new ParcelableKeyValue[size];
        }
    };
}
