/*
 * Wraps the transfer-meeting handler so that each of its three calls is reported to the bridge
 * helper under one tag. The two queries report before delegating and always send the success
 * ordinal, whatever super returns. The leave call delegates first and then reports the ordinal of
 * the error it got back, so if super throws, no report is sent.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.TransferMeetingHandlerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.TransferMeetingMode;

public class TransferMeetingEventTracker extends TransferMeetingHandlerImpl {

    private static final String logTag = "ITransferMeetingHandler";

    @Override
    public TransferMeetingMode getTransferMeetingMode() {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"getTransferMeetingMode", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.getTransferMeetingMode();
    }

    @Override
    public boolean isTransferMeetingSuccess() {
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"isTransferMeetingSuccess", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return super.isTransferMeetingSuccess();
    }

    @Override
    public MobileRTCSDKError leaveCompanionToJoinMeeting() {
        MobileRTCSDKError ret = super.leaveCompanionToJoinMeeting();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(logTag,"leaveCompanionToJoinMeeting", ret.ordinal());
        return ret;
    }
}
