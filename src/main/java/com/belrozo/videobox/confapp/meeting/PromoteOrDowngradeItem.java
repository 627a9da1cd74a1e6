package com.belrozo.videobox.confapp.meeting;

import androidx.annotation.Nullable;

/**
 * The attendee a webinar host promotes (or downgrades), with the choice made in the promote dialog: into the
 * main session or into the backstage.
 */
public class PromoteOrDowngradeItem {
    @Nullable
    private String mName;
    private boolean mIsPromoteToGR;

    @Nullable
    public String getmName() {
        return mName;
    }

    public void setIsPromoteToGR(boolean isPromoteToGR) {
        this.mIsPromoteToGR = isPromoteToGR;
    }
}
