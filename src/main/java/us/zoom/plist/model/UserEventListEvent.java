/*
 * Holds one user-events callback as ZmPlistViewModel.onUserEvents received it: instance type,
 * whether it covers all users, event type and the events. The fields are final, but the list is
 * kept as passed, so changes its owner makes to it show through getEvents.
 */
package us.zoom.plist.model;

import com.belrozo.videobox.conference.context.eventmodule.ZmConfUserEventInfo;

import java.util.List;

/** User events of a conf instance (ConfEventListener.onUserEvents), for the participant action sheet. */
public class UserEventListEvent {
    private final int instType;
    private final boolean all;
    private final int type;
    private final List<ZmConfUserEventInfo> events;

    public UserEventListEvent(int instType, boolean all, int type, List<ZmConfUserEventInfo> events) {
        this.instType = instType;
        this.all = all;
        this.type = type;
        this.events = events;
    }

    public int getInstType() {
        return instType;
    }

    public boolean isAll() {
        return all;
    }

    public int getType() {
        return type;
    }

    public List<ZmConfUserEventInfo> getEvents() {
        return events;
    }
}
