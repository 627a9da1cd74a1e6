/*
 * Immutable event that holds one contact group, set once in the constructor and possibly null, for
 * whoever handles the long click.
 */
package com.belrozo.videobox.eventbus;

import androidx.annotation.Nullable;

import us.zoom.zmsg.model.MMZoomBuddyGroup;

/** Posted when a custom contact group is long-clicked. */
public class CustomGroupLongClickEvent {
    @Nullable
    private final MMZoomBuddyGroup group;

    public CustomGroupLongClickEvent(@Nullable MMZoomBuddyGroup group) {
        this.group = group;
    }

    @Nullable
    public MMZoomBuddyGroup getGroup() {
        return group;
    }
}
