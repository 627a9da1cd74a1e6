/*
 * Records calls on the start-query handler. The request check reports the last-error helper's
 * code, and starting the query reports its MobileRTCSDKError ordinal. Both record after the parent
 * runs and leave the returned value unchanged.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.StartQueryHandlerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.MobileRTCSDKError;

public class StartQueryHandlerTracker extends StartQueryHandlerImpl {
    private static final String START_QUERY_HANDLER_NAME = "ZoomSDKStartQueryHandler";

    public StartQueryHandlerTracker() {
    }

    @Override
    public boolean isForRequest() {
        boolean ret = super.isForRequest();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(START_QUERY_HANDLER_NAME,"isForRequest", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public MobileRTCSDKError startMeetingQuery() {
        // A failing start is still recorded, since the ordinal is taken from whatever the parent
        // returned.
        MobileRTCSDKError ret = super.startMeetingQuery();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(START_QUERY_HANDLER_NAME,"startMeetingQuery", ret.ordinal());
        return ret;
    }
}
