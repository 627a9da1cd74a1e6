package us.zoom.plist.model;

/** The status command of a user status change (ConfEventListener.onUserStatusChanged). */
public class ZmUserStatusData {
    private final int status;

    public ZmUserStatusData(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
