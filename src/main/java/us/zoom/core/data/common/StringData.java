/*
 * Carries one string, which may be null, through a Parcel: writeToParcel writes it, and the Parcel
 * constructor, reached through CREATOR, reads it back.
 */
package us.zoom.core.data.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A string as a Parcelable payload (for ZmIpcData).
 */
public class StringData implements Parcelable {
    private final String value;

    public StringData(String value) {
        this.value = value;
    }

    /**
     * Reads the one field that writeToParcel writes; both sides must keep the same order if fields
     * are added.
     */
    protected StringData(Parcel in) {
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this static field, which the platform looks up by name to rebuild
     * instances.
     */
    public static final Creator<StringData> CREATOR = new Creator<StringData>() {
        @Override
        public StringData createFromParcel(Parcel in) {
            return new StringData(in);
        }

        @Override
        public StringData[] newArray(int size) {
            return new StringData[size];
        }
    };
}
