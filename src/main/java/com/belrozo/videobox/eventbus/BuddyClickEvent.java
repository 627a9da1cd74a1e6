package com.belrozo.videobox.eventbus;

import androidx.annotation.Nullable;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/** Posted when a contact in the contact list is clicked. */
public class BuddyClickEvent {
    @Nullable
    private final ZmBuddyMetaInfo buddy;

    public BuddyClickEvent(@Nullable ZmBuddyMetaInfo buddy) {
        this.buddy = buddy;
    }

    @Nullable
    public ZmBuddyMetaInfo getBuddy() {
        return buddy;
    }
}
