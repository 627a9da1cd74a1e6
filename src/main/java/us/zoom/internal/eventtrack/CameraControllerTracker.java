/*
 * Records every call on a remote camera controller through trackApiCall while returning the base
 * results unchanged. The two queries, canControlCamera and getUserId, report the last error code
 * read after the base call, because their return values carry no error. The control actions each
 * return a MobileRTCSDKError, and for those the ordinal of that returned value is reported
 * instead, so the recorded code matches what the caller receives. In both kinds tracking happens
 * only after the base call has completed.
 */
package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.CameraControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.MobileRTCSDKError;

public class CameraControllerTracker extends CameraControllerImpl {

    /**
     * Label used for every call this class records.
     */
    private static final String TAG = "ICameraController";

    public CameraControllerTracker(long handle) {
        super(handle);
    }

    @Override
    public boolean canControlCamera() {
        // The boolean result carries no error, so the code tracked below is the one the last-error
        // helper holds after this call.
        boolean canControlCamera = super.canControlCamera();
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        ZoomMeetingSDKLastErrorHelper lastErrorHelper = ZoomMeetingSDKLastErrorHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "canControlCamera", lastErrorHelper.getLastErrorCode());
        return canControlCamera;
    }

    @Override
    public long getUserId() {
        long userId = super.getUserId();
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        ZoomMeetingSDKLastErrorHelper lastErrorHelper = ZoomMeetingSDKLastErrorHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "getUserId", lastErrorHelper.getLastErrorCode());
        return userId;
    }

    @Override
    public MobileRTCSDKError giveUpControlRemoteCamera() {
        // Here the returned error is the tracked code; its ordinal is reported under the method
        // name before the error is handed back.
        MobileRTCSDKError giveUpControlRemoteCamera = super.giveUpControlRemoteCamera();
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "giveUpControlRemoteCamera", giveUpControlRemoteCamera.ordinal());
        return giveUpControlRemoteCamera;
    }

    @Override
    public MobileRTCSDKError requestControlRemoteCamera() {
        MobileRTCSDKError requestControlRemoteCamera = super.requestControlRemoteCamera();
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "requestControlRemoteCamera", requestControlRemoteCamera.ordinal());
        return requestControlRemoteCamera;
    }

    @Override
    public MobileRTCSDKError turnDown(int i) {
        // The argument i is passed to the base unchanged; the tracked record holds only the method
        // name and the result's ordinal, not the argument.
        MobileRTCSDKError turnDown = super.turnDown(i);
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "turnDown", turnDown.ordinal());
        return turnDown;
    }

    @Override
    public MobileRTCSDKError turnLeft(int i) {
        MobileRTCSDKError turnLeft = super.turnLeft(i);
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "turnLeft", turnLeft.ordinal());
        return turnLeft;
    }

    @Override
    public MobileRTCSDKError turnRight(int i) {
        MobileRTCSDKError turnRight = super.turnRight(i);
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "turnRight", turnRight.ordinal());
        return turnRight;
    }

    @Override
    public MobileRTCSDKError turnUp(int i) {
        MobileRTCSDKError turnUp = super.turnUp(i);
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "turnUp", turnUp.ordinal());
        return turnUp;
    }

    @Override
    public MobileRTCSDKError zoomIn(int i) {
        MobileRTCSDKError zoomIn = super.zoomIn(i);
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "zoomIn", zoomIn.ordinal());
        return zoomIn;
    }

    @Override
    public MobileRTCSDKError zoomOut(int i) {
        // zoomOut follows the same pattern as the turn methods: argument passed through, result
        // ordinal reported.
        MobileRTCSDKError zoomOut = super.zoomOut(i);
        ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
        bridgeHelper.trackApiCall(TAG, "zoomOut", zoomOut.ordinal());
        return zoomOut;
    }
}
