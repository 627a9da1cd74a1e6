package us.zoom.module.api.sign.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/** One signed-in account on this device: its user id, the server url and the SNS type it signed in with. */
public class UserAccount implements Parcelable {
    public String zoomUid;
    public String url;
    public int snsType;
    /** Selection state in the account list; not part of the account itself. */
    public boolean isSelected;

    public UserAccount(String zoomUid, String url, int snsType) {
        this.zoomUid = zoomUid;
        this.url = url;
        this.snsType = snsType;
    }

    protected UserAccount(@NonNull Parcel in) {
        zoomUid = in.readString();
        url = in.readString();
        snsType = in.readInt();
        isSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(zoomUid);
        dest.writeString(url);
        dest.writeInt(snsType);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserAccount> CREATOR = new Creator<UserAccount>() {
        @Override
        public UserAccount createFromParcel(Parcel in) {
            return new UserAccount(in);
        }

        @Override
        public UserAccount[] newArray(int size) {
            return new UserAccount[size];
        }
    };
}
