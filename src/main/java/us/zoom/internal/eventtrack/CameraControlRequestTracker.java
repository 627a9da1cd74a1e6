/*
 * Records the approve and decline calls on a camera control request, reporting the ordinal of the
 * returned MobileRTCSDKError rather than a last error code read from the last-error helper.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.CameraControlRequestHandlerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.sdk.MobileRTCSDKError;

public class CameraControlRequestTracker extends CameraControlRequestHandlerImpl {

    private static final String TAG = "ICameraControlRequestHandler";

    public CameraControlRequestTracker(long handle) {
        super(handle);
    }

    @Override
    public MobileRTCSDKError approve() {
        // The returned error itself supplies the tracked code through its ordinal, so no
        // last-error lookup is made here.
        MobileRTCSDKError approve = super.approve();
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "approve", approve.ordinal());
        return approve;
    }

    @Override
    public MobileRTCSDKError decline() {
        MobileRTCSDKError decline = super.decline();
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "decline", decline.ordinal());
        return decline;
    }
}
