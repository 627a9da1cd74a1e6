/*
 * A process-wide singleton for the green room. Each public method forwards to its native
 * counterpart, and the class keeps no state of its own, so results show the native green-room
 * state at the time of the call. joinGR and leaveGR return nothing, so a caller gets no outcome
 * from them here.
 */
package com.belrozo.videobox.confapp.gr;

/** The green room of a webinar, as the native conference app runs it. */
public class GRMgr {

    /**
     * Created eagerly when the class loads, so getInstance needs no null check or locking.
     */
    private static final GRMgr instance = new GRMgr();

    private GRMgr() {
    }

    public static GRMgr getInstance() {
        return instance;
    }

    public boolean isInGR() {
        return isInGRImpl();
    }

    public boolean isGREnable() {
        return isGREnableImpl();
    }

    public void leaveGR() {
        leaveGRImpl();
    }

    public void joinGR() {
        joinGRImpl();
    }

    /**
     * The mapping from a green-room user id to the webinar user id is done entirely in native
     * code; the id is passed through unchanged.
     */
    public long transformGRUserToWebinarUser(long grUserId) {
        return transformGRUserToWebinarUserImpl(grUserId);
    }

    public boolean canILeaveViaEntrance() {
        return canILeaveViaEntranceImpl();
    }

    public boolean isCCTempOptionOpened() {
        return isCCTempOptionOpenedImpl();
    }

    public boolean isSomeoneInMainMeeting() {
        return isSomeoneInMainMeetingImpl();
    }

    public boolean isInDebrief() {
        return isInDebriefImpl();
    }

    public boolean isJoiningOrInGreenRoom() {
        return isJoiningOrInGreenRoomImpl();
    }

    /** Moves the given users into (isJoinGr) or out of the green room; true when the engine took the move. */
    public boolean moveUsers(long[] userIds, boolean isJoinGr) {
        // The array is passed to native code as is.
        return moveUsersImpl(userIds, isJoinGr);
    }

    private native boolean isInGRImpl();
    private native boolean isGREnableImpl();
    private native void leaveGRImpl();
    private native void joinGRImpl();
    private native long transformGRUserToWebinarUserImpl(long grUserId);
    private native boolean canILeaveViaEntranceImpl();
    private native boolean isCCTempOptionOpenedImpl();
    private native boolean isSomeoneInMainMeetingImpl();
    private native boolean isInDebriefImpl();
    private native boolean isJoiningOrInGreenRoomImpl();
    private native boolean moveUsersImpl(long[] userIds, boolean isJoinGr);
}
