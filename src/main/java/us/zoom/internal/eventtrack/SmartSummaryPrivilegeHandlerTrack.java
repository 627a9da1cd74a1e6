/*
 * Decorates any ISmartSummaryPrivilegeHandler. TrackedTarget holds the wrapped handler as target,
 * and each of the three operations is forwarded to it and then reported through trackApiCall using
 * the inherited className field. accept and decline report the ordinal of their MobileRTCSDKError
 * result, which is returned unchanged.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.InMeetingSmartSummaryController;
import us.zoom.sdk.MobileRTCSDKError;

public class SmartSummaryPrivilegeHandlerTrack extends TrackedTarget<InMeetingSmartSummaryController.ISmartSummaryPrivilegeHandler> implements InMeetingSmartSummaryController.ISmartSummaryPrivilegeHandler {
    public SmartSummaryPrivilegeHandlerTrack(InMeetingSmartSummaryController.ISmartSummaryPrivilegeHandler iSmartSummaryPrivilegeHandler) {
        super(iSmartSummaryPrivilegeHandler);
    }

    @Override
    public MobileRTCSDKError accept() {
        MobileRTCSDKError accept = this.target.accept();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(this.className, "accept", accept.ordinal());
        return accept;
    }

    @Override
    public MobileRTCSDKError decline() {
        MobileRTCSDKError decline = this.target.decline();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(this.className, "decline", decline.ordinal());
        return decline;
    }

    @Override
    public void ignore() {
        // ignore returns nothing, so the tracked code is the last error code read after the
        // target's ignore has run.
        this.target.ignore();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(this.className, "ignore", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }
}
