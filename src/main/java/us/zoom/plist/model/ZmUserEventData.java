/*
 * Carries one batch of user events unchanged: the four constructor values are stored as given and
 * read back by the getters, with no checks or conversion.
 */
package us.zoom.plist.model;

import com.belrozo.videobox.conference.context.eventmodule.ZmConfUserEventInfo;

import java.util.List;

/** User events of a conf instance (ConfEventListener.onUserEvents). */
public class ZmUserEventData {
    private final int confInstType;
    private final boolean batched;
    private final int userEventType;
    private final List<ZmConfUserEventInfo> users;

    public ZmUserEventData(int confInstType, boolean batched, int userEventType, List<ZmConfUserEventInfo> users) {
        this.confInstType = confInstType;
        this.batched = batched;
        this.userEventType = userEventType;
        // The list reference is kept, not copied, so later changes by the caller show through
        // getUsers.
        this.users = users;
    }

    public int getConfInstType() {
        return confInstType;
    }

    public boolean isBatched() {
        return batched;
    }

    public int getUserEventType() {
        return userEventType;
    }

    public List<ZmConfUserEventInfo> getUsers() {
        return users;
    }
}
