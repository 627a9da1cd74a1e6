/*
 * Carries up to three values, an int, a long and a string, into a dialog fragment through a
 * Parcel. The fields are final, and equals and hashCode use all three, so two parameter objects
 * are equal exactly when every value matches.
 */
package us.zoom.uicommon.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * The arguments of a dialog fragment; two dialogs with equal parameters show the same thing.
 */
public class ZMDialogParam implements Parcelable {
    public final int intParam;
    public final long longParam;
    @Nullable
    public final String stringParam;

    /**
     * Values that are not given default to 0 and null.
     */
    public ZMDialogParam(int intParam) {
        this(intParam, 0, null);
    }

    public ZMDialogParam(@Nullable String stringParam) {
        this(0, 0, stringParam);
    }

    public ZMDialogParam(int intParam, long longParam, @Nullable String stringParam) {
        this.intParam = intParam;
        this.longParam = longParam;
        this.stringParam = stringParam;
    }

    /**
     * Reads in the same order writeToParcel writes, int then long then string; changing one order
     * without the other scrambles the values.
     */
    protected ZMDialogParam(@NonNull Parcel in) {
        intParam = in.readInt();
        longParam = in.readLong();
        stringParam = in.readString();
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(intParam);
        dest.writeLong(longParam);
        dest.writeString(stringParam);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ZMDialogParam)) {
            return false;
        }
        ZMDialogParam other = (ZMDialogParam) o;
        // Objects.equals treats two null strings as equal.
        return intParam == other.intParam && longParam == other.longParam && Objects.equals(stringParam, other.stringParam);
    }

    @Override
    public int hashCode() {
        return Objects.hash(intParam, longParam, stringParam);
    }

    public static final Creator<ZMDialogParam> CREATOR = new Creator<ZMDialogParam>() {
        @Override
        public ZMDialogParam createFromParcel(Parcel in) {
            return new ZMDialogParam(in);
        }

        @Override
        public ZMDialogParam[] newArray(int size) {
            return new ZMDialogParam[size];
        }
    };
}
