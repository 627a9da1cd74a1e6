/*
 * Exposes waiting-room control by passing queries and commands to the native waiting-room,
 * participant and bridge helpers. It also turns conference, custom-data and breakout-room events
 * into callbacks on registered listeners. The constructor subscribes three inner listeners to
 * singleton event sources. Each listener moves its work onto the main thread through
 * MainThreadPoster before reading state, except when the local user leaves, which is dispatched on
 * the calling thread. Command methods first check meeting readiness or isWaitingRoomApiAllowed,
 * then call the helper and map its integer result through SdkErrorHelper.
 */
package us.zoom.internal.impl;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.sdk.MainThreadPoster;

import java.util.ArrayList;
import java.util.List;

import us.zoom.internal.BOController;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.event.SDKCustomEventHandler;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.bean.WaitingRoomCustomizeDataImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKWaitingRoomHelper;
import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.sdk.InMeetingUserInfo;
import us.zoom.sdk.InMeetingWaitingRoomController;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDK;

public class InMeetingWaitingRoomControllerImpl implements InMeetingWaitingRoomController {

    private static final String LOG_TAG = "InMeetingWaitingRoomControllerImpl";
    /**
     * Delay in milliseconds applied to waiting-room join events and to left events about other
     * users. A left event about the local user skips this delay.
     */
    private static final long ROOM_DELAY_MS = 50;

    /**
     * Receives conference UI events. Each boolean callback returns true once its work is
     * scheduled, and the handling itself runs later on the main thread.
     */
    private SDKConfUIEventHandler.ISDKConfUIListener confUiListener =
            new SDKConfUIEventHandler.SimpleSDKConfUIListener() {
                @Override
                public boolean onConfStatusChanged2(int status, long rtn) {

                    // The status and return value are captured by the lambda and interpreted in
                    // handleConfStatus, so no meeting state is read on the event thread.
                    MainThreadPoster.getHandler().post(() -> {
                        handleConfStatus(status, rtn);
                    });

                    return true;
                }

                @Override
                public boolean onUserStatusChanged(int status, final long wParam, int lParam) {
                    // Only user status code 49 is acted on. All other codes are ignored and still
                    // return true.
                    if (status == 49) {
                        MainThreadPoster.getHandler()
                                .post(() -> notifyUserNameChanged(wParam));
                    }
                    return true;
                }

                @Override
                public void onWaitingRoomPresetAudioStatusChanged(boolean enabled) {
                    // Without a meeting service, the preset audio change is dropped rather than
                    // reported.
                    MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
                    if (null == meetingService) {
                        return;
                    }
                    MeetingStatus status = meetingService.getMeetingStatus();
                    // Reported only while the meeting status is in the waiting room or waiting for
                    // the host. In any other status the change is dropped silently.
                    if (status != MeetingStatus.MEETING_STATUS_IN_WAITING_ROOM &&
                            status != MeetingStatus.MEETING_STATUS_WAITINGFORHOST) {
                        return;
                    }
                    MainThreadPoster.getHandler().post(() -> notifyPresetAudioStatus(enabled));
                }

                @Override
                public void onWaitingRoomPresetVideoStatusChanged(boolean enabled) {
                    MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
                    if (null == meetingService) {
                        return;
                    }
                    MeetingStatus status = meetingService.getMeetingStatus();
                    // Same status filter as the audio callback, so video preset changes outside
                    // those two states never reach listeners.
                    if (status != MeetingStatus.MEETING_STATUS_IN_WAITING_ROOM &&
                            status != MeetingStatus.MEETING_STATUS_WAITINGFORHOST) {
                        return;
                    }
                    MainThreadPoster.getHandler().post(() -> notifyPresetVideoStatus(enabled));
                }

                @Override
                public boolean onWaitingRoomUserJoinEvent(final long rtn) {
                    // Join events wait ROOM_DELAY_MS before dispatchUserEvent runs. Its user
                    // lookup therefore reflects state after the delay, not at the moment the event
                    // arrived.
                    MainThreadPoster.getHandler().postDelayed(() -> {
                    dispatchUserEvent(0,
                            rtn);
                    }, ROOM_DELAY_MS);
                    return true;
                }

                @Override
                public boolean onWaitingRoomUserLeftEvent(final long rtn) {

                    // When the departing id is the local user, the event is dispatched at once on
                    // the calling thread. Other departures go through the delayed main-thread post
                    // below.
                    if (MeetingStateHelper.isMyself(rtn)) {
                        dispatchUserEvent(1,
                                rtn);
                    } else {
                        MainThreadPoster.getHandler().postDelayed(() -> {
                        dispatchUserEvent(1,
                                rtn);
                        }, ROOM_DELAY_MS);
                    }

                    return true;
                }
            };

    /**
     * Handles custom waiting-room data updates. The incoming status is stored on freshly fetched
     * data before listeners see it.
     */
    private SDKCustomEventHandler.ISDKCustomEventHandlerListener customEventListener =
            new SDKCustomEventHandler.SimpleSDKCustomEventHandlerListener() {

                @Override
                public void onWaitingRoomCustomizeDataInfoUpdated(final int status) {
                    MainThreadPoster.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the current data, not the layout-specific data that
                            // requestCustomWaitingRoomData reads. A null result is logged and
                            // nothing is notified.
                            WaitingRoomCustomizeDataImpl data = ZoomMeetingSDKWaitingRoomHelper
                                    .getInstance().getCurrentWaitingRoomCustomizeData();
                            if (data == null) {
                                Logger2.log(LOG_TAG,
                                        "onWaitingRoomCustomizeDataInfoUpdated getWaitingRoomCustomizeData fail for null");
                                return;
                            }

                            data.setStatus(status);
                            // A download handler is supplied only for status 3. For every other
                            // status, listeners receive a null handler.
                            IWaitingRoomDataDownloadHandler handler =
                                    (
                                            status == 3) ?
                                            new WaitingRoomDownloadHandlerImpl() : null;
                            // notifyCustomDataUpdated posts again, so listeners are called on a
                            // later main-thread turn, not inside this runnable.
                            notifyCustomDataUpdated(data, handler);
                        }
                    });
                }
            };

    /**
     * Only removals from the breakout waiting room are acted on; added and changed ids are
     * ignored.
     */
    private BOController.BOControllerListener boListener = new BOController.SimpleBOControllerListener() {
        @Override
        public void onBOWaitingroomUserUpdated(
                List<Long> addedNodeIDs,
                List<Long> chanedNodeIDs,
                List<Long> removedNodeIDs
        ) {
            // A null or empty removal list returns before anything is posted.
            if (removedNodeIDs == null || removedNodeIDs.isEmpty()) {
                return;
            }

            MainThreadPoster.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    int count = removedNodeIDs.size();
                    for (int index = 0; index < count; ++index) {
                        // Each removed id goes through notifyUserNameChanged. That method reports
                        // only ids still found in the waiting-room list, so ids no longer listed
                        // produce no callback.
                        notifyUserNameChanged(removedNodeIDs.get(index).longValue());
                    }
                }
            });
        }
    };

    /**
     * Shared by all notify methods. They iterate the array returned by getAll and tolerate a null
     * result.
     */
    private ListenerRegistry listeners = new ListenerRegistry();

    public InMeetingWaitingRoomControllerImpl() {
        // Registration happens at construction, so events can arrive before any listener is added.
        // In that case notifications simply find no listeners.
        SDKConfUIEventHandler.getInstance().addListener(confUiListener);
        SDKCustomEventHandler.getInstance().addListener(customEventListener);
        BOController.getInstance().addListener(boListener);
    }

    private void handleConfStatus(int status, long rtn) {
        switch (status) {
            case 169: {
                // For code 169 the return value is a flag: 1 means enabled and any other value
                // means disabled. For example, rtn 0 results in
                // onWaitingRoomEntranceEnabled(false).
                boolean entranceEnabled = (rtn == 1);
                notifyEntranceEnabled(entranceEnabled);
                break;
            }
            case 311: {
                // Code 311 triggers a fresh custom-data request, and that request's error result
                // is discarded here. Other status codes take no action.
                requestCustomWaitingRoomData();
                break;
            }
        }
    }

    // status 0: user joined the waiting room, 1: user left it
    private boolean dispatchUserEvent(int status, final long id) {
        // Starts as the event id and is replaced by the waiting-room user's node id when the
        // lookup finds a user.
        long nodeId = id;
        CmmUser user = ZoomMeetingSDKWaitingRoomHelper.getInstance().getWaitingRoomUserById(id);
        // A user who is found and already counted as in the meeting is not reported, so no join or
        // left callback fires for that user.
        if (user != null && ZoomMeetingSDKParticipantHelper.getInstance().isUserInMeeting(user.getNodeId())) {
            return true;
        }
        if (user != null) {
            nodeId = user.getNodeId();
        }

        Logger2.log(LOG_TAG, "sinkUserEvent start");
        // Listeners are notified only if the local user is host or co-host or a breakout
        // moderator, or if the event concerns the local user's own node id.
        if (canHandleWaitingRoomApi(nodeId)) {
            Logger2.log(LOG_TAG, "sinkUserEvent success");
            ZmMarker[] enumListeners = listeners.getAll();
            if (enumListeners != null) {
                for (ZmMarker ml : enumListeners) {
                    InMeetingWaitingRoomController.InMeetingWaitingRoomListener l =
                            (InMeetingWaitingRoomControllerImpl.InMeetingWaitingRoomListener) ml;

                    // Status values other than 0 and 1 call no listener method.
                    switch (status) {
                        case 0:
                            l.onWaitingRoomUserJoin(nodeId);
                            break;
                        case 1:
                            l.onWaitingRoomUserLeft(nodeId);
                            break;
                    }

                }
            }
        }
        // Returns true on every path, including when nothing was notified.
        return true;
    }

    private void notifyPresetVideoStatus(boolean enabled) {
        ZmMarker[] enumListeners = listeners.getAll();
        if (enumListeners != null) {
            for (ZmMarker ml : enumListeners) {
                InMeetingWaitingRoomControllerImpl.InMeetingWaitingRoomListener l =
                        (InMeetingWaitingRoomControllerImpl.InMeetingWaitingRoomListener) ml;
                l.onWaitingRoomPresetVideoStatusChanged(enabled);
            }
        }
    }

    public void addListener(
            us.zoom.sdk.InMeetingWaitingRoomController.InMeetingWaitingRoomListener listener) {
        // Adds the listener without checking meeting state. Ordering and duplicate handling follow
        // ListenerRegistry.
        listeners.add(listener);
    }

    public MobileRTCSDKError admitAllToMeeting() {
        // Checks only meeting readiness, not isWaitingRoomApiAllowed. A meeting that is not ready
        // therefore yields SDKERR_WRONG_USAGE rather than SDKERR_NO_PERMISSION.
        if (!MeetingStateHelper.isMeetingReady(true)) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        int result = ZoomMeetingSDKWaitingRoomHelper.getInstance().admitAllToMeeting();
        if (result != 0) {
            Logger2.log(LOG_TAG, "admitAllToMeeting error: " + result);
        }
        // A result of 0 logs nothing. Every helper code, success included, is converted by
        // SdkErrorHelper.
        return SdkErrorHelper.toSdkError(result);
    }

    public MobileRTCSDKError admitToMeeting(long userId) {
        // Stricter check than readiness alone: the local user must also be in the meeting and not
        // in silent mode, otherwise SDKERR_NO_PERMISSION is returned.
        if (!isWaitingRoomApiAllowed()) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }
        int result = ZoomMeetingSDKWaitingRoomHelper.getInstance().admitToMeeting(userId);

        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.log(LOG_TAG, "admitToMeeting result: " + result);
        }

        return SdkErrorHelper.toSdkError(result);
    }

    public boolean canExpelUser() {
        // Both capability queries answer false before the meeting is ready, without consulting the
        // helper.
        if (!MeetingStateHelper.isMeetingReady(true)) {
            return false;
        }
        return ZoomMeetingSDKWaitingRoomHelper.getInstance().canExpelUser();
    }

    public boolean canRenameUser() {
        if (!MeetingStateHelper.isMeetingReady(true)) {
            return false;
        }
        return ZoomMeetingSDKWaitingRoomHelper.getInstance().canRenameUser();
    }

    public MobileRTCSDKError enableWaitingRoomOnEntry(boolean enabled) {
        if (!isWaitingRoomApiAllowed()) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }

        int result = ZoomMeetingSDKWaitingRoomHelper.getInstance().enableWaitingRoomOnEntry(enabled);
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.log(LOG_TAG, "enableWaitingRoomOnEntry result: " + result);
        }
        return SdkErrorHelper.toSdkError(result);
    }

    public MobileRTCSDKError expelUser(long userId) {
        // Uses the readiness check like admitAllToMeeting, so a meeting that is not ready returns
        // SDKERR_WRONG_USAGE.
        if (!MeetingStateHelper.isMeetingReady(true)) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        int result = ZoomMeetingSDKWaitingRoomHelper.getInstance().expelUser(userId);
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.log(LOG_TAG, "expelUser error: " + result);
        }
        return SdkErrorHelper.toSdkError(result);
    }

    @Override
    public InMeetingUserInfo getWaitingRoomUserInfoByID(long userId) {
        // Returns null when not in a meeting, when the local user is unknown, or when userId is
        // missing from the list returned by getWaitingRoomUserLst.
        if (!MeetingStateHelper.isInMeeting()) {
            return null;
        }

        CmmUser myself = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
        if (myself == null) {
            return null;
        }

        List<Long> waitingLst = getWaitingRoomUserLst();

        // userId is boxed to Long for contains. A null list, for example when
        // isWaitingRoomApiAllowed fails, also yields null.
        if (waitingLst == null || !waitingLst.contains(userId)) {
            return null;
        }

        // In silent mode the list holds only the local node id, so only the local user gets here.
        // That user's info is built from the bridge's myself object.
        if (MeetingStateHelper.isInSilentMode() && MeetingStateHelper.isMyself(userId)) {
            return MeetingStateHelper.createUserInfo(myself);
        }

        // Otherwise the waiting-room helper resolves the id, and a miss returns null.
        CmmUser user = ZoomMeetingSDKWaitingRoomHelper.getInstance().getWaitingRoomUserById(userId);
        if (user == null) {
            return null;
        }

        return MeetingStateHelper.createUserInfo(user);
    }

    public List<Long> getWaitingRoomUserLst() {
        if (!MeetingStateHelper.isInMeeting()) {
            return null;
        }

        // In silent mode the list is built locally and freshly on each call. It holds the local
        // node id, or is empty when myself is null.
        if (MeetingStateHelper.isInSilentMode()) {
            CmmUser myself = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
            List<Long> users = new ArrayList<Long>();
            if (myself != null) {
                users.add(myself.getNodeId());
            }
            return users;
        }

        // Outside silent mode the list comes from the conference UI event handler, and only when
        // isWaitingRoomApiAllowed passes; otherwise the result is null.
        if (!isWaitingRoomApiAllowed()) {
            return null;
        }

        return SDKConfUIEventHandler.getInstance().geWatingRoomList();
    }

    public boolean isAudioEnabledInWaitingRoom() {
        if (!MeetingStateHelper.isInMeeting()) {
            return false;
        }
        return ZoomMeetingSDKWaitingRoomHelper.getInstance().isAudioEnabledInWaitingRoom();
    }

    public boolean isSupportWaitingRoom() {
        // Output parameter for the native call. It is returned even when the result code signals
        // failure, which is only logged, so a failed call yields whatever the element holds, false
        // if untouched.
        boolean[] pSupport = new boolean[1];
        pSupport[0] = false;

        int result = ZoomMeetingSDKWaitingRoomHelper.getInstance().isSupportWaitingRoom(pSupport);
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.log(LOG_TAG, "isSupportWaitingRoom result: " + result);
        }

        return pSupport[0];
    }

    public boolean isVideoEnabledInWaitingRoom() {
        if (!MeetingStateHelper.isInMeeting()) {
            return false;
        }
        return ZoomMeetingSDKWaitingRoomHelper.getInstance().isVideoEnabledInWaitingRoom();
    }

    public boolean isWaitingRoomOnEntryFlagOn() {

        // Java initialises the element to false. It is read without a meeting check and regardless
        // of the result code.
        boolean[] flag = new boolean[1];
        int result = ZoomMeetingSDKWaitingRoomHelper.getInstance().isWaitingRoomOnEntryFlagOn(flag);
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.log(LOG_TAG, "isWaitingRoomOnEntryFlagOn result: " + result);
        }
        return flag[0];
    }

    public boolean isWaitingRoomOnEntryLocked() {
        if (!MeetingStateHelper.isInMeeting()) {
            return false;
        }
        return ZoomMeetingSDKWaitingRoomHelper.getInstance().isWaitingRoomOnEntryLocked();
    }

    public MobileRTCSDKError putInWaitingRoom(long userId) {
        // Same permission check as admitToMeeting, so silent mode or not being in the meeting
        // yields SDKERR_NO_PERMISSION.
        if (!isWaitingRoomApiAllowed()) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }
        int result = ZoomMeetingSDKWaitingRoomHelper.getInstance().putInWaitingRoom(userId);
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.log(LOG_TAG, "putInWaitingRoom result: " + result);
        }
        return SdkErrorHelper.toSdkError(result);

    }

    public void removeListener(
            us.zoom.sdk.InMeetingWaitingRoomController.InMeetingWaitingRoomListener listener) {
        listeners.remove(listener);
    }

    public MobileRTCSDKError renameUser(long userId, String newUserName) {
        if (!MeetingStateHelper.isMeetingReady(true)) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        int result = 0;
        // Inside a breakout meeting the breakout-specific rename call is used. The new name is
        // passed unchanged to either helper.
        if (BOController.getInstance().isInBOMeeting()) {
            result = ZoomMeetingSDKWaitingRoomHelper.getInstance().renameBOUser(userId, newUserName);
        } else {
            result = ZoomMeetingSDKWaitingRoomHelper.getInstance().renameUser(userId, newUserName);
        }
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.log(LOG_TAG, "renameUserNewUserName error: " + result);
        }

        return SdkErrorHelper.toSdkError(result);
    }

    @Override
    public MobileRTCSDKError requestCustomWaitingRoomData() {
        // Output parameter preset to 0. A nonzero result returns early, so the layout value is
        // used only after the helper succeeded.
        int layoutType[] = new int[1];
        layoutType[0] = 0;
        int result = ZoomMeetingSDKWaitingRoomHelper.getInstance().getWaitingRoomLayoutType(layoutType);
        if (0 != result) {
            Logger2.log(LOG_TAG, "getWaitingRoomLayoutType error: " + result);
            return SdkErrorHelper.toSdkError(result);
        }
        // The layout type filled in above selects which customize data is read. Null data maps to
        // SDKERR_OTHER_ERROR.
        WaitingRoomCustomizeDataImpl data = ZoomMeetingSDKWaitingRoomHelper.getInstance()
                .getWaitingRoomCustomizeData(layoutType[0]);
        if (data == null) {
            Logger2.log(LOG_TAG, "getWaitingRoomCustomizeData fail for null");
            return MobileRTCSDKError.SDKERR_OTHER_ERROR;
        }
        // Listeners are told only when the data is already downloaded, and then with no download
        // handler. Other statuses notify nothing here and still return the conversion of result,
        // which is 0 at this point.
        if (data
                .getStatus() == CustomWaitingRoomDataStatus.CustomWaitingRoomDataStatus_Download_OK) {
            notifyCustomDataUpdated(data, null);
        }
        return SdkErrorHelper.toSdkError(result);
    }

    private void notifyEntranceEnabled(boolean enabled) {
        ZmMarker[] enumListeners = listeners.getAll();
        if (enumListeners != null) {
            for (ZmMarker ml : enumListeners) {
                InMeetingWaitingRoomControllerImpl.InMeetingWaitingRoomListener l =
                        (InMeetingWaitingRoomControllerImpl.InMeetingWaitingRoomListener) ml;
                l.onWaitingRoomEntranceEnabled(enabled);
            }
        }
    }

    /**
     * Gates event dispatch. It returns true inside a meeting when the local user holds one of the
     * checked roles or userId is the local node id. A missing local user is logged and returns
     * false.
     */
    private boolean canHandleWaitingRoomApi(long userId) {
        if (!MeetingStateHelper.isInMeeting()) {
            return false;
        }

        CmmUser myself = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
        if (myself == null) {
            Logger2.log(LOG_TAG, "canHandleMyWatingRoomApi  myself=null");
            return false;
        }

        if (!myself.isHostCoHost() &&
                !myself.isBOModerator() &&
                !myself.isHostCoHost() &&
                myself.getNodeId() != userId) {
            Logger2.log(LOG_TAG,
                    "canHandleMyWatingRoomApi  myself:" + myself.getNodeId() + " userId:" + userId);
            return false;
        }
        return true;
    }

    private boolean isWaitingRoomApiAllowed() {
        // Used by admitToMeeting, enableWaitingRoomOnEntry, putInWaitingRoom and
        // getWaitingRoomUserLst. It requires a ready meeting, a known local user counted as in the
        // meeting, and no silent mode.
        if (!MeetingStateHelper.isMeetingReady(true)) {
            return false;
        }

        CmmUser myself = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
        if (myself == null) {
            return false;
        }

        if (!ZoomMeetingSDKParticipantHelper.getInstance().isUserInMeeting(myself.getNodeId()) ||
                myself.inSilentMode()) {
            return false;
        }

        return true;
    }

    private void notifyPresetAudioStatus(boolean enabled) {
        ZmMarker[] enumListeners = listeners.getAll();
        if (enumListeners != null) {
            for (ZmMarker ml : enumListeners) {
                InMeetingWaitingRoomControllerImpl.InMeetingWaitingRoomListener l =
                        (InMeetingWaitingRoomControllerImpl.InMeetingWaitingRoomListener) ml;
                l.onWaitingRoomPresetAudioStatusChanged(enabled);
            }
        }
    }

    private void notifyCustomDataUpdated(
            WaitingRoomCustomizeDataImpl customData, IWaitingRoomDataDownloadHandler handler
    ) {
        // Posts to the main thread even when already on it, deferring delivery to a later turn
        // with customData and handler captured as given.
        MainThreadPoster.getHandler().post(new Runnable() {
            @Override
            public void run() {
                ZmMarker[] enumListeners = listeners.getAll();
                if (enumListeners != null) {
                    for (ZmMarker ml : enumListeners) {
                        // Unlike the other notify methods, this one checks the type before
                        // casting, so registry entries of other types are skipped.
                        if (ml instanceof InMeetingWaitingRoomListener) {
                            InMeetingWaitingRoomControllerImpl.InMeetingWaitingRoomListener l =
                                    (InMeetingWaitingRoomControllerImpl.InMeetingWaitingRoomListener) ml;
                            l.onCustomWaitingRoomDataUpdated(customData, handler);
                        }

                    }
                }
            }
        });

    }

    private void notifyUserNameChanged(long userId) {
        // Reuses the public lookup, so a name change is reported only for ids that pass its
        // checks. The name sent is the one read now, not a value carried by the event.
        InMeetingUserInfo userInfo = getWaitingRoomUserInfoByID(userId);
        if (userInfo == null) {
            return;
        }

        ZmMarker[] enumListeners = listeners.getAll();
        if (enumListeners != null) {
            for (ZmMarker ml : enumListeners) {
                InMeetingWaitingRoomControllerImpl.InMeetingWaitingRoomListener l =
                        (InMeetingWaitingRoomControllerImpl.InMeetingWaitingRoomListener) ml;
                l.onWaitingRoomUserNameChanged(userId, userInfo.getUserName());
            }
        }
    }
}
