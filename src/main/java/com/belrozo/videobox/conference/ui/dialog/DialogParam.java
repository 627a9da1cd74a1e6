package com.belrozo.videobox.conference.ui.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The arguments of a user's video menu: the conference instance type and the user id. Two menus with equal
 * parameters show the same thing, so the menu is not shown again for them.
 */
public class DialogParam implements Parcelable {
    public final int confInstType;
    public final long userId;

    public DialogParam(int confInstType, long userId) {
        this.confInstType = confInstType;
        this.userId = userId;
    }

    protected DialogParam(@NonNull Parcel in) {
        confInstType = in.readInt();
        userId = in.readLong();
    }

    public static final Creator<DialogParam> CREATOR = new Creator<DialogParam>() {
        @Override
        public DialogParam createFromParcel(Parcel in) {
            return new DialogParam(in);
        }

        @Override
        public DialogParam[] newArray(int size) {
            return new DialogParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(confInstType);
        dest.writeLong(userId);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DialogParam)) {
            return false;
        }
        DialogParam other = (DialogParam) o;
        return confInstType == other.confInstType && userId == other.userId;
    }

    @Override
    public int hashCode() {
        return 31 * confInstType + (int) (userId ^ (userId >>> 32));
    }
}
