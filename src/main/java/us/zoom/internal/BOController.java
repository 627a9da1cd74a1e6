/*
 * Singleton bridge to the native breakout-room controller. Each public method passes its arguments
 * unchanged to a private native method with the same name plus an Impl suffix, and returns that
 * result. None of them adds checks or keeps state, apart from the cached joining room name. Events
 * reach listeners through the private on* handlers, which all funnel through dispatch. Listeners
 * must be added with addListener before an event to receive it.
 */
package us.zoom.internal;

import java.util.List;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.internal.jni.bean.BOConfigData;
import us.zoom.sdk.BOControllerError;
import us.zoom.sdk.BOStatus;
import us.zoom.sdk.IBOAttendeeEvent;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.PreAssignBODataStatus;

/**
 * Singleton facade over the native breakout-room controller: room, user and option operations, and the native
 * breakout-room events forwarded to listeners on the calling thread.
 */
public class BOController {
    /**
     * Assigned only inside getInstance and never cleared, so every caller shares the one instance
     * for the life of the process.
     */
    private static BOController sInstance;

    /**
     * Stores listeners as ZmMarker entries; dispatch narrows them back to BOControllerListener
     * before calling them.
     */
    private final ListenerRegistry listeners = new ListenerRegistry();

    public static BOController getInstance() {
        // The outer check skips the lock once the instance exists. The inner check, made while
        // holding the class lock, stops two threads that both saw null from each creating an
        // instance.
        if (sInstance == null) {
            synchronized (BOController.class) {
                if (sInstance == null) {
                    sInstance = new BOController();
                }
            }
        }
        return sInstance;
    }

    /**
     * Extends ZmMarker so that implementations can be held by the ListenerRegistry. An implementer
     * must define every callback; to handle only a few events, extend SimpleBOControllerListener
     * instead.
     */
    public interface BOControllerListener extends ZmMarker {
        void onBOInfoUpdated(String boId);
        void onBOListInfoUpdated();
        void onBOMeetingAdded(String userID);
        void onBOMeetingRemoved(String userID);
        void onBOOptionChanged(BOConfigData data);
        void onBORunTimeLefted(int timeLeft, boolean autoDownload);
        void onBOStatusChanged(BOStatus status);
        void onBOStopCountDown(int second);
        void onBOSwitchRequestReceived(String requestUserId, String boId);
        void onBroadcastBOVoiceStatus(boolean voice);
        void onHasAdminRightsNotification(long admin);
        void onHasAssistantRightsNotification(long assistant);
        void onHasAttendeeRightsNotification(long attendee);
        void onHasCreatorRightsNotification(long creator);
        void onHasDataHelperRightsNotification(long adminId);
        void onHelpRequestHandleResultReceived(IBOAttendeeEvent.ATTENDEE_REQUEST_FOR_HELP_RESULT result);
        void onHelpRequestReceived(String bo);
        void onHostInviteReturnToMainSession(String bo);
        void onHostJoinedThisBOMeeting();
        void onHostLeaveThisBOMeeting();
        void onLostAdminRightsNotification();
        void onLostAssistantRightsNotification();
        void onLostAttendeeRightsNotification();
        void onLostCreatorRightsNotification();
        void onLostDataHelperRightsNotification();
        void onNewBroadcastMessageReceived(String msg, long timestamp, String senderId);
        void onStartBOError(BOControllerError error);
        void onStartBOResponse(boolean result);
        void onStopBOResponse(boolean result);
        void onUnAssignedUserUpdated();
        void onBOCreateSuccess(String boId);
        /**
         * The three lists arrive in the order added, changed, removed, and are passed on exactly
         * as the handler received them.
         */
        void onBOWaitingroomUserUpdated(List<Long> addedNodeIDs, List<Long> changedNodeIDs, List<Long> removedNodeIDs);
        /**
         * The three *Response callbacks that follow each carry a success flag and a message,
         * rather than the single boolean of onStartBOResponse and onStopBOResponse.
         */
        void onCreateBOResponse(boolean success, String message);
        void onRemoveBOResponse(boolean success, String message);
        void onUpdateBONameResponse(boolean success, String message);
        void onWebPreAssignBODataDownloadStatusChanged(PreAssignBODataStatus status);
    }

    /**
     * Gives every callback an empty body, so a subclass overrides only the events it needs. A
     * method added to the interface needs a matching no-op here, or every subclass stops
     * compiling.
     */
    public static abstract class SimpleBOControllerListener implements BOControllerListener {
        @Override public void onBOInfoUpdated(String boId) {}
        @Override public void onBOListInfoUpdated() {}
        @Override public void onBOMeetingAdded(String userID) {}
        @Override public void onBOMeetingRemoved(String userID) {}
        @Override public void onBOOptionChanged(BOConfigData data) {}
        @Override public void onBORunTimeLefted(int timeLeft, boolean autoDownload) {}
        @Override public void onBOStatusChanged(BOStatus status) {}
        @Override public void onBOStopCountDown(int second) {}
        @Override public void onBOSwitchRequestReceived(String requestUserId, String boId) {}
        @Override public void onBroadcastBOVoiceStatus(boolean voice) {}
        @Override public void onHasAdminRightsNotification(long admin) {}
        @Override public void onHasAssistantRightsNotification(long assistant) {}
        @Override public void onHasAttendeeRightsNotification(long attendee) {}
        @Override public void onHasCreatorRightsNotification(long creator) {}
        @Override public void onHasDataHelperRightsNotification(long adminId) {}
        @Override public void onHelpRequestHandleResultReceived(IBOAttendeeEvent.ATTENDEE_REQUEST_FOR_HELP_RESULT result) {}
        @Override public void onHelpRequestReceived(String bo) {}
        @Override public void onHostInviteReturnToMainSession(String bo) {}
        @Override public void onHostJoinedThisBOMeeting() {}
        @Override public void onHostLeaveThisBOMeeting() {}
        @Override public void onLostAdminRightsNotification() {}
        @Override public void onLostAssistantRightsNotification() {}
        @Override public void onLostAttendeeRightsNotification() {}
        @Override public void onLostCreatorRightsNotification() {}
        @Override public void onLostDataHelperRightsNotification() {}
        @Override public void onNewBroadcastMessageReceived(String msg, long timestamp, String senderId) {}
        @Override public void onStartBOError(BOControllerError error) {}
        @Override public void onStartBOResponse(boolean result) {}
        @Override public void onStopBOResponse(boolean result) {}
        @Override public void onUnAssignedUserUpdated() {}
        @Override public void onBOCreateSuccess(String boId) {}
        @Override public void onBOWaitingroomUserUpdated(List<Long> addedNodeIDs, List<Long> changedNodeIDs, List<Long> removedNodeIDs) {}
        @Override public void onCreateBOResponse(boolean success, String message) {}
        @Override public void onRemoveBOResponse(boolean success, String message) {}
        @Override public void onUpdateBONameResponse(boolean success, String message) {}
        @Override public void onWebPreAssignBODataDownloadStatusChanged(PreAssignBODataStatus status) {}
    }

    /**
     * A null listener is dropped here, so dispatch never iterates over one that came through this
     * method.
     */
    public void addListener(BOControllerListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Unlike addListener, there is no null check; the argument goes straight to the registry.
     */
    public void removeListener(BOControllerListener listener) {
        listeners.remove(listener);
    }

    /** Refreshes the cached name of the breakout room being joined from the native side. */
    public void updateJoiningBOName() {
        // Only this method writes joiningBOName. getJoiningBOName never calls native code, so it
        // returns null until the first update and the old name until the next one.
        joiningBOName = getJoiningBONameImpl();
    }

    public String getJoiningBOName() {
        return joiningBOName;
    }

    private String joiningBOName;

    /**
     * Native methods are bound by their Java name, so renaming any private ...Impl method here
     * breaks its native link, even where the public wrapper could be renamed freely.
     */
    private native String getJoiningBONameImpl();

    private native boolean assignNewUserToRunningBOImpl(String user, String room, long boId);

    /**
     * Here the room's id is a long and user and room are Strings, whereas assignUserToBO takes the
     * breakout id as a String plus a nativeHandle.
     */
    public boolean assignNewUserToRunningBO(String user, String room, long boId) {
        return assignNewUserToRunningBOImpl(user, room, boId);
    }

    private native boolean broadcastMessageImpl(long boId, String message);

    /**
     * The long id comes first and the text second, the reverse of the String-first order in
     * assignUserToBO and removeBO.
     */
    public boolean broadcastMessage(long boId, String message) {
        return broadcastMessageImpl(boId, message);
    }

    private native boolean canStartBOImpl(long boId);

    public boolean canStartBO(long boId) {
        return canStartBOImpl(boId);
    }

    private native boolean ignoreUserHelpRequestImpl(long boId, String user);

    public boolean ignoreUserHelpRequest(long boId, String user) {
        return ignoreUserHelpRequestImpl(boId, user);
    }

    private native boolean inviteBOUserReturnToMainSessionImpl(long boId, String user);

    public boolean inviteBOUserReturnToMainSession(long boId, String user) {
        return inviteBOUserReturnToMainSessionImpl(boId, user);
    }

    private native boolean joinBOByUserRequestImpl(long boId, String user);

    public boolean joinBOByUserRequest(long boId, String user) {
        return joinBOByUserRequestImpl(boId, user);
    }

    private native boolean startBOImpl(long boId);

    /**
     * startBO and stopBO each report their own result only; the later outcome arrives separately
     * through onStartBOResponse, onStopBOResponse or onStartBOError.
     */
    public boolean startBO(long boId) {
        return startBOImpl(boId);
    }

    private native boolean stopBOImpl(long boId);

    public boolean stopBO(long boId) {
        return stopBOImpl(boId);
    }

    private native boolean switchAssignedUserToRunningBOImpl(String user, String room, long boId);

    public boolean switchAssignedUserToRunningBO(String user, String room, long boId) {
        return switchAssignedUserToRunningBOImpl(user, room, boId);
    }

    private native String getBONameImpl(long boId);

    public String getBOName(long boId) {
        return getBONameImpl(boId);
    }

    private native boolean isCanReturnMainSessionImpl(long boId);

    public boolean isCanReturnMainSession(long boId) {
        return isCanReturnMainSessionImpl(boId);
    }

    private native boolean isHostInThisBOImpl(long boId);

    public boolean isHostInThisBO(long boId) {
        return isHostInThisBOImpl(boId);
    }

    private native boolean joinBOImpl(long boId);

    public boolean joinBO(long boId) {
        return joinBOImpl(boId);
    }

    private native boolean leaveBOImpl(long boId);

    public boolean leaveBO(long boId) {
        return leaveBOImpl(boId);
    }

    private native boolean requestForHelpImpl(long boId);

    public boolean requestForHelp(long boId) {
        return requestForHelpImpl(boId);
    }

    /**
     * From here to updateBOName, each method takes a nativeHandle, mostly as the last argument,
     * and a breakout id as a String rather than a long.
     */
    private native boolean assignUserToBOImpl(String boId, String userId, long nativeHandle);

    public boolean assignUserToBO(String boId, String userId, long nativeHandle) {
        return assignUserToBOImpl(boId, userId, nativeHandle);
    }

    private native String createBOImpl(String boName, long nativeHandle);

    /**
     * Returns the native String as it is, with no null or empty check; compare createBreakoutRoom,
     * which reports only a boolean.
     */
    public String createBO(String boName, long nativeHandle) {
        return createBOImpl(boName, nativeHandle);
    }

    private native boolean createBreakoutRoomImpl(long nativeHandle, String roomName);

    /**
     * The handle comes first and the name second, the reverse of createBO, so argument order must
     * be checked when switching between the two.
     */
    public boolean createBreakoutRoom(long nativeHandle, String roomName) {
        return createBreakoutRoomImpl(nativeHandle, roomName);
    }

    private native MobileRTCSDKError createGroupBOImpl(List<String> groupUserName, long nativeHandle);

    /**
     * Returns a MobileRTCSDKError where createWebinarBo, with the same parameters, returns a
     * boolean, so callers check success differently for each.
     */
    public MobileRTCSDKError createGroupBO(List<String> groupUserName, long nativeHandle) {
        return createGroupBOImpl(groupUserName, nativeHandle);
    }

    private native boolean createWebinarBoImpl(List<String> groupUserName, long nativeHandle);

    public boolean createWebinarBo(List<String> groupUserName, long nativeHandle) {
        return createWebinarBoImpl(groupUserName, nativeHandle);
    }

    private native BOConfigData getBOOptionImpl(long nativeHandle);

    /**
     * The BOConfigData comes straight from native code; setBOOption takes the same type back, and
     * onBOOptionChanged delivers it in events.
     */
    public BOConfigData getBOOption(long nativeHandle) {
        return getBOOptionImpl(nativeHandle);
    }

    private native PreAssignBODataStatus getWebPreAssignBODataStatusImpl(long nativeHandle);

    public PreAssignBODataStatus getWebPreAssignBODataStatus(long nativeHandle) {
        return getWebPreAssignBODataStatusImpl(nativeHandle);
    }

    private native boolean isWebPreAssignBOEnabledImpl(long nativeHandle);

    public boolean isWebPreAssignBOEnabled(long nativeHandle) {
        return isWebPreAssignBOEnabledImpl(nativeHandle);
    }

    private native boolean removeBOImpl(String boId, long nativeHandle);

    public boolean removeBO(String boId, long nativeHandle) {
        return removeBOImpl(boId, nativeHandle);
    }

    private native boolean removeUserFromBOImpl(String boId, String userId, long nativeHandle);

    public boolean removeUserFromBO(String boId, String userId, long nativeHandle) {
        return removeUserFromBOImpl(boId, userId, nativeHandle);
    }

    private native int requestAndUseWebPreAssignBOListImpl(long nativeHandle);

    /**
     * The int result is returned raw; nothing here maps it to PreAssignBODataStatus or any other
     * type.
     */
    public int requestAndUseWebPreAssignBOList(long nativeHandle) {
        return requestAndUseWebPreAssignBOListImpl(nativeHandle);
    }

    private native boolean setBOOptionImpl(BOConfigData configData, long nativeHandle);

    public boolean setBOOption(BOConfigData configData, long nativeHandle) {
        return setBOOptionImpl(configData, nativeHandle);
    }

    private native boolean updateBONameImpl(String boId, String newName, long nativeHandle);

    public boolean updateBOName(String boId, String newName, long nativeHandle) {
        return updateBONameImpl(boId, newName, nativeHandle);
    }

    private native long getBOMeetingByIDImpl(String boId, long boHandle);

    /**
     * The group from here to getBOMeetingUserList takes a boHandle. The long returned here is
     * passed back untouched, with no check for zero.
     */
    public long getBOMeetingByID(String boId, long boHandle) {
        return getBOMeetingByIDImpl(boId, boHandle);
    }

    private native List<String> getBOMeetingIDListImpl(long boHandle);

    public List<String> getBOMeetingIDList(long boHandle) {
        return getBOMeetingIDListImpl(boHandle);
    }

    private native String getBOUserNameImpl(String userId, long boHandle);

    public String getBOUserName(String userId, long boHandle) {
        return getBOUserNameImpl(userId, boHandle);
    }

    private native String getCurrentBoNameImpl(long boHandle);

    public String getCurrentBoName(long boHandle) {
        return getCurrentBoNameImpl(boHandle);
    }

    private native List<String> getUnassginedUserListImpl(long boHandle);

    /**
     * The misspelled name is kept in both the wrapper and the native method, and the native
     * binding depends on the native one's spelling.
     */
    public List<String> getUnassginedUserList(long boHandle) {
        return getUnassginedUserListImpl(boHandle);
    }

    private native boolean isBOUserMyselfImpl(long boHandle, String boUserId);

    /**
     * The handle comes first here, while getBOUserStatusByBoMeeting just below takes the user id
     * first.
     */
    public boolean isBOUserMyself(long boHandle, String boUserId) {
        return isBOUserMyselfImpl(boHandle, boUserId);
    }

    private native int getBOUserStatusByBoMeetingImpl(String boUserId, long boHandle);

    /**
     * The status is a raw int from native code, with no mapping to an enum.
     */
    public int getBOUserStatusByBoMeeting(String boUserId, long boHandle) {
        return getBOUserStatusByBoMeetingImpl(boUserId, boHandle);
    }

    private native String getBOMeetingIdImpl(long boHandle);

    public String getBOMeetingId(long boHandle) {
        return getBOMeetingIdImpl(boHandle);
    }

    private native String getBOMeetingNameImpl(long boHandle);

    public String getBOMeetingName(long boHandle) {
        return getBOMeetingNameImpl(boHandle);
    }

    private native List<String> getBOMeetingUserListImpl(long boHandle);

    public List<String> getBOMeetingUserList(long boHandle) {
        return getBOMeetingUserListImpl(boHandle);
    }

    private native boolean canBroadcastVoiceToBOImpl();

    /**
     * This method and the ones that follow up to returnToMainSession take neither an id nor a
     * handle; which breakout state they read or change is decided entirely on the native side.
     */
    public boolean canBroadcastVoiceToBO() {
        return canBroadcastVoiceToBOImpl();
    }

    private native boolean enableBroadcastVoiceToBOImpl(boolean enable);

    public boolean enableBroadcastVoiceToBO(boolean enable) {
        return enableBroadcastVoiceToBOImpl(enable);
    }

    private native int getBOStatusImpl();

    /**
     * Returns a raw int, while onBOStatusChanged delivers a BOStatus; this class does no
     * conversion between the two.
     */
    public int getBOStatus() {
        return getBOStatusImpl();
    }

    private native boolean isBOEnabledImpl();

    public boolean isBOEnabled() {
        return isBOEnabledImpl();
    }

    private native boolean isBOStartedImpl();

    public boolean isBOStarted() {
        return isBOStartedImpl();
    }

    private native boolean isBroadcastVoiceToBOSupportImpl();

    public boolean isBroadcastVoiceToBOSupport() {
        return isBroadcastVoiceToBOSupportImpl();
    }

    private native boolean isBroadcastingVoiceToBOImpl();

    public boolean isBroadcastingVoiceToBO() {
        return isBroadcastingVoiceToBOImpl();
    }

    private native boolean isInBOMeetingImpl();

    public boolean isInBOMeeting() {
        return isInBOMeetingImpl();
    }

    private native boolean returnToMainSessionImpl();

    public boolean returnToMainSession() {
        return returnToMainSessionImpl();
    }

    private native boolean joinBOAsAssistantImpl(long assistantHandle, String boId);

    /**
     * The join takes an assistant handle plus a String id, while leaveBOAsAssistant takes only the
     * handle.
     */
    public boolean joinBOAsAssistant(long assistantHandle, String boId) {
        return joinBOAsAssistantImpl(assistantHandle, boId);
    }

    private native boolean leaveBOAsAssistantImpl(long assistantHandle);

    public boolean leaveBOAsAssistant(long assistantHandle) {
        return leaveBOAsAssistantImpl(assistantHandle);
    }

    /**
     * A one-method callback, so each on* handler can pass a lambda naming a single listener method
     * while the loop stays in dispatch.
     */
    private interface Dispatch {
        void on(BOControllerListener listener);
    }

    /**
     * Runs on the caller's thread and visits every registry entry, calling only those that are
     * BOControllerListener. An exception thrown by one listener leaves this loop, so the listeners
     * after it miss that event.
     */
    private void dispatch(Dispatch call) {
        for (ZmMarker l : listeners.getAll()) {
            if (l instanceof BOControllerListener) {
                call.on((BOControllerListener) l);
            }
        }
    }

    /**
     * Every handler from here to the end forwards its arguments unchanged through dispatch. The
     * lambda captures the arguments, so all listeners receive the same object references.
     */
    private void onBOInfoUpdated(String boId) { dispatch(l -> l.onBOInfoUpdated(boId)); }
    private void onBOListInfoUpdated() { dispatch(l -> l.onBOListInfoUpdated()); }
    private void onBOMeetingAdded(String userID) { dispatch(l -> l.onBOMeetingAdded(userID)); }
    private void onBOMeetingRemoved(String userID) { dispatch(l -> l.onBOMeetingRemoved(userID)); }
    private void onBOOptionChanged(BOConfigData data) { dispatch(l -> l.onBOOptionChanged(data)); }
    private void onBORunTimeLefted(int timeLeft, boolean autoDownload) { dispatch(l -> l.onBORunTimeLefted(timeLeft, autoDownload)); }
    private void onBOStatusChanged(BOStatus status) { dispatch(l -> l.onBOStatusChanged(status)); }
    private void onBOStopCountDown(int second) { dispatch(l -> l.onBOStopCountDown(second)); }
    private void onBOSwitchRequestReceived(String requestUserId, String boId) { dispatch(l -> l.onBOSwitchRequestReceived(requestUserId, boId)); }
    private void onBroadcastBOVoiceStatus(boolean voice) { dispatch(l -> l.onBroadcastBOVoiceStatus(voice)); }
    private void onHasAdminRightsNotification(long admin) { dispatch(l -> l.onHasAdminRightsNotification(admin)); }
    private void onHasAssistantRightsNotification(long assistant) { dispatch(l -> l.onHasAssistantRightsNotification(assistant)); }
    private void onHasAttendeeRightsNotification(long attendee) { dispatch(l -> l.onHasAttendeeRightsNotification(attendee)); }
    private void onHasCreatorRightsNotification(long creator) { dispatch(l -> l.onHasCreatorRightsNotification(creator)); }
    private void onHasDataHelperRightsNotification(long adminId) { dispatch(l -> l.onHasDataHelperRightsNotification(adminId)); }
    private void onHelpRequestHandleResultReceived(IBOAttendeeEvent.ATTENDEE_REQUEST_FOR_HELP_RESULT result) { dispatch(l -> l.onHelpRequestHandleResultReceived(result)); }
    private void onHelpRequestReceived(String bo) { dispatch(l -> l.onHelpRequestReceived(bo)); }
    private void onHostInviteReturnToMainSession(String bo) { dispatch(l -> l.onHostInviteReturnToMainSession(bo)); }
    private void onHostJoinedThisBOMeeting() { dispatch(l -> l.onHostJoinedThisBOMeeting()); }
    private void onHostLeaveThisBOMeeting() { dispatch(l -> l.onHostLeaveThisBOMeeting()); }
    private void onLostAdminRightsNotification() { dispatch(l -> l.onLostAdminRightsNotification()); }
    private void onLostAssistantRightsNotification() { dispatch(l -> l.onLostAssistantRightsNotification()); }
    private void onLostAttendeeRightsNotification() { dispatch(l -> l.onLostAttendeeRightsNotification()); }
    private void onLostCreatorRightsNotification() { dispatch(l -> l.onLostCreatorRightsNotification()); }
    private void onLostDataHelperRightsNotification() { dispatch(l -> l.onLostDataHelperRightsNotification()); }
    private void onNewBroadcastMessageReceived(String msg, long timestamp, String senderId) { dispatch(l -> l.onNewBroadcastMessageReceived(msg, timestamp, senderId)); }
    private void onStartBOError(BOControllerError error) { dispatch(l -> l.onStartBOError(error)); }
    private void onStartBOResponse(boolean result) { dispatch(l -> l.onStartBOResponse(result)); }
    private void onStopBOResponse(boolean result) { dispatch(l -> l.onStopBOResponse(result)); }
    private void onUnAssignedUserUpdated() { dispatch(l -> l.onUnAssignedUserUpdated()); }
    private void onBOCreateSuccess(String boId) { dispatch(l -> l.onBOCreateSuccess(boId)); }
    /**
     * The three lists are not copied, so a listener that changes one changes what the listeners
     * after it receive.
     */
    private void onBOWaitingroomUserUpdated(List<Long> addedNodeIDs, List<Long> changedNodeIDs, List<Long> removedNodeIDs) { dispatch(l -> l.onBOWaitingroomUserUpdated(addedNodeIDs, changedNodeIDs, removedNodeIDs)); }
    private void onCreateBOResponse(boolean success, String message) { dispatch(l -> l.onCreateBOResponse(success, message)); }
    private void onRemoveBOResponse(boolean success, String message) { dispatch(l -> l.onRemoveBOResponse(success, message)); }
    private void onUpdateBONameResponse(boolean success, String message) { dispatch(l -> l.onUpdateBONameResponse(success, message)); }
    /**
     * There is no filtering or de-duplication, so a status repeated by the caller reaches the
     * listeners each time.
     */
    private void onWebPreAssignBODataDownloadStatusChanged(PreAssignBODataStatus status) { dispatch(l -> l.onWebPreAssignBODataDownloadStatusChanged(status)); }
}
