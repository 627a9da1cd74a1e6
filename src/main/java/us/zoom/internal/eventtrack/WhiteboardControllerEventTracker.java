/*
 * Extends the whiteboard controller implementation so each overridden call delegates to super,
 * reports CONTROLLER_TAG, the method name and a code to ZoomMeetingSDKBridgeHelper, and returns
 * super's result unchanged. Calls returning MobileRTCSDKError report the result's ordinal. The
 * others report the last error code from the shared singleton, read after super returns. The class
 * keeps no state of its own beyond the tag, so any required order of calls is set by super, and an
 * exception from super skips the report.
 */
package us.zoom.internal.eventtrack;

import android.app.Activity;

import us.zoom.internal.impl.WhiteboardControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.CannotShareReasonType;
import us.zoom.sdk.InMeetingWhiteboardCtrlEvent;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.SDKWhiteboardCreateOption;
import us.zoom.sdk.SDKWhiteboardShareOption;

public class WhiteboardControllerEventTracker extends WhiteboardControllerImpl {

    /**
     * Fixed tag sent with every report from this class. Changing it moves all whiteboard reports
     * under a new tag.
     */
    private static final String CONTROLLER_TAG = "InMeetingWhiteboardController";

    @Override
    public CannotShareReasonType canStartShareWhiteboard() {
        CannotShareReasonType result = super.canStartShareWhiteboard();

        // Methods that do not return a MobileRTCSDKError pass
        // ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode() as the code. Their own return value is never
        // passed.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CONTROLLER_TAG, "canStartShareWhiteboard", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());

        return result;
    }

    @Override
    public MobileRTCSDKError enableParticipantsCreateWithoutHost(boolean enable) {
        // The code sent is result.ordinal(), the constant's position in its enum; for example, the
        // first declared constant gives 0. This relies on super returning a non-null value, and
        // the enable flag itself is not recorded.
        MobileRTCSDKError result = super.enableParticipantsCreateWithoutHost(enable);

        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CONTROLLER_TAG, "enableParticipantsCreateWithoutHost", result.ordinal());

        return result;
    }

    @Override
    public SDKWhiteboardCreateOption getWhiteboardCreateOption() {
        // The option object from super is returned as the same reference and is not included in
        // the report. Get and set calls for an option are reported as separate events under their
        // own names.
        SDKWhiteboardCreateOption result = super.getWhiteboardCreateOption();

        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CONTROLLER_TAG, "getWhiteboardCreateOption", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());

        return result;
    }

    @Override
    public SDKWhiteboardShareOption getWhiteboardShareOption() {
        SDKWhiteboardShareOption result = super.getWhiteboardShareOption();

        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CONTROLLER_TAG, "getWhiteboardShareOption", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());

        return result;
    }

    @Override
    public boolean isOtherSharingWhiteboard() {
        boolean result = super.isOtherSharingWhiteboard();

        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CONTROLLER_TAG, "isOtherSharingWhiteboard", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());

        return result;
    }

    @Override
    public boolean isParticipantsCreateWithoutHostEnabled() {
        boolean result = super.isParticipantsCreateWithoutHostEnabled();

        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CONTROLLER_TAG, "isParticipantsCreateWithoutHostEnabled", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());

        return result;
    }

    @Override
    public boolean isSharingWhiteboardOut() {
        boolean result = super.isSharingWhiteboardOut();

        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CONTROLLER_TAG, "isSharingWhiteboardOut", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());

        return result;
    }

    @Override
    public boolean isSupportWhiteBoard() {
        boolean result = super.isSupportWhiteBoard();

        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CONTROLLER_TAG, "isSupportWhiteBoard", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());

        return result;
    }

    @Override
    public MobileRTCSDKError setEvent(InMeetingWhiteboardCtrlEvent event) {
        // Unlike AvatarSettingEventTracker.setEvent, this setter returns a MobileRTCSDKError, so
        // it is reported with that result's ordinal. The event object itself is not recorded.
        MobileRTCSDKError result = super.setEvent(event);

        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CONTROLLER_TAG, "setEvent", result.ordinal());

        return result;
    }

    @Override
    public MobileRTCSDKError setWhiteboardCreateOption(SDKWhiteboardCreateOption option) {
        // option goes to super unchanged, and any validation is up to super. Only the returned
        // error's ordinal is reported.
        MobileRTCSDKError result = super.setWhiteboardCreateOption(option);

        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CONTROLLER_TAG, "setWhiteboardCreateOption", result.ordinal());

        return result;
    }

    @Override
    public MobileRTCSDKError setWhiteboardShareOption(SDKWhiteboardShareOption option) {
        MobileRTCSDKError result = super.setWhiteboardShareOption(option);

        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CONTROLLER_TAG, "setWhiteboardShareOption", result.ordinal());

        return result;
    }

    @Override
    public MobileRTCSDKError showDashboardView(Activity activity, int maxPageCountOneRow) {
        // activity and maxPageCountOneRow are passed through with no null or range check here, so
        // any limits on them lie with super. Neither value appears in the report.
        MobileRTCSDKError result = super.showDashboardView(activity, maxPageCountOneRow);

        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CONTROLLER_TAG, "showDashboardView", result.ordinal());

        return result;
    }

}
