/*
 * Adds a tracking call to stopping a smart summary. The inherited SmartSummaryStopHandlerImpl
 * performs the stop, then the ordinal of its MobileRTCSDKError result is reported through
 * trackApiCall under ZoomSDKStopSmartSummaryHandler, and the result is returned unchanged.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.SmartSummaryStopHandlerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.MobileRTCSDKError;

public class StopSmartSummaryHandlerTrack extends SmartSummaryStopHandlerImpl {
    private static final String handlerName = "ZoomSDKStopSmartSummaryHandler";

    @Override
    public MobileRTCSDKError stopSmartSummary() {
        MobileRTCSDKError stopSmartSummary = super.stopSmartSummary();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("ZoomSDKStopSmartSummaryHandler", "stopSmartSummary", stopSmartSummary.ordinal());
        return stopSmartSummary;
    }
}
