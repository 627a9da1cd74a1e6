package com.belrozo.videobox.conference.model.data;

/**
 * A user's green-room status changed; sent with GR_USER_STATUS_CHANGED. The user action is the
 * ordinal of a {@link ZmGRUserAction}.
 */
public class ZmGRStatusChangeEvent {
    /** The whole wait before a user who left the green room leaves it for good. */
    public static final long WAITING_LEAVE_TIME_MS = 30000;
    /** The leave countdown runs for the whole wait. */
    public static final long LEAVE_GR_COUNTDOWN = WAITING_LEAVE_TIME_MS;

    public enum ZmGRUserAction {
        ZmGRUserAction_JOIN,
        ZmGRUserAction_LEAVE
    }

    private final int userAction;
    private final boolean skipped;

    public ZmGRStatusChangeEvent(int userAction, boolean skipped) {
        this.userAction = userAction;
        this.skipped = skipped;
    }

    public int getUserAction() {
        return userAction;
    }

    public boolean isSkipped() {
        return skipped;
    }
}
