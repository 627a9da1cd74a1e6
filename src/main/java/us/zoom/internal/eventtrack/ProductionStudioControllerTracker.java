/*
 * Wraps the in-meeting production-studio controller so each of its five calls is reported to the
 * bridge helper after the superclass version runs, under one fixed controller label. None of these
 * calls returns an error enum, so every report carries the last-error code read right after the
 * call.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.ProductionStudioControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.ProductionStudioCtrlListener;

public class ProductionStudioControllerTracker extends ProductionStudioControllerImpl {

    private final static String productionStudioControllerName = "InMeetingProductionStudioController";

    @Override
    public void addListener(ProductionStudioCtrlListener listener) {
        // The listener goes to the superclass unchanged; because addListener returns nothing, the
        // last-error code is the only outcome the report can carry.
        super.addListener(listener);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(productionStudioControllerName, "addListener", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode() );
    }

    @Override
    public long getPSUserID() {
        long returnValue = super.getPSUserID();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(productionStudioControllerName, "getPSUserID", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode() );
        return returnValue;
    }

    @Override
    public boolean isPSModeStarted() {
        boolean returnValue = super.isPSModeStarted();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(productionStudioControllerName, "isPSModeStarted", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode() );
        return returnValue;
    }

    @Override
    public boolean isSupportPSMode() {
        boolean returnValue = super.isSupportPSMode();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(productionStudioControllerName, "isSupportPSMode", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode() );
        return returnValue;
    }

    @Override
    public void removeListener(ProductionStudioCtrlListener listener) {
        // Mirrors addListener with its own method name, so adding and removing the same listener
        // yields two separate reports.
        super.removeListener(listener);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(productionStudioControllerName, "removeListener", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode() );
    }

}
