/*
 * Wraps the send-query approval handler the same way: the superclass call runs first, then the
 * bridge helper gets a fixed handler label, the method name and a status code. Error-enum results
 * supply that code through ordinal(); getSenderUserID supplies the last-error code instead.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.SendQueryApproveHandler;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.MobileRTCSDKError;

public class ApproveSendQueryHandlerTracker extends SendQueryApproveHandler {

    private final static String approveSendQueryHandlerName = "ZoomSDKApproveSendQueryHandler";

    @Override
    public MobileRTCSDKError approve() {
        MobileRTCSDKError returnValue = super.approve();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(approveSendQueryHandlerName, "approve", returnValue.ordinal());
        return returnValue;
    }

    @Override
    public MobileRTCSDKError decline(boolean dontAsk) {
        // dontAsk goes to the superclass unchanged; only the method name and result ordinal are
        // reported, not the flag.
        MobileRTCSDKError returnValue = super.decline(dontAsk);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(approveSendQueryHandlerName, "decline", returnValue.ordinal());
        return returnValue;
    }

    @Override
    public long getSenderUserID() {
        long returnValue = super.getSenderUserID();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(approveSendQueryHandlerName, "getSenderUserID", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode() );
        return returnValue;
    }

}
