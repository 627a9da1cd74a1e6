/*
 * Adds call tracking to the in-meeting remote-control controller. Grab, start, tap, scroll, move,
 * long press and key or character input forward their arguments to the parent and record the
 * ordinal of the MobileRTCSDKError it returns. The privilege and controller checks return
 * booleans, so they record the last-error helper's code instead. Listener registration is
 * forwarded without any recording.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.InMeetingRemoteControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.InMeetingRemoteController;
import us.zoom.sdk.MobileRTCSDKError;

public class RemoteControllerTracker extends InMeetingRemoteControllerImpl {
    /**
     * Label reported as the interface name for every tracked call in this class.
     */
    private static final String CONTROLLER_NAME = "InMeetingRemoteController";

    public RemoteControllerTracker() {
    }

    @Override
    public void addListener(InMeetingRemoteController.InMeetingRemoteControlListener listener) {
        // Only forwards to the parent; adding or removing listeners is never recorded.
        super.addListener(listener);
    }

    @Override
    public MobileRTCSDKError grabRemoteControl(long userId) {
        // The result's enum ordinal is the recorded code, so the recorded number matches what the
        // caller receives; for example, a constant declared first reports 0.
        MobileRTCSDKError ret = super.grabRemoteControl(userId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CONTROLLER_NAME,"grabRemoteControl", ret.ordinal());
        return ret;
    }

    @Override
    public boolean hasRemoteControlPrivilege(long userId) {
        // A boolean carries no error detail, so the code sent is read from the last-error helper
        // after the parent call returns.
        boolean ret = super.hasRemoteControlPrivilege(userId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CONTROLLER_NAME,"hasRemoteControlPrivilege", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public boolean isRemoteController(long userId) {
        boolean ret = super.isRemoteController(userId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CONTROLLER_NAME,"isRemoteController", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public MobileRTCSDKError remoteControlCharInput(long userId, String chars) {
        // The character string and user id go to the parent untouched. Only the method name and
        // result ordinal are recorded, never the typed characters.
        MobileRTCSDKError ret = super.remoteControlCharInput(userId, chars);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CONTROLLER_NAME,"remoteControlCharInput", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError remoteControlDoubleScroll(long userId, float posX, float posY) {
        // Coordinates are passed through as given, with no scaling or range check in this layer;
        // the same holds for the tap, long-press and move calls below.
        MobileRTCSDKError ret = super.remoteControlDoubleScroll(userId, posX, posY);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CONTROLLER_NAME,"remoteControlDoubleScroll", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError remoteControlDoubleTap(long userId, float posX, float posY) {
        MobileRTCSDKError ret = super.remoteControlDoubleTap(userId, posX, posY);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CONTROLLER_NAME,"remoteControlDoubleTap", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError remoteControlKeyInput(long userId, InMeetingRemoteController.MobileRTCRemoteControlInputType type) {
        // The input type is forwarded as is; the recorded code is the result's ordinal, not the
        // input type.
        MobileRTCSDKError ret = super.remoteControlKeyInput(userId, type);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CONTROLLER_NAME,"remoteControlKeyInput", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError remoteControlLongPress(long userId, float posX, float posY) {
        MobileRTCSDKError ret = super.remoteControlLongPress(userId, posX, posY);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CONTROLLER_NAME,"remoteControlLongPress", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError remoteControlSingleMove(long userId, float posX, float posY) {
        MobileRTCSDKError ret = super.remoteControlSingleMove(userId, posX, posY);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CONTROLLER_NAME,"remoteControlSingleMove", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError remoteControlSingleTap(long userId, float posX, float posY) {
        MobileRTCSDKError ret = super.remoteControlSingleTap(userId, posX, posY);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CONTROLLER_NAME,"remoteControlSingleTap", ret.ordinal());
        return ret;
    }

    @Override
    public void removeListener(InMeetingRemoteController.InMeetingRemoteControlListener listener) {
        super.removeListener(listener);
    }

    @Override
    public MobileRTCSDKError startRemoteControl(long userId) {
        // The returned ordinal is recorded even when it signals failure, so both outcomes appear
        // in tracking.
        MobileRTCSDKError ret = super.startRemoteControl(userId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CONTROLLER_NAME,"startRemoteControl", ret.ordinal());
        return ret;
    }
}
