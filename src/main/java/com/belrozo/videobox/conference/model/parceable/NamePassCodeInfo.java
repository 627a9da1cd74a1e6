/*
 * Holds a screen name and three flags (show screen name, incorrect password, show password), and
 * carries them across Android Parcel boundaries. writeToParcel writes the name and then one byte
 * per flag. Both the Parcel constructor used by CREATOR and readFromParcel read them back in that
 * same order, so changing the layout in one place requires the same change in the other two.
 */
package com.belrozo.videobox.conference.model.parceable;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import us.zoom.libtools.utils.StringUtils;

public class NamePassCodeInfo implements Parcelable {
    /**
     * Android uses this factory to rebuild instances from a Parcel through the protected
     * constructor, and to allocate typed arrays.
     */
    public static final Creator<NamePassCodeInfo> CREATOR = new Creator<NamePassCodeInfo>() {
        public NamePassCodeInfo createFromParcel(Parcel in) {
            return new NamePassCodeInfo(in);
        }

        public NamePassCodeInfo[] newArray(int size) {
            return new NamePassCodeInfo[size];
        }
    };
    
    private String screenName;
    /**
     * Until set, an instance shows both the screen name and the password and reports no incorrect
     * password.
     */
    private boolean showScreenName = true;
    private boolean incorrectPassword = false;
    private boolean showPassword = true;

    public NamePassCodeInfo() {
    }

    public String getScreenName() {
        // The raw field may hold null through setScreenName; the getter passes it through
        // StringUtils.safeString, while toString prints the raw field.
        return StringUtils.safeString(screenName);
    }

    public boolean isShowPassword() {
        return this.showPassword;
    }

    public boolean isIncorrectPassword() {
        return this.incorrectPassword;
    }

    public void setShowScreenName(boolean isShowScreenName) {
        this.showScreenName = isShowScreenName;
    }

    public boolean isShowScreenName() {
        return this.showScreenName;
    }

    public int describeContents() {
        return 0;
    }

    public String toString() {
        // The labels printed here differ from the field names, so search logs for these labels.
        return "ZmNamePassCode{mScreenName='" + this.screenName + '\'' + ", mShowScreenName=" + this.showScreenName + ", bIncorrectPassword=" + this.incorrectPassword + ", mbShowPassword=" + this.showPassword + '}';
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.screenName);
        // Each boolean becomes 1 or 0; readers treat any non-zero byte as true.
        dest.writeByte(this.showScreenName ? (byte)1 : (byte)0);
        dest.writeByte(this.incorrectPassword ? (byte)1 : (byte)0);
        dest.writeByte(this.showPassword ? (byte)1 : (byte)0);
    }

    public void setScreenName(@Nullable String screenName) {
        this.screenName = screenName;
    }

    public void setShowPassword(boolean showPassword) {
        this.showPassword = showPassword;
    }

    public void setIncorrectPassword(boolean incorrectPassword) {
        this.incorrectPassword = incorrectPassword;
    }

    /**
     * Overwrites every field of an existing instance, unlike the constructor, which builds a new
     * one.
     */
    public void readFromParcel(Parcel in) {
        this.screenName = in.readString();
        this.showScreenName = in.readByte() != 0;
        this.incorrectPassword = in.readByte() != 0;
        this.showPassword = in.readByte() != 0;
    }

    protected NamePassCodeInfo(Parcel in) {
        this.screenName = in.readString();
        this.showScreenName = in.readByte() != 0;
        this.incorrectPassword = in.readByte() != 0;
        this.showPassword = in.readByte() != 0;
    }
}
