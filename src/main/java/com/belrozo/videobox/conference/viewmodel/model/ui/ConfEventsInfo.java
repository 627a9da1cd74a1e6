/*
 * Immutable record of one group of conference user events: a type code, an enabled flag, a count
 * and the list of event records, all fixed by the constructor and read back through getters.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

import com.belrozo.videobox.conference.context.eventmodule.ZmConfUserEventInfo;

import java.util.List;

public class ConfEventsInfo {
    private final int type;
    private final boolean enabled;
    /**
     * The count is stored as passed; nothing here derives it from the size of the events list.
     */
    private final int count;
    private final List<ZmConfUserEventInfo> events;
    public ConfEventsInfo(int type, boolean enabled, int count, List<ZmConfUserEventInfo> events) {
        this.type = type;
        this.enabled = enabled;
        this.count = count;
        // The list reference is kept as given, with no copy, so later changes the caller makes to
        // that list show through getEvents.
        this.events = events;
    }

    public int getCount() {
        return count;
    }

    public int getType() {
        return type;
    }

    public List<ZmConfUserEventInfo> getEvents() {
        return events;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
