/*
 * Exposes breakout-room UI and status queries through the BreakoutRoomStatus interface, delegating
 * each method to one native call. Every public method first checks MeetingSDKMgr initialization.
 * When that check fails, it returns 0, false, null or nothing, so native code is reached only
 * after the SDK is up. Results come back as primitives or, for the paged room and user lists, as
 * byte arrays built on the native side. No state is kept in Java.
 */
package us.zoom.component.sdk.meetingsdk.jni.bo;

import com.belrozo.videobox.utils.ZmUtils;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.bo.BreakoutRoomStatus;
import us.zoom.core.helper.Logger2;

public class ZmBOJavaHelperNative implements BreakoutRoomStatus {

    /**
     * the user count before the rooms are created
     */
    @Override
    public long getPreCreateRoomId(boolean isAllowAddRoom, boolean needToBroadCast) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0L;
        }

        // Both flags go straight to native code; the long is the pre-create user count, and 0L
        // doubles as the uninitialized result.
        return getPreCreateUserCountImpl(isAllowAddRoom, needToBroadCast);
    }

    /**
     * the local state for the given room state
     */
    @Override
    public int getFeatureState(int roomState) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        // roomState is mapped to a local state int entirely in native code.
        return getLocalStateImpl(roomState);
    }

    /**
     * whether the edit room button is shown
     */
    @Override
    public boolean isAssigned() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return canEditRoomBtnShowImpl();
    }

    /**
     * whether the invite host button is enabled
     */
    @Override
    public boolean isAllowed() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isInviteHostBtnEnabledImpl();
    }

    /**
     * whether the ask for help toolbar button is shown
     */
    @Override
    public boolean isCountdownActive() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isAskForHelpToolBarBtnShowImpl();
    }

    /**
     * the user count of the given room
     */
    @Override
    public long getRoomIdForFeature(int roomState) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        // roomState selects whose user count the native call returns.
        return getBORoomUserCountImpl(roomState);
    }

    /**
     * whether the add room button can be clicked
     */
    @Override
    public boolean isSwitching() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // Returns whether native code allows the add room button to be clicked.
        return canAddRoomBtnClickedImpl();
    }

    /**
     * the room id where local user currently in.
     *
     * @return room id or 0
     */
    @Override
    public int getCurrentRoomId() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        // Returns 0 both when uninitialized and when native code reports no current room.
        return getCurrentRoomIdImpl();
    }

    /**
     * the breakout room count
     */
    @Override
    public long getStartedTime() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        // The room count arrives as a long from native code.
        return getBoRoomCountImpl();
    }

    /**
     * the count of unassigned users
     */
    @Override
    public long getJoinedTime() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        // Returns the native count of users not yet assigned to a room.
        return getUnAssignUserCountImpl();
    }

    /**
     * whether the delete room button is shown
     */
    @Override
    public boolean isTimerRunning() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // Returns whether the native layer shows the delete room button.
        return canDeleteRoomBtnShowImpl();
    }

    /**
     * whether the local user is in a breakout meeting
     */
    @Override
    public boolean isLocked() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isInBoMeetingImpl();
    }

    /**
     * handle a click on the invite host button
     */
    @Override
    public void leaveRoom() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }

        // The native method returns a boolean, but this void method discards it, so the caller
        // gets no success signal.
        onInviteHostBtnClickedImpl();
    }

    /**
     * reply to a request for help
     */
    @Override
    public boolean replyToInvite(long roomId, int actionAttendee) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // actionAttendee is sent as the native action code together with the room id.
        return replyAskForHelpImpl(roomId, actionAttendee);
    }

    /**
     * whether a message can be broadcast
     */
    @Override
    public boolean isHelpRequested() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // Shares its name with the broadcast check in the control class, but JNI binds it to this
        // class, so it is a separate native entry point.
        return canBroadcastMessageImpl();
    }

    @Override
    public byte[] getRoomPage(int pageIndex, int pageSize) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }

        // Traces and logs before the paged native call; pageIndex and pageSize pass through with
        // no bounds check here.
        ZmUtils.trace("getBoRoomList");
        Logger2.debug("getBoRoomList", ",getBoRoomList");
        return getBoRoomListImpl(pageIndex, pageSize);
    }

    @Override
    public byte[] getUnassignedRoomPage(boolean ignoreManageAllow, int currentRoomIndex, int pageIndex,
                                        int pageSize) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }

        Logger2.debug("getBoRoomList", ",getBoRoomList");
        // All four arguments are forwarded positionally in the order received, so reordering
        // either signature changes what native code sees in each slot.
        return getBoRoomUsersListImpl(ignoreManageAllow, currentRoomIndex, pageIndex, pageSize);
    }

    @Override
    public byte[] getRoomPageForJoin(long ignoreManageAllow, int pageIndex, int pageSize, int currentRoomIndex) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }

        Logger2.debug("getBoMoveToRoomList", ",getBoMoveToRoomList");
        // The long first argument fills the native long slot, and the three ints follow in the
        // order received.
        return getBoMoveToRoomListImpl(ignoreManageAllow, pageIndex, pageSize, currentRoomIndex);
    }

    /**
     * whether users are selected in the breakout room lists
     */
    @Override
    public boolean hasSelectedUsers() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // Returns whether native code reports any selected users in the room lists.
        return hasSelectedUsersImpl();
    }

    /**
     * whether the breakout rooms were pre-created
     */
    @Override
    public boolean isPreCreateBo() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // Returns the native flag telling whether rooms were pre-created.
        return isPreCreateBoImpl();
    }

    /**
     * whether some of the started breakout rooms have been stopped
     */
    @Override
    public boolean hasStoppedRooms() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // Returns whether native code reports that some started rooms have stopped.
        return hasStoppedRoomsImpl();
    }

    private native boolean canAddRoomBtnClickedImpl();

    private native boolean isPreCreateBoImpl();

    private native boolean hasSelectedUsersImpl();

    private native boolean hasStoppedRoomsImpl();

    private native boolean canBroadcastMessageImpl();

    private native boolean canDeleteRoomBtnShowImpl();

    private native boolean canEditRoomBtnShowImpl();

    private native long getBORoomUserCountImpl(int roomState);

    /**
     * Native parameter order is one long, then three ints; the caller above fills these
     * positionally.
     */
    private native byte[] getBoMoveToRoomListImpl(long currentRoomIndex, int pageIndex, int pageSize, int search);

    private native long getBoRoomCountImpl();

    private native byte[] getBoRoomListImpl(int pageIndex, int pageSize);

    private native byte[] getBoRoomUsersListImpl(boolean page, int pageSize, int roomIndex,
                                                 int search);

    private native int getCurrentRoomIdImpl();

    private native int getLocalStateImpl(int roomState);

    private native long getPreCreateUserCountImpl(boolean isAllowAddRoom, boolean needToBroadCast);

    private native long getUnAssignUserCountImpl();

    private native boolean isAskForHelpToolBarBtnShowImpl();

    private native boolean isInBoMeetingImpl();

    private native boolean isInviteHostBtnEnabledImpl();

    /**
     * The boolean result is declared here but dropped by leaveRoom.
     */
    private native boolean onInviteHostBtnClickedImpl();

    private native boolean replyAskForHelpImpl(long roomId, int action);
}
