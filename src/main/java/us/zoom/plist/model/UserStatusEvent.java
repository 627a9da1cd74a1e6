/*
 * Holds one user status change as onUserStatusChanged received it: instance type, status command
 * and user id, all final and set once in the constructor.
 */
package us.zoom.plist.model;

/** A user status change (ConfEventListener.onUserStatusChanged). */
public class UserStatusEvent {
    private final int instType;
    private final int cmd;
    private final long userId;

    public UserStatusEvent(int instType, int cmd, long userId) {
        this.instType = instType;
        this.cmd = cmd;
        this.userId = userId;
    }

    public int getInstType() {
        return instType;
    }

    public int getCmd() {
        return cmd;
    }

    public long getUserId() {
        return userId;
    }
}
