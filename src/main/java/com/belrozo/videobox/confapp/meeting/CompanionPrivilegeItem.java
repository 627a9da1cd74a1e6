/*
 * Parcelable holder for one companion privilege entry: its privilege type, an attribute id, a
 * description and a checked flag. Fields are written in a fixed order: the type as its enum
 * ordinal, then the id, the description, and the flag as one byte. Both the parcel constructor and
 * readFromParcel read them back in that same order.
 */
package com.belrozo.videobox.confapp.meeting;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanionPrivilegeItem implements Parcelable {
    private CompanionPrivilegeType mCompanionPrivilegeType;
    private int mAttributeId;
    private String mDescription;
    private boolean mChecked;

    public CompanionPrivilegeItem(CompanionPrivilegeType type, int attributeId, String description, boolean isChecked) {
        mCompanionPrivilegeType = type;
        mAttributeId = attributeId;
        mDescription = description;
        mChecked = isChecked;
    }

    public int getmAttributeId() {
        return mAttributeId;
    }

    public CompanionPrivilegeType getmCompanionPrivilegeType() {
        return mCompanionPrivilegeType;
    }

    public String getmDescription() {
        return mDescription;
    }

    public boolean ismChecked() {
        return mChecked;
    }

    public void setmAttributeId(int mAttributeId) {
        this.mAttributeId = mAttributeId;
    }

    public void setmChecked(boolean mChecked) {
        this.mChecked = mChecked;
    }

    public void setmCompanionPrivilegeType(CompanionPrivilegeType mCompanionPrivilegeType) {
        this.mCompanionPrivilegeType = mCompanionPrivilegeType;
    }

    public void setmDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // The type must be non-null here because its ordinal is written, which ties parceled data
        // to the declaration order of CompanionPrivilegeType.
        dest.writeInt(mCompanionPrivilegeType.ordinal());
        dest.writeInt(mAttributeId);
        dest.writeString(mDescription);
        // Written as 1 or 0; reading treats any nonzero byte as true.
        dest.writeByte(mChecked ? (byte) 1 : (byte) 0);
    }

    public void readFromParcel(Parcel in) {
        // An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException; for example,
        // QueryPrivilege is written as 1 and read back as values()[1].
        mCompanionPrivilegeType = CompanionPrivilegeType.values()[in.readInt()];
        mAttributeId = in.readInt();
        mDescription = in.readString();
        mChecked = in.readByte() != 0;
    }

    public static final Creator<CompanionPrivilegeItem> CREATOR = new Creator<CompanionPrivilegeItem>() {
        @Override
        public CompanionPrivilegeItem createFromParcel(Parcel parcel) {
            // The Creator builds items through the protected parcel constructor, which reads the
            // same field order that writeToParcel writes.
            return new CompanionPrivilegeItem(parcel);
        }

        @Override
        public CompanionPrivilegeItem[] newArray(int size) {
            return new CompanionPrivilegeItem[size];
        }
    };

    protected CompanionPrivilegeItem(Parcel in) {
        mCompanionPrivilegeType = CompanionPrivilegeType.values()[in.readInt()];
        mAttributeId = in.readInt();
        mDescription = in.readString();
        mChecked = in.readByte() != 0;
    }

    public enum CompanionPrivilegeType {
        /**
         * Reordering or inserting constants changes the ordinals that writeToParcel stores and
         * that reading maps back.
         */
        SummaryPrivilege,
        QueryPrivilege
    }
}
