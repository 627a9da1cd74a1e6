package com.belrozo.videobox.view.adapter;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.dataitem.TrackValueItem;

/** Rows of a tracking field's values with a check mark on the picked one. */
public class TrackValueAdapter extends SingleChoiceAdapter<TrackValueItem> {

    public TrackValueAdapter(boolean screenReaderOn) {
        super(screenReaderOn);
    }

    @Override
    protected String getTitle(@NonNull TrackValueItem item) {
        return item.getmTrackValue();
    }

    @Override
    protected boolean isSelected(@NonNull TrackValueItem item) {
        return item.ismSelect();
    }
}
