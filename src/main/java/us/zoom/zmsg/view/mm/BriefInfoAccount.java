/*
 * Holds the account facts, which are set once in the constructor and read only through getters; it
 * has no behaviour of its own.
 */
package us.zoom.zmsg.view.mm;

/** The account facts a session title shows about the buddy: room, bot, external user and account status. */
public class BriefInfoAccount {
    private final boolean zoomRoom;
    private final boolean robot;
    private final boolean externalUser;
    /**
     * A separate flag from externalUser; neither is derived from the other here.
     */
    private final boolean externalUserForUi;
    /**
     * Passed through unchanged; nothing here checks its value.
     */
    private final int accountStatus;

    public BriefInfoAccount(boolean zoomRoom, boolean robot, boolean externalUser, boolean externalUserForUi,
            int accountStatus) {
        this.zoomRoom = zoomRoom;
        this.robot = robot;
        this.externalUser = externalUser;
        this.externalUserForUi = externalUserForUi;
        this.accountStatus = accountStatus;
    }

    public boolean isZoomRoom() {
        return zoomRoom;
    }

    public boolean isRobot() {
        return robot;
    }

    public boolean isExternalUser() {
        return externalUser;
    }

    public boolean isExternalUserForUi() {
        return externalUserForUi;
    }

    public int getAccountStatus() {
        return accountStatus;
    }
}
