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
    private long mUserId;
    @Nullable
    private String mJid;
    /** True when the item moves a panelist back to the attendees, false when it promotes an attendee. */
    private boolean mIsDowngrade;

    public PromoteOrDowngradeItem(long userId, @Nullable String jid, @Nullable String name, boolean isDowngrade) {
        mUserId = userId;
        mJid = jid;
        mName = name;
        mIsDowngrade = isDowngrade;
    }

    @Nullable
    public String getmName() {
        return mName;
    }

    public void setIsPromoteToGR(boolean isPromoteToGR) {
        this.mIsPromoteToGR = isPromoteToGR;
    }

    public boolean isPromoteToGR() {
        return mIsPromoteToGR;
    }

    public long getUserId() {
        return mUserId;
    }

    @Nullable
    public String getJid() {
        return mJid;
    }

    public boolean isDowngrade() {
        return mIsDowngrade;
    }
}
