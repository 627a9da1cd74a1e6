/*
 * Holds a native handle between initialize and unInit, and a listener registry. Every private
 * event method forwards its arguments unchanged to each registered ISDKConfUIListener through
 * dispatch, and returns true where a boolean is needed, whatever listeners answer. The join and
 * leave methods, for users and for the waiting room, first update a duplicate-free id list under
 * this object's monitor, then dispatch outside it. Listeners therefore already see the updated
 * list through getUserList and geWatingRoomList. Handlers come from a lazily built default
 * instance or from a per-type map, and each handler has its own lists and listeners.
 */
package us.zoom.internal.event;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.internal.jni.bean.CmmQueryRequestResponse;
import us.zoom.internal.jni.bean.ReqLocalLiveStreamResult;
import us.zoom.sdk.CameraControlRequestType;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKFileReceiver;
import us.zoom.sdk.ZoomSDKFileSender;
import us.zoom.sdk.ZoomSDKFileTransferInfo;

/**
 * Singleton that forwards the native conference UI events to listeners, on the calling thread. It also keeps the
 * ids of the users in the meeting and in the waiting room, from the join and leave events.
 */
public class SDKConfUIEventHandler {
    private static final String TAG = "SDKConfUIEventHandler";
    private static SDKConfUIEventHandler sInstance;

    /**
     * 0 until nativeInit succeeds and again after unInit; only a nonzero value is passed to
     * nativeUninit.
     */
    private long mNativeHandle = 0;
    /**
     * Holds listeners as ZmMarker; dispatch filters them by type.
     */
    private final ListenerRegistry listeners = new ListenerRegistry();
    /**
     * Ids of users in the meeting, each at most once. The join and leave events write it, readers
     * only ever get copies, and both happen under this object's monitor.
     */
    private final List<Long> userList = new ArrayList<>();
    /**
     * Waiting room ids, kept the same way from the single-user waiting room join and leave events.
     */
    private final List<Long> waitingRoomList = new ArrayList<>();

    /**
     * One handler per conference instance type, created on demand and never removed here; guarded
     * by the class lock.
     */
    private static final java.util.Map<Integer, SDKConfUIEventHandler> sInstancesByConfType = new java.util.HashMap<>();

    /** The handler of one conference instance type (the default instance serves the main meeting). */
    public static SDKConfUIEventHandler getInstance(int confInstType) {
        // The whole lookup and insert runs under the class lock, so two threads asking for the
        // same type get the same handler. This map is separate from sInstance: getInstance() and
        // getInstance(type) never return the same object, and each has its own listeners and
        // lists.
        synchronized (SDKConfUIEventHandler.class) {
            SDKConfUIEventHandler handler = sInstancesByConfType.get(confInstType);
            if (handler == null) {
                // A new type gets a fresh handler whose native handle stays 0 until initialize is
                // called on it.
                handler = new SDKConfUIEventHandler();
                sInstancesByConfType.put(confInstType, handler);
            }
            // An existing handler for the type is returned as is, keeping its listeners and lists.
            return handler;
        }
    }

    /**
     * The default handler is created lazily on the first call; later calls skip the lock once the
     * field is set.
     */
    public static SDKConfUIEventHandler getInstance() {
        if (sInstance == null) {
            synchronized (SDKConfUIEventHandler.class) {
                if (sInstance == null) {
                    // Built without a native handle; initialize sets one.
                    sInstance = new SDKConfUIEventHandler();
                }
            }
        }
        return sInstance;
    }

    /**
     * Each method matches one private event method of the handler with the same arguments; the
     * boolean results of listeners are dropped by the handler.
     */
    public interface ISDKConfUIListener extends ZmMarker {
        void OnBatchUserStatusChangedNotification(int eventType, long userId, int audioStatus);
        boolean notifyLiveTranscriptionClosedCaptionMessageReceived(String msg, int lParam);
        void onAnnotateShutDown(long handle);
        void onAnnotateStartedUp(boolean success, long handle);
        void onAudioSourceTypeChanged(int type);
        void onCameraControlRequestReceived(long userId, CameraControlRequestType requestType);
        void onCameraControlRequestResult(long userId, int result);
        void onCheckCMRPrivilege(int result, boolean isFull, long capacity);
        void onClosedCaptionMessageReceived(String messageId, String content, long time);
        /**
         * The silent-mode event carries its own user list, unrelated to the handler's userList
         * field.
         */
        void onConfSilentModeChangedNotification(boolean inSilentMode, List<Long> userList, boolean selfChanged);
        boolean onConfStatusChanged(int status);
        boolean onConfStatusChanged2(int status, long param);
        void onConnectingMMR();
        void onDeviceStatusChanged(int deviceIndex, int deviceStatus);
        void onEmojiReactionReceived(long senderJoinID, String reaction);
        /**
         * Overload of the string reaction callback, taking the reaction as type and skin tone
         * numbers.
         */
        void onEmojiReactionReceived(long senderJoinID, int reactionType, int reactionSkinTone);
        void onEmojiReactionReceivedInWebinar(int[] arrayEmoji, int[] arraySkinTone, int[] arrayCount);
        void onFaceMakeupDataDownloaded(boolean success, int type, int index);
        void onFileReceived(ZoomSDKFileReceiver receiver);
        void onFileSendStart(ZoomSDKFileSender sender);
        void onFileTransferProgress(ZoomSDKFileTransferInfo info);
        void onIndicatorAppStatusUpdated(String indicatorItemId);
        void onIndicatorTabDeleted(String indicatorItemId);
        void onIndicatorTabReceived(String indicatorItemId, String indicatorName, String indicatorIcon);
        void onJoinConfConfirmMeetingInfo(boolean needPassword, boolean needUserName, boolean secondlyJoin);
        void onJoinConfConfirmMeetingStatus(boolean needPassword, boolean needUserName);
        void onJoinConfConfirmPasswordValidateResult(boolean isCorrect, boolean needUserName);
        void onPromoteConfirmReceive(boolean accept, long userId);
        void onQueryRequestResponseReceived(boolean success, CmmQueryRequestResponse item);
        void onQuerySwitchStatusChanged(boolean isOn);
        void onReceiveChangeQueryPrivilegeSettingReqMsg(String userId, long userType, int type);
        void onReceiveChangeQueryPrivilegeSettingRspMsg(boolean approved, boolean isTimeout);
        void onReceiveRequestToEnableAICMsg(long flag, long disableReason);
        void onReceiveRequestToEnableQueryMsg(long flag);
        void onReceiveRequestToStartQueryMsg(String userId, long userType);
        void onReceiveRequestToStartSummaryMsg(String encryptStr, long requestingUserId);
        void onReceiveStartQueryResponseMsg(boolean approved, boolean isTimeout);
        void onReceiveStartSummaryRspMsg(boolean accepted, boolean isAcceptedBySelf);
        void onReceiveSwitchAICRequestMsg(String requestId, long nodeId, long featureMask, int switchType);
        void onReceiveSwitchAICResponseMsg(boolean success, boolean initiative, int switchType);
        void onRequestLocalLiveStreamPrivilegeResult(ReqLocalLiveStreamResult result);
        void onRequestLocalRecordingPrivilegeReceived(String requestId, long senderId);
        void onRequestPassword();
        void onRequestUserConfirm();
        void onStartCMRRequestReceived(String userName, long userID);
        void onStartCMRRequestResponseReceived(boolean isTimeout, boolean isDenied);
        void onStartLiveTranscriptRequestReceived(long userID, boolean isRequestTranslationOn);
        void onSummaryFeatureOnStatusChanged(boolean isOn);
        void onSuspendMeetingReceived(long userId, long suspendFeatures);
        boolean onUserEvent(int eventType, long userId, long param, int flag);
        /**
         * Join and leave carry a batch of ids, while the waiting room join and leave events carry
         * one id each.
         */
        boolean onUserJoinEvent(List<Long> userList);
        boolean onUserLeftEvent(List<Long> userList);
        boolean onUserStatusChanged(int status, long userId, int param);
        void onVerifyPasswordResult(boolean isCorrect);
        void onWaitingRoomPresetAudioStatusChanged(boolean enabled);
        void onWaitingRoomPresetVideoStatusChanged(boolean enabled);
        boolean onWaitingRoomUserJoinEvent(long userId);
        boolean onWaitingRoomUserLeftEvent(long userId);
        void onWebinarNeedRegister(boolean needRegister);
    }

    /**
     * No-op defaults, with true for every boolean method, so a subclass overrides only the events
     * it needs.
     */
    public static abstract class SimpleSDKConfUIListener implements ISDKConfUIListener {
        @Override public void OnBatchUserStatusChangedNotification(int eventType, long userId, int audioStatus) {}
        /**
         * The defaults answer true, but the handler ignores listener answers, so overriding one
         * with false changes nothing in the handler.
         */
        @Override public boolean notifyLiveTranscriptionClosedCaptionMessageReceived(String msg, int lParam) { return true; }
        @Override public void onAnnotateShutDown(long handle) {}
        @Override public void onAnnotateStartedUp(boolean success, long handle) {}
        @Override public void onAudioSourceTypeChanged(int type) {}
        @Override public void onCameraControlRequestReceived(long userId, CameraControlRequestType requestType) {}
        @Override public void onCameraControlRequestResult(long userId, int result) {}
        @Override public void onCheckCMRPrivilege(int result, boolean isFull, long capacity) {}
        @Override public void onClosedCaptionMessageReceived(String messageId, String content, long time) {}
        @Override public void onConfSilentModeChangedNotification(boolean inSilentMode, List<Long> userList, boolean selfChanged) {}
        @Override public boolean onConfStatusChanged(int status) { return true; }
        @Override public boolean onConfStatusChanged2(int status, long param) { return true; }
        @Override public void onConnectingMMR() {}
        @Override public void onDeviceStatusChanged(int deviceIndex, int deviceStatus) {}
        @Override public void onEmojiReactionReceived(long senderJoinID, String reaction) {}
        @Override public void onEmojiReactionReceived(long senderJoinID, int reactionType, int reactionSkinTone) {}
        @Override public void onEmojiReactionReceivedInWebinar(int[] arrayEmoji, int[] arraySkinTone, int[] arrayCount) {}
        @Override public void onFaceMakeupDataDownloaded(boolean success, int type, int index) {}
        @Override public void onFileReceived(ZoomSDKFileReceiver receiver) {}
        @Override public void onFileSendStart(ZoomSDKFileSender sender) {}
        @Override public void onFileTransferProgress(ZoomSDKFileTransferInfo info) {}
        @Override public void onIndicatorAppStatusUpdated(String indicatorItemId) {}
        @Override public void onIndicatorTabDeleted(String indicatorItemId) {}
        @Override public void onIndicatorTabReceived(String indicatorItemId, String indicatorName, String indicatorIcon) {}
        @Override public void onJoinConfConfirmMeetingInfo(boolean needPassword, boolean needUserName, boolean secondlyJoin) {}
        @Override public void onJoinConfConfirmMeetingStatus(boolean needPassword, boolean needUserName) {}
        @Override public void onJoinConfConfirmPasswordValidateResult(boolean isCorrect, boolean needUserName) {}
        @Override public void onPromoteConfirmReceive(boolean accept, long userId) {}
        @Override public void onQueryRequestResponseReceived(boolean success, CmmQueryRequestResponse item) {}
        @Override public void onQuerySwitchStatusChanged(boolean isOn) {}
        @Override public void onReceiveChangeQueryPrivilegeSettingReqMsg(String userId, long userType, int type) {}
        @Override public void onReceiveChangeQueryPrivilegeSettingRspMsg(boolean approved, boolean isTimeout) {}
        @Override public void onReceiveRequestToEnableAICMsg(long flag, long disableReason) {}
        @Override public void onReceiveRequestToEnableQueryMsg(long flag) {}
        @Override public void onReceiveRequestToStartQueryMsg(String userId, long userType) {}
        @Override public void onReceiveRequestToStartSummaryMsg(String encryptStr, long requestingUserId) {}
        @Override public void onReceiveStartQueryResponseMsg(boolean approved, boolean isTimeout) {}
        @Override public void onReceiveStartSummaryRspMsg(boolean accepted, boolean isAcceptedBySelf) {}
        @Override public void onReceiveSwitchAICRequestMsg(String requestId, long nodeId, long featureMask, int switchType) {}
        @Override public void onReceiveSwitchAICResponseMsg(boolean success, boolean initiative, int switchType) {}
        @Override public void onRequestLocalLiveStreamPrivilegeResult(ReqLocalLiveStreamResult result) {}
        @Override public void onRequestLocalRecordingPrivilegeReceived(String requestId, long senderId) {}
        @Override public void onRequestPassword() {}
        @Override public void onRequestUserConfirm() {}
        @Override public void onStartCMRRequestReceived(String userName, long userID) {}
        @Override public void onStartCMRRequestResponseReceived(boolean isTimeout, boolean isDenied) {}
        @Override public void onStartLiveTranscriptRequestReceived(long userID, boolean isRequestTranslationOn) {}
        @Override public void onSummaryFeatureOnStatusChanged(boolean isOn) {}
        @Override public void onSuspendMeetingReceived(long userId, long suspendFeatures) {}
        @Override public boolean onUserEvent(int eventType, long userId, long param, int flag) { return true; }
        @Override public boolean onUserJoinEvent(List<Long> userList) { return true; }
        @Override public boolean onUserLeftEvent(List<Long> userList) { return true; }
        @Override public boolean onUserStatusChanged(int status, long userId, int param) { return true; }
        @Override public void onVerifyPasswordResult(boolean isCorrect) {}
        @Override public void onWaitingRoomPresetAudioStatusChanged(boolean enabled) {}
        @Override public void onWaitingRoomPresetVideoStatusChanged(boolean enabled) {}
        @Override public boolean onWaitingRoomUserJoinEvent(long userId) { return true; }
        @Override public boolean onWaitingRoomUserLeftEvent(long userId) { return true; }
        @Override public void onWebinarNeedRegister(boolean needRegister) {}
    }

    /**
     * A Throwable from nativeInit is logged and swallowed; the handle then keeps its old value, 0
     * on a first call.
     */
    public void initialize() {
        try {
            mNativeHandle = nativeInit();
        } catch (Throwable t) {
            Logger2.error(TAG, t, "initialize failed");
        }
    }

    /**
     * Frees the native object once and zeroes the handle, so a repeated unInit does nothing; the
     * id lists and listeners are left as they are.
     */
    public void unInit() {
        if (mNativeHandle != 0) {
            nativeUninit(mNativeHandle);
            mNativeHandle = 0;
        }
    }

    /**
     * Null is dropped before it reaches the registry.
     */
    public void addListener(ISDKConfUIListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(ISDKConfUIListener listener) {
        listeners.remove(listener);
    }

    /**
     * Returns a new ArrayList copy taken under the monitor, so callers can change it freely and it
     * does not follow later join or leave events.
     */
    public synchronized List<Long> getUserList() {
        return new ArrayList<>(userList);
    }

    /**
     * Same copy rule as getUserList, for the waiting room ids.
     */
    public synchronized List<Long> geWatingRoomList() {
        return new ArrayList<>(waitingRoomList);
    }

    /**
     * True only when the SDK is initialized, a meeting service exists and its status is
     * MEETING_STATUS_INMEETING; any other status gives false. It reads no state of this handler,
     * so every handler gives the same answer at the same moment.
     */
    public boolean isConfConnected() {
        ZoomSDK sdk = ZoomSDK.getInstance();
        return sdk.isInitialized() && sdk.getMeetingService() != null
                && sdk.getMeetingService().getMeetingStatus() == MeetingStatus.MEETING_STATUS_INMEETING;
    }

    /**
     * Returns the native object's address as a long; unInit treats 0 as none.
     */
    private native long nativeInit();

    private native void nativeUninit(long nativeHandle);

    /**
     * Lets each entry point name just the one listener method to call, while dispatch owns the
     * loop.
     */
    private interface Dispatch {
        void on(ISDKConfUIListener listener);
    }

    private void dispatch(Dispatch call) {
        for (ZmMarker l : listeners.getAll()) {
            if (l instanceof ISDKConfUIListener) {
                // The cast follows the instanceof check, so it cannot throw.
                call.on((ISDKConfUIListener) l);
            }
        }
    }

    /**
     * The private methods from here on are the event entry points; each builds a lambda over its
     * arguments and passes it to dispatch.
     */
    private void OnBatchUserStatusChangedNotification(int eventType, long userId, int audioStatus) { dispatch(l -> l.OnBatchUserStatusChangedNotification(eventType, userId, audioStatus)); }
    /**
     * Listener results are discarded and true is returned whatever they answer; a listener
     * returning false changes nothing here.
     */
    private boolean notifyLiveTranscriptionClosedCaptionMessageReceived(String msg, int lParam) { dispatch(l -> l.notifyLiveTranscriptionClosedCaptionMessageReceived(msg, lParam)); return true; }
    private void onAnnotateShutDown(long handle) { dispatch(l -> l.onAnnotateShutDown(handle)); }
    private void onAnnotateStartedUp(boolean success, long handle) { dispatch(l -> l.onAnnotateStartedUp(success, handle)); }
    private void onAudioSourceTypeChanged(int type) { dispatch(l -> l.onAudioSourceTypeChanged(type)); }
    private void onCameraControlRequestReceived(long userId, CameraControlRequestType requestType) { dispatch(l -> l.onCameraControlRequestReceived(userId, requestType)); }
    private void onCameraControlRequestResult(long userId, int result) { dispatch(l -> l.onCameraControlRequestResult(userId, result)); }
    private void onCheckCMRPrivilege(int result, boolean isFull, long capacity) { dispatch(l -> l.onCheckCMRPrivilege(result, isFull, capacity)); }
    /**
     * The message id, content and time go out unchanged; nothing here orders or deduplicates
     * messages.
     */
    private void onClosedCaptionMessageReceived(String messageId, String content, long time) { dispatch(l -> l.onClosedCaptionMessageReceived(messageId, content, time)); }
    /**
     * The userList parameter shadows the field, so listeners get the list that came with the
     * event, not the handler's tracked ids.
     */
    private void onConfSilentModeChangedNotification(boolean inSilentMode, List<Long> userList, boolean selfChanged) { dispatch(l -> l.onConfSilentModeChangedNotification(inSilentMode, userList, selfChanged)); }
    /**
     * Status changes do not touch userList or waitingRoomList; only the four join and leave events
     * change those.
     */
    private boolean onConfStatusChanged(int status) { dispatch(l -> l.onConfStatusChanged(status)); return true; }
    private boolean onConfStatusChanged2(int status, long param) { dispatch(l -> l.onConfStatusChanged2(status, param)); return true; }
    private void onConnectingMMR() { dispatch(l -> l.onConnectingMMR()); }
    private void onDeviceStatusChanged(int deviceIndex, int deviceStatus) { dispatch(l -> l.onDeviceStatusChanged(deviceIndex, deviceStatus)); }
    /**
     * Two private methods share this name, and the signature of the call picks between the string
     * reaction and the type and skin tone form.
     */
    private void onEmojiReactionReceived(long senderJoinID, String reaction) { dispatch(l -> l.onEmojiReactionReceived(senderJoinID, reaction)); }
    private void onEmojiReactionReceived(long senderJoinID, int reactionType, int reactionSkinTone) { dispatch(l -> l.onEmojiReactionReceived(senderJoinID, reactionType, reactionSkinTone)); }
    /**
     * The three arrays go to every listener as the same objects; nothing here checks that they
     * line up by index.
     */
    private void onEmojiReactionReceivedInWebinar(int[] arrayEmoji, int[] arraySkinTone, int[] arrayCount) { dispatch(l -> l.onEmojiReactionReceivedInWebinar(arrayEmoji, arraySkinTone, arrayCount)); }
    private void onFaceMakeupDataDownloaded(boolean success, int type, int index) { dispatch(l -> l.onFaceMakeupDataDownloaded(success, type, index)); }
    /**
     * File transfer objects are handed on as received, with no copy, to each listener.
     */
    private void onFileReceived(ZoomSDKFileReceiver receiver) { dispatch(l -> l.onFileReceived(receiver)); }
    private void onFileSendStart(ZoomSDKFileSender sender) { dispatch(l -> l.onFileSendStart(sender)); }
    private void onFileTransferProgress(ZoomSDKFileTransferInfo info) { dispatch(l -> l.onFileTransferProgress(info)); }
    private void onIndicatorAppStatusUpdated(String indicatorItemId) { dispatch(l -> l.onIndicatorAppStatusUpdated(indicatorItemId)); }
    private void onIndicatorTabDeleted(String indicatorItemId) { dispatch(l -> l.onIndicatorTabDeleted(indicatorItemId)); }
    private void onIndicatorTabReceived(String indicatorItemId, String indicatorName, String indicatorIcon) { dispatch(l -> l.onIndicatorTabReceived(indicatorItemId, indicatorName, indicatorIcon)); }
    /**
     * The join confirmation events carry only flags; nothing here answers them, that is left to
     * listeners.
     */
    private void onJoinConfConfirmMeetingInfo(boolean needPassword, boolean needUserName, boolean secondlyJoin) { dispatch(l -> l.onJoinConfConfirmMeetingInfo(needPassword, needUserName, secondlyJoin)); }
    private void onJoinConfConfirmMeetingStatus(boolean needPassword, boolean needUserName) { dispatch(l -> l.onJoinConfConfirmMeetingStatus(needPassword, needUserName)); }
    private void onJoinConfConfirmPasswordValidateResult(boolean isCorrect, boolean needUserName) { dispatch(l -> l.onJoinConfConfirmPasswordValidateResult(isCorrect, needUserName)); }
    private void onPromoteConfirmReceive(boolean accept, long userId) { dispatch(l -> l.onPromoteConfirmReceive(accept, userId)); }
    private void onQueryRequestResponseReceived(boolean success, CmmQueryRequestResponse item) { dispatch(l -> l.onQueryRequestResponseReceived(success, item)); }
    private void onQuerySwitchStatusChanged(boolean isOn) { dispatch(l -> l.onQuerySwitchStatusChanged(isOn)); }
    private void onReceiveChangeQueryPrivilegeSettingReqMsg(String userId, long userType, int type) { dispatch(l -> l.onReceiveChangeQueryPrivilegeSettingReqMsg(userId, userType, type)); }
    private void onReceiveChangeQueryPrivilegeSettingRspMsg(boolean approved, boolean isTimeout) { dispatch(l -> l.onReceiveChangeQueryPrivilegeSettingRspMsg(approved, isTimeout)); }
    private void onReceiveRequestToEnableAICMsg(long flag, long disableReason) { dispatch(l -> l.onReceiveRequestToEnableAICMsg(flag, disableReason)); }
    private void onReceiveRequestToEnableQueryMsg(long flag) { dispatch(l -> l.onReceiveRequestToEnableQueryMsg(flag)); }
    private void onReceiveRequestToStartQueryMsg(String userId, long userType) { dispatch(l -> l.onReceiveRequestToStartQueryMsg(userId, userType)); }
    private void onReceiveRequestToStartSummaryMsg(String encryptStr, long requestingUserId) { dispatch(l -> l.onReceiveRequestToStartSummaryMsg(encryptStr, requestingUserId)); }
    private void onReceiveStartQueryResponseMsg(boolean approved, boolean isTimeout) { dispatch(l -> l.onReceiveStartQueryResponseMsg(approved, isTimeout)); }
    private void onReceiveStartSummaryRspMsg(boolean accepted, boolean isAcceptedBySelf) { dispatch(l -> l.onReceiveStartSummaryRspMsg(accepted, isAcceptedBySelf)); }
    private void onReceiveSwitchAICRequestMsg(String requestId, long nodeId, long featureMask, int switchType) { dispatch(l -> l.onReceiveSwitchAICRequestMsg(requestId, nodeId, featureMask, switchType)); }
    private void onReceiveSwitchAICResponseMsg(boolean success, boolean initiative, int switchType) { dispatch(l -> l.onReceiveSwitchAICResponseMsg(success, initiative, switchType)); }
    private void onRequestLocalLiveStreamPrivilegeResult(ReqLocalLiveStreamResult result) { dispatch(l -> l.onRequestLocalLiveStreamPrivilegeResult(result)); }
    private void onRequestLocalRecordingPrivilegeReceived(String requestId, long senderId) { dispatch(l -> l.onRequestLocalRecordingPrivilegeReceived(requestId, senderId)); }
    /**
     * onRequestPassword and onRequestUserConfirm carry no arguments; they only fan out to
     * listeners.
     */
    private void onRequestPassword() { dispatch(l -> l.onRequestPassword()); }
    private void onRequestUserConfirm() { dispatch(l -> l.onRequestUserConfirm()); }
    private void onStartCMRRequestReceived(String userName, long userID) { dispatch(l -> l.onStartCMRRequestReceived(userName, userID)); }
    private void onStartCMRRequestResponseReceived(boolean isTimeout, boolean isDenied) { dispatch(l -> l.onStartCMRRequestResponseReceived(isTimeout, isDenied)); }
    private void onStartLiveTranscriptRequestReceived(long userID, boolean isRequestTranslationOn) { dispatch(l -> l.onStartLiveTranscriptRequestReceived(userID, isRequestTranslationOn)); }
    private void onSummaryFeatureOnStatusChanged(boolean isOn) { dispatch(l -> l.onSummaryFeatureOnStatusChanged(isOn)); }
    private void onSuspendMeetingReceived(long userId, long suspendFeatures) { dispatch(l -> l.onSuspendMeetingReceived(userId, suspendFeatures)); }
    private boolean onUserEvent(int eventType, long userId, long param, int flag) { dispatch(l -> l.onUserEvent(eventType, userId, param, flag)); return true; }
    /**
     * Adds the event's ids that are not yet tracked, then tells listeners; a null list throws in
     * the loop before any listener runs.
     */
    private boolean onUserJoinEvent(List<Long> users) {
        // The lock covers only the list update; listeners run outside it, and by then getUserList
        // already includes the new ids.
        synchronized (this) {
            for (Long id : users) {
                if (!userList.contains(id)) {
                    // Checked inside the loop, so an id repeated within one event is added once.
                    // Example: userList [1, 2] and event [2, 3, 3] give [1, 2, 3].
                    userList.add(id);
                }
            }
        }
        // Listeners get the event's own list, duplicates included, not the deduplicated userList.
        dispatch(l -> l.onUserJoinEvent(users));
        return true;
    }
    private boolean onUserLeftEvent(List<Long> users) {
        synchronized (this) {
            // removeAll drops every matching id and ignores ids that are not in the list. Example:
            // [1, 2, 3] with the event [1, 3, 9] leaves [2].
            userList.removeAll(users);
        }
        // Dispatched after the removal, so a listener reading getUserList no longer sees the users
        // who left.
        dispatch(l -> l.onUserLeftEvent(users));
        return true;
    }
    /**
     * User status changes, unlike join and leave, leave userList untouched.
     */
    private boolean onUserStatusChanged(int status, long userId, int param) { dispatch(l -> l.onUserStatusChanged(status, userId, param)); return true; }
    private void onVerifyPasswordResult(boolean isCorrect) { dispatch(l -> l.onVerifyPasswordResult(isCorrect)); }
    private void onWaitingRoomPresetAudioStatusChanged(boolean enabled) { dispatch(l -> l.onWaitingRoomPresetAudioStatusChanged(enabled)); }
    private void onWaitingRoomPresetVideoStatusChanged(boolean enabled) { dispatch(l -> l.onWaitingRoomPresetVideoStatusChanged(enabled)); }
    /**
     * Same add-if-absent rule as onUserJoinEvent, for one id: a second join for id 7 still leaves
     * a single 7.
     */
    private boolean onWaitingRoomUserJoinEvent(long userId) {
        // Same monitor as geWatingRoomList, so a copy is never taken mid-update.
        synchronized (this) {
            if (!waitingRoomList.contains(userId)) {
                // userId is autoboxed to Long, and contains compares with Long.equals, so equal
                // values match even as different objects.
                waitingRoomList.add(userId);
            }
        }
        // Waiting room listeners get the raw id even when it was already listed.
        dispatch(l -> l.onWaitingRoomUserJoinEvent(userId));
        return true;
    }
    private boolean onWaitingRoomUserLeftEvent(long userId) {
        synchronized (this) {
            // With a long argument Java cannot pick remove(int index), since long to int is
            // narrowing, so it boxes the id and calls remove(Object). The id is removed by value,
            // and an absent id leaves the list unchanged.
            waitingRoomList.remove(userId);
        }
        // Dispatched whether or not the id was in the list.
        dispatch(l -> l.onWaitingRoomUserLeftEvent(userId));
        // Returns true even when the id was unknown.
        return true;
    }
    private void onWebinarNeedRegister(boolean needRegister) { dispatch(l -> l.onWebinarNeedRegister(needRegister)); }
}
