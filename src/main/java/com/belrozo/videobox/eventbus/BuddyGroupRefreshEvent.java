package com.belrozo.videobox.eventbus;

import androidx.annotation.Nullable;

import us.zoom.zmsg.model.MMZoomBuddyGroup;

/** Posted when a contact group's members should be synced again. */
public class BuddyGroupRefreshEvent {
    @Nullable
    private final MMZoomBuddyGroup group;

    public BuddyGroupRefreshEvent(@Nullable MMZoomBuddyGroup group) {
        this.group = group;
    }

    @Nullable
    public MMZoomBuddyGroup getGroup() {
        return group;
    }
}
