package com.belrozo.videobox;

import android.view.View;

import com.belrozo.videobox.entity.SubtitleItem;

/** Clicks on the rows of the polling list. */
public interface PollingItemListener {
    void onItemClick(View view, SubtitleItem item);
}
