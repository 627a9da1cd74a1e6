/*
 * Keeps one nullable text for the conference view model that owns it, with no checks or
 * notifications: getLastStatusText returns what setLastStatusText stored last, or null before any
 * call.
 */
package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;

/** The recording status last announced for accessibility, so only a change is announced again. */
public class RecordStatusViewModel extends BaseConfModel {
    @Nullable
    private String lastStatusText;

    public RecordStatusViewModel(@NonNull ZmBaseConfViewModel confViewModel) {
        super(confViewModel);
    }

    @Override
    protected String getTag() {
        return "RecordStatusViewModel";
    }

    @Nullable
    public String getLastStatusText() {
        return lastStatusText;
    }

    public void setLastStatusText(@Nullable String lastStatusText) {
        // Replaces the previous value as given, null included.
        this.lastStatusText = lastStatusText;
    }
}
