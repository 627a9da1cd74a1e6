/*
 * Wraps the waiting-room controller so that each waiting-room action and query first runs the
 * inherited implementation and then sends one API-call report to the SDK bridge singleton. Each
 * report carries a fixed controller label and the method's name. Methods that return a
 * MobileRTCSDKError report that enum's ordinal. Boolean, list and user-info methods instead report
 * the code held by the last-error helper singleton after the inherited call. The caller always
 * gets the inherited result back unchanged, and listener registration passes straight through
 * without a report.
 */
package us.zoom.internal.eventtrack;

import java.util.List;

import us.zoom.internal.impl.InMeetingWaitingRoomControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.InMeetingUserInfo;
import us.zoom.sdk.InMeetingWaitingRoomController;
import us.zoom.sdk.MobileRTCSDKError;

// Reports each controller call together with its result code to the SDK bridge.
public class InMeetingWaitingRoomControllerTracker extends InMeetingWaitingRoomControllerImpl {
    /**
     * Every report from this class carries this label as its first argument, so changing it
     * changes the label on all of them.
     */
    private static final String waitingRoomControllerName = "InMeetingWaitingRoomController";

    /**
     * Only delegates; adding a listener sends no report, unlike the action and query methods
     * below.
     */
    @Override
    public void addListener(InMeetingWaitingRoomController.InMeetingWaitingRoomListener listener) {
        super.addListener(listener);
    }

    @Override
    public MobileRTCSDKError admitAllToMeeting() {
        // The inherited call runs first so its result exists before reporting; if it throws, no
        // report is sent and the exception reaches the caller.
        MobileRTCSDKError error = super.admitAllToMeeting();
        // The reported code is the enum constant's ordinal, so it depends on declaration order in
        // MobileRTCSDKError: the first declared constant reports 0, the third reports 2, and
        // reordering constants there changes every reported value.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(waitingRoomControllerName, "admitAllToMeeting", error.ordinal());
        return error;
    }

    @Override
    public MobileRTCSDKError admitToMeeting(long userId) {
        MobileRTCSDKError error = super.admitToMeeting(userId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(waitingRoomControllerName, "admitToMeeting", error.ordinal());
        return error;
    }

    @Override
    public boolean canExpelUser() {
        // A boolean carries no error, so the reported code comes from the last-error helper. That
        // helper is read only after the inherited call has returned, so the report carries
        // whatever the helper holds at that moment, never the boolean itself.
        boolean ret = super.canExpelUser();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(waitingRoomControllerName, "canExpelUser", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean canRenameUser() {
        boolean ret = super.canRenameUser();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(waitingRoomControllerName, "canRenameUser", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public MobileRTCSDKError enableWaitingRoomOnEntry(boolean enable) {
        MobileRTCSDKError error = super.enableWaitingRoomOnEntry(enable);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(waitingRoomControllerName, "enableWaitingRoomOnEntry", error.ordinal());
        return error;
    }

    @Override
    public MobileRTCSDKError expelUser(long userId) {
        MobileRTCSDKError error = super.expelUser(userId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(waitingRoomControllerName, "expelUser", error.ordinal());
        return error;
    }

    @Override
    public InMeetingUserInfo getWaitingRoomUserInfoByID(long userId) {
        // The user info object is returned exactly as the inherited method produced it; the report
        // uses the last-error helper and nothing taken from the returned object.
        InMeetingUserInfo userInfo = super.getWaitingRoomUserInfoByID(userId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(waitingRoomControllerName, "getWaitingRoomUserInfoByID", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return userInfo;
    }

    @Override
    public List<Long> getWaitingRoomUserLst() {
        // The list is neither read nor copied here; the caller receives the inherited method's own
        // list reference.
        List<Long> userList = super.getWaitingRoomUserLst();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(waitingRoomControllerName, "getWaitingRoomUserLst", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return userList;
    }

    @Override
    public boolean isAudioEnabledInWaitingRoom() {
        boolean ret = super.isAudioEnabledInWaitingRoom();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(waitingRoomControllerName, "isAudioEnabledInWaitingRoom", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isSupportWaitingRoom() {
        boolean ret = super.isSupportWaitingRoom();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(waitingRoomControllerName, "isSupportWaitingRoom", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isVideoEnabledInWaitingRoom() {
        boolean ret = super.isVideoEnabledInWaitingRoom();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(waitingRoomControllerName, "isVideoEnabledInWaitingRoom", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isWaitingRoomOnEntryFlagOn() {
        boolean ret = super.isWaitingRoomOnEntryFlagOn();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(waitingRoomControllerName, "isWaitingRoomOnEntryFlagOn", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isWaitingRoomOnEntryLocked() {
        boolean ret = super.isWaitingRoomOnEntryLocked();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(waitingRoomControllerName, "isWaitingRoomOnEntryLocked", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public MobileRTCSDKError putInWaitingRoom(long userId) {
        // Same order as admitToMeeting: the returned error's ordinal is reported, then that same
        // error object is returned.
        MobileRTCSDKError error = super.putInWaitingRoom(userId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(waitingRoomControllerName, "putInWaitingRoom", error.ordinal());
        return error;
    }

    /**
     * Pass-through counterpart of addListener, also unreported.
     */
    @Override
    public void removeListener(InMeetingWaitingRoomController.InMeetingWaitingRoomListener listener) {
        super.removeListener(listener);
    }

    @Override
    public MobileRTCSDKError renameUser(long userId, String name) {
        // The name argument goes only to the inherited method; the report holds just the label,
        // the method name and the error ordinal.
        MobileRTCSDKError error = super.renameUser(userId, name);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(waitingRoomControllerName, "renameUser", error.ordinal());
        return error;
    }

    @Override
    public MobileRTCSDKError requestCustomWaitingRoomData() {
        // Only the ordinal of the returned error is reported, not any of the requested data.
        MobileRTCSDKError error = super.requestCustomWaitingRoomData();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(waitingRoomControllerName, "requestCustomWaitingRoomData", error.ordinal());
        return error;
    }
}
