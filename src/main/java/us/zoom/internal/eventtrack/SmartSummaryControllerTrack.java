/*
 * Wraps the smart summary controller so that its queries and start/stop operations are reported
 * through trackApiCall, under the name InMeetingSmartSummaryController, after the inherited
 * SmartSummaryController method runs. Each wrapper hands back the inherited result unchanged.
 * Operations returning MobileRTCSDKError, including the two capability checks, report that
 * result's ordinal. The boolean queries report the last error code from
 * ZoomMeetingSDKLastErrorHelper. Listener registration and removal are passed straight through
 * with no tracking.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.SmartSummaryController;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.InMeetingSmartSummaryController;
import us.zoom.sdk.MobileRTCSDKError;

public class SmartSummaryControllerTrack extends SmartSummaryController {
    private static final String controllerName = "InMeetingSmartSummaryController";

    @Override
    public void addListener(InMeetingSmartSummaryController.InMeetingSmartSummaryListener inMeetingSmartSummaryListener) {
        // Only delegates; unlike the other overrides, adding a listener produces no tracking
        // record.
        super.addListener(inMeetingSmartSummaryListener);
    }

    @Override
    public MobileRTCSDKError canRequestStartSmartSummary() {
        // This capability check returns an error code rather than a boolean, so its ordinal is
        // what gets tracked; a check that refuses is recorded with the ordinal of the refusing
        // error.
        MobileRTCSDKError canRequestStartSmartSummary = super.canRequestStartSmartSummary();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingSmartSummaryController", "canRequestStartSmartSummary", canRequestStartSmartSummary.ordinal());
        return canRequestStartSmartSummary;
    }

    @Override
    public MobileRTCSDKError canStartSmartSummary() {
        MobileRTCSDKError canStartSmartSummary = super.canStartSmartSummary();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingSmartSummaryController", "canStartSmartSummary", canStartSmartSummary.ordinal());
        return canStartSmartSummary;
    }

    @Override
    public boolean isSmartSummaryEnabled() {
        boolean isSmartSummaryEnabled = super.isSmartSummaryEnabled();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingSmartSummaryController", "isSmartSummaryEnabled", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return isSmartSummaryEnabled;
    }

    @Override
    public boolean isSmartSummaryStarted() {
        boolean isSmartSummaryStarted = super.isSmartSummaryStarted();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingSmartSummaryController", "isSmartSummaryStarted", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return isSmartSummaryStarted;
    }

    @Override
    public boolean isSmartSummarySupported() {
        boolean isSmartSummarySupported = super.isSmartSummarySupported();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingSmartSummaryController", "isSmartSummarySupported", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return isSmartSummarySupported;
    }

    @Override
    public void removeListener(InMeetingSmartSummaryController.InMeetingSmartSummaryListener inMeetingSmartSummaryListener) {
        // Removal is likewise passed straight through with no tracking call.
        super.removeListener(inMeetingSmartSummaryListener);
    }

    @Override
    public MobileRTCSDKError requestStartSmartSummary() {
        // Requesting a start is tracked under requestStartSmartSummary, separately from
        // startSmartSummary, so the two paths can be told apart in the records.
        MobileRTCSDKError requestStartSmartSummary = super.requestStartSmartSummary();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingSmartSummaryController", "requestStartSmartSummary", requestStartSmartSummary.ordinal());
        return requestStartSmartSummary;
    }

    @Override
    public MobileRTCSDKError startSmartSummary() {
        MobileRTCSDKError startSmartSummary = super.startSmartSummary();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingSmartSummaryController", "startSmartSummary", startSmartSummary.ordinal());
        return startSmartSummary;
    }

    @Override
    public MobileRTCSDKError stopSmartSummary() {
        // Stop is tracked after the inherited call, so the recorded code matches the result the
        // caller receives.
        MobileRTCSDKError stopSmartSummary = super.stopSmartSummary();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall("InMeetingSmartSummaryController", "stopSmartSummary", stopSmartSummary.ordinal());
        return stopSmartSummary;
    }
}
