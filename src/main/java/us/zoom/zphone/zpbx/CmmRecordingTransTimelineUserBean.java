/*
 * Describes one speaker of a transcript line: an id, a display name, a zoomUserId and an anonymous
 * flag. For anonymous speakers the constructor replaces the given name with a localized anonymous
 * label. The bean is Serializable and Parcelable with a matching write and read order, and
 * CmmRecordingTransTimelineBean rebuilds lists of it through CREATOR.
 */
package us.zoom.zphone.zpbx;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.videomeetings.R;

public class CmmRecordingTransTimelineUserBean implements Serializable,Parcelable {

    private static final long serialVersionUID = 1L;

    String userName;
    String userId;
    String zoomUserId;
    boolean isAnonymous;

    /**
     * The argument order is userId before userName. When isAnonymous is true, the given name is
     * dropped for the localized anonymous label, or an empty string when there is no app context.
     */
    public CmmRecordingTransTimelineUserBean(String userId, String userName, String zoomUserId, boolean isAnonymous) {
        this.userName = userName;
        this.userId = userId;
        this.zoomUserId = zoomUserId;
        this.isAnonymous = isAnonymous;
        if (isAnonymous)
            this.userName = ZmBaseApplication.getAppContext() != null ? ZmBaseApplication.getAppContext().getString(R.string.zm_sip_anonymous_display_name_778065) : "";
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Can overwrite the name even for anonymous users; the anonymous label is applied only at
     * construction.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "CmmRecordingTransTimelineUserBean{" +
                "userName='" + userName + '\'' +
                ", userId='" + userId + '\'' +
                ", zoomUserId='" + zoomUserId + '\'' +
                ", isAnonymous=" + isAnonymous +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The boolean is written as a byte, 1 or 0, and the field order must match the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userName);
        dest.writeString(this.userId);
        dest.writeString(this.zoomUserId);
        dest.writeByte(this.isAnonymous ? (byte) 1 : (byte) 0);
    }

    /**
     * Restores the name exactly as written, without redoing the anonymous substitution.
     */
    protected CmmRecordingTransTimelineUserBean(Parcel in) {
        this.userName = in.readString();
        this.userId = in.readString();
        this.zoomUserId = in.readString();
        this.isAnonymous = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CmmRecordingTransTimelineUserBean> CREATOR = new Parcelable.Creator<CmmRecordingTransTimelineUserBean>() {
        @Override
        public CmmRecordingTransTimelineUserBean createFromParcel(Parcel source) {
            return new CmmRecordingTransTimelineUserBean(source);
        }

        @Override
        public CmmRecordingTransTimelineUserBean[] newArray(int size) {
            return new CmmRecordingTransTimelineUserBean[size];
        }
    };
}
