package com.belrozo.videobox.view.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.CmcUserTypeItem;

import java.util.List;

import us.zoom.videomeetings.R;

/**
 * Rows of the user types a CMC meeting can be opened to (the data-region row layout), with a check mark on the
 * selected one.
 */
public class CmcUserTypeAdapter extends SingleChoiceAdapter<CmcUserTypeItem> {

    public interface OnCmcUserTypeClickListener extends SingleChoiceAdapter.OnItemClickListener {
    }

    public CmcUserTypeAdapter(boolean screenReaderOn) {
        super(screenReaderOn, R.layout.zm_item_data_region);
    }

    /** Replaces the rows with {@code items} and redraws them. */
    public void a(@Nullable List<CmcUserTypeItem> items) {
        setData(items);
    }

    @Override
    protected String getTitle(@NonNull CmcUserTypeItem item) {
        return item.getmTypeName();
    }

    @Override
    protected boolean isSelected(@NonNull CmcUserTypeItem item) {
        return item.isSelected();
    }
}
