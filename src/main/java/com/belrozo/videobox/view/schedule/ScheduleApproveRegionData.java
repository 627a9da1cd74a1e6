/*
 * Holds an approve-or-block-regions option on top of the shared TextScheduleOption state and
 * carries it across Android Parcels. writeToParcel, the Parcel constructor and readFromParcel all
 * handle the superclass fields first and the region option second. All three must keep that order
 * for a round trip to line up, and CREATOR rebuilds instances through the protected constructor.
 */
package com.belrozo.videobox.view.schedule;

import android.os.Parcel;

import com.belrozo.videobox.confapp.meeting.ApproveOrBlockRegionsOptionParcelItem;

public class ScheduleApproveRegionData extends TextScheduleOption {
    private ApproveOrBlockRegionsOptionParcelItem approveOrBlockRegionsOption;

    public ScheduleApproveRegionData() {
    }

    /**
     * Creates an empty option on first access, so this getter never returns null even when the
     * field was set to null or read back as null from a Parcel.
     */
    public ApproveOrBlockRegionsOptionParcelItem getApproveOrBlockRegionsOption() {
        if (approveOrBlockRegionsOption == null) {
            approveOrBlockRegionsOption = new ApproveOrBlockRegionsOptionParcelItem();
        }
        return approveOrBlockRegionsOption;
    }

    public void setApproveOrBlockRegionsOption(ApproveOrBlockRegionsOptionParcelItem approveOrBlockRegionsOption) {
        this.approveOrBlockRegionsOption = approveOrBlockRegionsOption;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null option is written as a null Parcelable and read back as null; the getter then
        // swaps in an empty item.
        dest.writeParcelable(this.approveOrBlockRegionsOption, flags);
    }

    protected ScheduleApproveRegionData(Parcel in) {
        super(in);
        this.approveOrBlockRegionsOption = in.readParcelable(ApproveOrBlockRegionsOptionParcelItem.class.getClassLoader());
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        // Refills an existing instance using the same read order as the Parcel constructor.
        this.approveOrBlockRegionsOption = source.readParcelable(ApproveOrBlockRegionsOptionParcelItem.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScheduleApproveRegionData> CREATOR = new Creator<ScheduleApproveRegionData>() {
        @Override
        public ScheduleApproveRegionData createFromParcel(Parcel source) {
            return new ScheduleApproveRegionData(source);
        }

        @Override
        public ScheduleApproveRegionData[] newArray(int size) {
            return new ScheduleApproveRegionData[size];
        }
    };
}
