/*
 * Decorates a ZoomSDKStartSmartSummaryHandler that TrackedTarget holds as target, reporting each
 * call through trackApiCall under the inherited className. isForRequest is tracked before it is
 * forwarded, and startSmartSummary after. startSmartSummary reports the ordinal of the target's
 * result.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDKAICompanionSmartSummaryHelper;

public class StartSmartSummaryHandlerTrack extends TrackedTarget<ZoomSDKAICompanionSmartSummaryHelper.ZoomSDKStartSmartSummaryHandler> implements ZoomSDKAICompanionSmartSummaryHelper.ZoomSDKStartSmartSummaryHandler {
    public StartSmartSummaryHandlerTrack(ZoomSDKAICompanionSmartSummaryHelper.ZoomSDKStartSmartSummaryHandler zoomSDKStartSmartSummaryHandler) {
        super(zoomSDKStartSmartSummaryHandler);
    }

    @Override
    public boolean isForRequest() {
        // Tracking happens before the target is asked, and the code is always the ordinal of
        // SDKERR_SUCCESS, so the record reflects neither the answer nor the outcome of the call.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(this.className, "isForRequest", MobileRTCSDKError.SDKERR_SUCCESS.ordinal());
        return this.target.isForRequest();
    }

    @Override
    public MobileRTCSDKError startSmartSummary() {
        MobileRTCSDKError startSmartSummary = this.target.startSmartSummary();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(this.className, "startSmartSummary", startSmartSummary.ordinal());
        return startSmartSummary;
    }
}
