/*
 * Extends the text option with a list of companion privilege items. The list is parcelled after
 * the text option's fields, and the item type's CREATOR rebuilds each entry.
 */
package com.belrozo.videobox.view.schedule;

import android.os.Parcel;

import com.belrozo.videobox.confapp.meeting.CompanionPrivilegeItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CompanionPrivilegeScheduleOption extends TextScheduleOption {
    private List<CompanionPrivilegeItem> companionPrivileges = new ArrayList<>();

    public CompanionPrivilegeScheduleOption() {
    }

    public List<CompanionPrivilegeItem> getCompanionPrivileges() {
        return companionPrivileges;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getCompanionPrivileges.
     */
    public void setCompanionPrivileges(List<CompanionPrivilegeItem> companionPrivileges) {
        this.companionPrivileges = companionPrivileges;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(companionPrivileges);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        // createTypedArrayList returns null when a null list was written, and requireNonNull then
        // throws a NullPointerException, so the list must not be null when parcelled.
        companionPrivileges = Objects.requireNonNull(source.createTypedArrayList(CompanionPrivilegeItem.CREATOR));
    }

    protected CompanionPrivilegeScheduleOption(Parcel in) {
        super(in);
        // Same read as readFromParcel, run after super(in) has consumed the text option and base
        // fields.
        this.companionPrivileges = Objects.requireNonNull(in.createTypedArrayList(CompanionPrivilegeItem.CREATOR));
    }

    public static final Creator<CompanionPrivilegeScheduleOption> CREATOR = new Creator<CompanionPrivilegeScheduleOption>() {
        @Override
        public CompanionPrivilegeScheduleOption createFromParcel(Parcel in) {
            return new CompanionPrivilegeScheduleOption(in);
        }

        @Override
        public CompanionPrivilegeScheduleOption[] newArray(int size) {
            return new CompanionPrivilegeScheduleOption[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
