/*
 * Wraps the approve-query handler: each of its three calls runs the superclass version, then
 * reports to the bridge helper with a fixed handler label and the method name. approve and decline
 * report the ordinal of the returned error enum; getSenderUserID, whose long result holds no
 * status, reports the last-error code read right after the call.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.ApproveQueryHandlerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.MobileRTCSDKError;

public class ApproveQueryHandlerTracker extends ApproveQueryHandlerImpl {

    private final static String approveQueryHandlerName = "ZoomSDKApproveQueryHandler";

    @Override
    public MobileRTCSDKError approve() {
        MobileRTCSDKError returnValue = super.approve();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(approveQueryHandlerName, "approve", returnValue.ordinal());
        return returnValue;
    }

    @Override
    public MobileRTCSDKError decline() {
        MobileRTCSDKError returnValue = super.decline();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(approveQueryHandlerName, "decline", returnValue.ordinal());
        return returnValue;
    }

    @Override
    public long getSenderUserID() {
        long returnValue = super.getSenderUserID();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(approveQueryHandlerName, "getSenderUserID", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode() );
        return returnValue;
    }

}
