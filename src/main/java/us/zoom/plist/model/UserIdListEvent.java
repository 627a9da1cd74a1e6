/*
 * Holds one multi-user status change as onUsersStatusChanged received it, with type carrying the
 * status command. The fields are final, but the id list is stored as given, not copied, so whoever
 * holds that list can still change it.
 */
package us.zoom.plist.model;

import java.util.List;

/** A status change of several users (ConfEventListener.onUsersStatusChanged). */
public class UserIdListEvent {
    private final int instType;
    private final boolean all;
    private final int type;
    private final List<Long> userIds;

    public UserIdListEvent(int instType, boolean all, int type, List<Long> userIds) {
        this.instType = instType;
        this.all = all;
        this.type = type;
        this.userIds = userIds;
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

    public List<Long> getUserIds() {
        return userIds;
    }
}
