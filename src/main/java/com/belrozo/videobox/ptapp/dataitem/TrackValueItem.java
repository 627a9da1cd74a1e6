package com.belrozo.videobox.ptapp.dataitem;

/** One choice of a tracking field, and whether it is picked. */
public class TrackValueItem {

    private String mTrackValue;
    private boolean mSelect;

    public String getmTrackValue() {
        return mTrackValue;
    }

    public void setmTrackValue(String trackValue) {
        mTrackValue = trackValue;
    }

    public boolean ismSelect() {
        return mSelect;
    }

    public void setmSelect(boolean select) {
        mSelect = select;
    }
}
