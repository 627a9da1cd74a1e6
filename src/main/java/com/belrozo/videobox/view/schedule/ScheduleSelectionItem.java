package com.belrozo.videobox.view.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import us.zoom.uicommon.model.MenuItem2;

/**
 * Menu entry that carries two display strings on top of the action id and label passed to the
 * superclass.
 */
public class ScheduleSelectionItem extends MenuItem2 implements Parcelable {

    public static final int ITEM_TYPE_PRIMARY = 0;
    public static final int ITEM_TYPE_SECONDARY = 1;

    private String primaryText;
    private String secondaryText;

    public ScheduleSelectionItem(int actionId, String label, String primaryText, String secondaryText) {
        super(actionId, label);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    /**
     * Reads the action id, the label and the two strings in the order writeToParcel writes them. A
     * new field must go in the same position in writeToParcel, readFromParcel and the Parcel
     * constructor.
     */
    public void readFromParcel(Parcel source) {
        setAction(source.readInt());
        setLabel(source.readString());
        primaryText = source.readString();
        secondaryText = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass's action id and label go first, then the two texts.
        dest.writeInt(getAction());
        dest.writeString(getLabel());
        dest.writeString(primaryText);
        dest.writeString(secondaryText);
    }

    protected ScheduleSelectionItem(Parcel in) {
        setAction(in.readInt());
        setLabel(in.readString());
        this.primaryText = in.readString();
        this.secondaryText = in.readString();
    }

    public static final Creator<ScheduleSelectionItem> CREATOR = new Creator<ScheduleSelectionItem>() {
        @Override
        public ScheduleSelectionItem createFromParcel(Parcel in) {
            return new ScheduleSelectionItem(in);
        }

        @Override
        public ScheduleSelectionItem[] newArray(int size) {
            return new ScheduleSelectionItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
