/*
 * A Parcelable value holding a user's name, jid, node id and a type code, so it can be passed
 * between Android components. equals compares all four fields, and hashCode is built from the same
 * four fields.
 */
package com.belrozo.videobox.confapp.meeting.report;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import us.zoom.libtools.utils.StringUtils;

public class ExpelAndReportUserInfo implements Parcelable {
    /**
     * These are the type codes stored in the type field. Nothing here limits type to these two
     * values.
     */
    public static final int TYPE_ATTENDEE = 2;
    public static final int TYPE_PARTICIPANT = 1;

    public static final Parcelable.Creator<ExpelAndReportUserInfo> CREATOR = new Parcelable.Creator<ExpelAndReportUserInfo>() {
        @Override
        public ExpelAndReportUserInfo createFromParcel(Parcel parcel) {
            // Reads the fields in the same order writeToParcel writes them: name, jid, nodeId,
            // type. Java evaluates the constructor arguments left to right, so changing either
            // order without the other mixes up the values.
            return new ExpelAndReportUserInfo(parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readInt());
        }

        @Override
        public ExpelAndReportUserInfo[] newArray(int size) {
            return new ExpelAndReportUserInfo[size];
        }
    };

    public String name;
    public String jid;
    public long nodeId;
    public int type;

    public ExpelAndReportUserInfo(String name, String jid, long nodeId, int type) {
        this.name = name;
        this.jid = jid;
        this.nodeId = nodeId;
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ExpelAndReportUserInfo)) {
            return false;
        }
        ExpelAndReportUserInfo expelAndReportUserInfo = (ExpelAndReportUserInfo) obj;
        // All four fields must match. An instance of a subclass also passes the instanceof test.
        return StringUtils.isSameString(this.name, expelAndReportUserInfo.name) && StringUtils.isSameString(this.jid, expelAndReportUserInfo.jid) && this.nodeId == expelAndReportUserInfo.nodeId && this.type == expelAndReportUserInfo.type;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares.
        return Objects.hash(this.name, this.jid, Long.valueOf(this.nodeId), Integer.valueOf(this.type));
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeString(this.jid);
        parcel.writeLong(this.nodeId);
        parcel.writeInt(this.type);
    }
}
