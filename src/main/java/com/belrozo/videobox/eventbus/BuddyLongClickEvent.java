package com.belrozo.videobox.eventbus;

import androidx.annotation.Nullable;

import us.zoom.zmsg.model.MMZoomBuddyGroup;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/** Posted when a contact in the contact list is long-clicked; group is the group it is listed under. */
public class BuddyLongClickEvent {
    @Nullable
    private final ZmBuddyMetaInfo buddy;
    @Nullable
    private final MMZoomBuddyGroup group;

    public BuddyLongClickEvent(@Nullable ZmBuddyMetaInfo buddy, @Nullable MMZoomBuddyGroup group) {
        this.buddy = buddy;
        this.group = group;
    }

    @Nullable
    public ZmBuddyMetaInfo getBuddy() {
        return buddy;
    }

    @Nullable
    public MMZoomBuddyGroup getGroup() {
        return group;
    }
}
