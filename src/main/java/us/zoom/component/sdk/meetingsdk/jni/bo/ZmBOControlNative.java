package us.zoom.component.sdk.meetingsdk.jni.bo;

import java.util.List;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.bo.BOApi;
import us.zoom.component.sdk.meetingsdk.api.bo.BreakoutRoomController;

/**
 * Every method checks SDK initialization first. Before init it returns false, 0, or null for
 * byte[] results, and makes no native call.
 */
public class ZmBOControlNative implements BreakoutRoomController, BOApi {

    /**
     * @return whether can edit while started
     */
    @Override
    public boolean isOpened() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // Reports canEditWhileStartImpl, not an open state.
        return canEditWhileStartImpl();
    }

    /**
     * clear all breakout rooms
     */
    @Override
    public boolean isAvailable() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // Calling this clears all rooms through clearAllImpl. It is an action, not a read-only
        // query.
        return clearAllImpl();
    }

    /**
     * @return the room id the local user been assigned
     */
    @Override
    public long getDuration() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            // Returns the assigned room id widened to long, or 0 before init.
            return 0;
        }

        return getAssignedRoomIdImpl();
    }

    /**
     * whether the breakout rooms still need to be built
     */
    @Override
    public boolean isHostInRoom() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return needToBeBuildImpl();
    }

    /**
     * get the breakout room list
     */
    @Override
    public byte[] getBroadcastConfigs() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            // Returns null before init. Callers must check for null before decoding the bytes.
            return null;
        }

        return getBOListImpl();
    }

    /**
     * whether the local user can control the breakouts
     */
    @Override
    public boolean isInBreakout() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return canControlBOImpl();
    }

    /**
     * get the breakout status
     */
    @Override
    public int getRoomTotal() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        // Returns the native breakout status code. The 0 fallback cannot be told apart from a real
        // status of 0.
        return getBoStatusImpl();
    }

    /**
     * start the breakouts
     *
     * @return true for success or false for start failed
     */
    @Override
    public boolean start() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return startImpl();
    }

    /**
     * end the breakouts
     *
     * @return true if action success, otherwise false
     */
    @Override
    public boolean stop() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return stopImpl();
    }

    /**
     * whether a message can be broadcast
     */
    @Override
    public boolean isBreakoutActive() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return canBroadcastMessageImpl();
    }

    /**
     * get all breakout room count
     *
     * @return all breakout room count
     */
    @Override
    public int getRoomCount() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        return getRoomCountImpl();
    }

    /**
     * get current config info of breakout rooms.
     */
    @Override
    public byte[] getConfigs() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }

        return getConfigsImpl();
    }

    /**
     * create breakout rooms with the given configuration
     */
    @Override
    public boolean saveConfigs(byte[] boConfigs) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // The config bytes go to native code as given, with no null or empty check here.
        return createBoWithConfigurationImpl(boConfigs);
    }

    /**
     * apply the given configuration to current breakout rooms
     */
    @Override
    public boolean applyConfigs(byte[] boConfig) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return changeBoConfigsImpl(boConfig);
    }

    /**
     * create breakout room with room name
     *
     * @param boNames  room names
     * @param isManual
     */
    @Override
    public boolean createRoomsByName(List<String> boNames, boolean isManual) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // The list is passed to native code as a Java List object. isManual becomes the native
        // enable flag.
        return createBOImpl(boNames, isManual);
    }

    /**
     * rename a breakout room
     *
     * @param id room id
     */
    @Override
    public boolean renameRoom(long id, String boId, boolean needToBroadCast) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // id, boId and needToBroadCast are forwarded in order to renameBOImpl.
        return renameBOImpl(id, boId, needToBroadCast);
    }

    /**
     * get the remaining time until the breakouts stop
     */
    @Override
    public long getStartTime() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        // Returns the remaining stop time from native code, or 0 before init.
        return getBORemainStopTimeImpl();
    }

    /**
     * set user limits for the breakout room
     *
     * @param roomId room id
     * @param limits limit count
     */
    @Override
    public boolean createRoom(long roomId, long limits) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // roomId and limits are both longs and are forwarded unchanged to setRoomUserLimitsImpl.
        return setRoomUserLimitsImpl(roomId, limits);
    }

    /**
     * move users to main session from breakout
     *
     * @param userList       list of join index
     * @param isAllUser
     * @param isEnableToJoin
     * @return true if core api return true
     */
    @Override
    public boolean moveUsers(List<Long> userList, boolean isAllUser, boolean isEnableToJoin) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // isAllUser and isEnableToJoin map in order to the native force and isActionHost flags.
        return moveUserToMainSessionImpl(userList, isAllUser, isEnableToJoin);
    }

    /**
     * move user to breakout room
     *
     * @param uniqueJoinIndexList list of join index
     * @param roomId              room index
     * @return true if OK
     */
    @Override
    public boolean assignUsersToRoom(List<Long> uniqueJoinIndexList, int roomId) {
        // A null or empty list returns false before the init check, so an empty assignment never
        // reaches native code.
        if (uniqueJoinIndexList != null && !uniqueJoinIndexList.isEmpty()) {
            if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
                return false;
            }

            return moveUserToBoImpl(uniqueJoinIndexList, roomId);
        } else {
            return false;
        }
    }

    /**
     * remove breakout rooms
     *
     * @param roomIds
     * @return true if OK
     */
    @Override
    public boolean removeBreakoutRooms(List<Integer> roomIds) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // Unlike assign and unassign, this method has no empty check. A null or empty roomIds list
        // is passed on to native code.
        return removeBOImpl(roomIds);
    }

    /**
     * remove users from breakout room
     *
     * @param uids
     * @param bid
     * @return true if OK
     */
    @Override
    public boolean unassignUsersFromRoom(List<Long> uids, int bid) {
        // The same rule as assignUsersToRoom applies: a null or empty uids list returns false with
        // no native call.
        if (uids != null && !uids.isEmpty()) {
            if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
                return false;
            }

            return removeAssignmentImpl(uids, bid);
        } else {
            return false;
        }
    }

    /**
     * Get the room ID of the specified member
     *
     * @param uniqueJoinIndex
     */
    @Override
    public int getRoomIndexByJoinIndex(long uniqueJoinIndex) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        // The 0 fallback is indistinguishable from a real room id of 0.
        return getCurrentRoomIdByJoinIndexImpl(uniqueJoinIndex);
    }

    /**
     * Get the default assigned room ID of the specified member
     */
    @Override
    public int getRoomIndexOfJoin(long uniqueJoinIndex) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        return getDefaultAssignedRoomIdByJoinIndexImpl(uniqueJoinIndex);
    }

    /**
     * send messages to all users in the breakout session
     *
     * @param message
     * @param isToAll
     */
    @Override
    public boolean broadcastMessage(boolean isToAll, String message) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // isToAll is passed first to match the native parameter order.
        return broadcastMessageImpl(isToAll, message);
    }

    /**
     * send messages to the user in the breakout session in the specified room
     *
     * @param roomId roomId or index
     * @param message
     * @return true if OK
     */
    @Override
    public boolean sendRoomMessage(long roomId, String message) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return broadcastMessageToBOImpl(roomId, message);
    }

    /**
     * get the remaining time of the breakout timer
     */
    @Override
    public long getLastRoomId() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        // Returns the remaining timer time from native code, or 0 before init.
        return getBORemainTimerTimeImpl();
    }


    /**
     * leave the breakout room
     *
     * @return true if OK
     */
    @Override
    public boolean leaveBO() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return leaveBOImpl();
    }

    @Override
    public long getAttendeeCountInNewBo() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        return getAttendeeCountInNewBoImpl();
    }

    /**
     * get the breakout room list
     */
    @Override
    public byte[] getRoomOptions() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }

        return getBoRoomListImpl();
    }

    @Override
    public boolean joinBO(long roomId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return joinBOImpl(roomId);
    }

    /**
     * the join index the engine holds for the breakout rooms
     */
    @Override
    public long getJoinIndex() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        return getJoinIndexImpl();
    }

    /**
     * the id of the running breakout session
     */
    @Override
    public long getSessionId() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        return getSessionIdImpl();
    }

    @Override
    public boolean isBOSupported() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isBOSupportedImpl();
    }

    @Override
    public boolean isBOAllowed() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isBOAllowedImpl();
    }

    @Override
    public boolean isBOHost() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isBOHostImpl();
    }

    @Override
    public boolean isBOModerated() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isBOModeratedImpl();
    }

    @Override
    public long getAssignedRoomId() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        return getAssignedRoomIdImpl();
    }

    @Override
    public long getMainRoomId() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        return getMainRoomIdImpl();
    }

    @Override
    public byte[] getBOListData() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }

        return getBOListImpl();
    }

    @Override
    public int getBORoomCount() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        return getRoomCountImpl();
    }

    @Override
    public long getBOId() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        return getBOIdImpl();
    }

    @Override
    public boolean isStarted() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isStartedImpl();
    }

    @Override
    public int getBOStatus() {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        return getBoStatusImpl();
    }

    @Override
    public boolean setBOOption(boolean enable, String option) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return setBOOptionImpl(enable, option);
    }

    @Override
    public boolean setBORoomName(long roomId, String name) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return setBORoomNameImpl(roomId, name);
    }

    @Override
    public boolean createBO(List<String> boNames, boolean isManual) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return createBOImpl(boNames, isManual);
    }

    @Override
    public boolean setBORoomOption(long roomId, String option, boolean enable) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return setBORoomOptionImpl(roomId, option, enable);
    }

    @Override
    public boolean assignUsers(List<Integer> users) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return assignUsersImpl(users);
    }

    @Override
    public boolean moveUserToRoom(long userId, long roomId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return moveUserToRoomImpl(userId, roomId);
    }

    @Override
    public boolean assignUsersToRooms(List<Long> users, boolean isForce, boolean isActionHost) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return assignUsersToRoomsImpl(users, isForce, isActionHost);
    }

    /**
     * Each native is bound by this class's fully qualified name. Moving or renaming the class
     * breaks that binding.
     */
    private native boolean broadcastMessageImpl(boolean isAllRoom, String message);

    private native long getJoinIndexImpl();

    private native long getSessionIdImpl();

    private native boolean broadcastMessageToBOImpl(long id, String message);

    private native boolean canBroadcastMessageImpl();

    private native boolean canControlBOImpl();

    private native boolean canEditWhileStartImpl();

    private native boolean changeBoConfigsImpl(byte[] boConfig);

    private native boolean clearAllImpl();

    private native boolean createBOImpl(List<String> boNames, boolean enable);

    private native boolean createBoWithConfigurationImpl(byte[] boConfig);

    private native long getAssignedRoomIdImpl();

    private native long getMainRoomIdImpl();

    private native long getAttendeeCountInNewBoImpl();

    private native byte[] getBOListImpl();

    private native long getBORemainStopTimeImpl();

    private native long getBORemainTimerTimeImpl();

    private native byte[] getBoRoomListImpl();

    private native int getBoStatusImpl();

    private native byte[] getConfigsImpl();

    private native int getCurrentRoomIdByJoinIndexImpl(long uniqueJoinIndex);

    private native int getDefaultAssignedRoomIdByJoinIndexImpl(long uniqueJoinIndex);

    private native int getRoomCountImpl();

    private native boolean joinBOImpl(long roomId);

    private native boolean leaveBOImpl();

    private native boolean moveUserToBoImpl(List<Long> uniqueJoinIndexList, int roomId);

    private native boolean moveUserToMainSessionImpl(List<Long> uniqueJoinIndexList, boolean force, boolean isActionHost);

    private native boolean needToBeBuildImpl();

    private native boolean removeAssignmentImpl(List<Long> uniqueJoinIndexList, int roomId);

    private native boolean removeBOImpl(List<Integer> roomIds);

    private native boolean renameBOImpl(long id, String boId, boolean needToBroadCast);

    private native boolean setRoomUserLimitsImpl(long roomId, long limits);

    private native boolean startImpl();

    private native boolean stopImpl();

    private native boolean isStartedImpl();

    private native boolean isBOSupportedImpl();

    private native boolean isBOAllowedImpl();

    private native boolean isBOHostImpl();

    private native boolean isBOModeratedImpl();

    private native long getBOIdImpl();

    private native boolean setBOOptionImpl(boolean enable, String option);

    private native boolean setBORoomNameImpl(long roomId, String name);

    private native boolean setBORoomOptionImpl(long roomId, String option, boolean enable);

    private native boolean assignUsersImpl(List<Integer> users);

    private native boolean moveUserToRoomImpl(long userId, long roomId);

    private native boolean assignUsersToRoomsImpl(List<Long> users, boolean isForce, boolean isActionHost);
}
