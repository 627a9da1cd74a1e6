/*
 * Drives one remote user's camera through the native camera-control helper: checking whether
 * control is possible, requesting or giving up control, and panning, tilting or zooming. Every
 * action forwards the stored user id, plus a degree or percent where one applies, and gets back an
 * integer code. A non-success code is logged under the method's name, and the code is then turned
 * into an SDK error value. The class keeps no state apart from the id, so any order or repeat of
 * calls is simply passed on to the native side.
 */
package us.zoom.internal.impl;

import us.zoom.core.helper.Logger2;
import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKCameraControlHelper;
import us.zoom.sdk.ICameraController;
import us.zoom.sdk.MobileRTCSDKError;

public class CameraControllerImpl implements ICameraController {

    private static final String LOG_TAG = "CameraControllerImpl";

    /**
     * Identifies the remote user whose camera every method targets; it is also returned by
     * getUserId.
     */
    private long userId;

    /**
     * Protected, so instances are created from this package or from subclasses rather than by SDK
     * users directly.
     */
    protected CameraControllerImpl(long userId) {
        this.userId = userId;
    }

    @Override
    public boolean canControlCamera() {
        // No logging here; the boolean from the native helper is returned as is.
        return ZoomMeetingSDKCameraControlHelper.getInstance().canControlCamera(userId);
    }

    @Override
    public long getUserId() {
        return userId;
    }

    /**
     * The request, give-up and movement methods below all follow the same pattern: native call,
     * log on failure, then convert the code.
     */
    @Override
    public MobileRTCSDKError giveUpControlRemoteCamera() {
        int result = ZoomMeetingSDKCameraControlHelper.getInstance().giveUpControlRemoteCamera(userId);
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.error(LOG_TAG, "giveUpControlRemoteCamera error: " + result);
        }
        return SdkErrorHelper.toSdkError(result);
    }

    @Override
    public MobileRTCSDKError requestControlRemoteCamera() {
        int result = ZoomMeetingSDKCameraControlHelper.getInstance().requestControlRemoteCamera(userId);
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.error(LOG_TAG, "requestControlRemoteCamera error: " + result);
        }
        return SdkErrorHelper.toSdkError(result);
    }

    @Override
    public MobileRTCSDKError turnDown(int degree) {
        // The degree value is passed through without any range check; the native side decides what
        // counts as a valid amount.
        int result = ZoomMeetingSDKCameraControlHelper.getInstance().turnDown(userId, degree);
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.error(LOG_TAG, "turnDown error: " + result);
        }
        return SdkErrorHelper.toSdkError(result);
    }

    @Override
    public MobileRTCSDKError turnLeft(int degree) {
        int result = ZoomMeetingSDKCameraControlHelper.getInstance().turnLeft(userId, degree);
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.error(LOG_TAG, "turnLeft error: " + result);
        }
        return SdkErrorHelper.toSdkError(result);
    }

    @Override
    public MobileRTCSDKError turnRight(int degree) {
        int result = ZoomMeetingSDKCameraControlHelper.getInstance().turnRight(userId, degree);
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.error(LOG_TAG, "turnRight error: " + result);
        }
        return SdkErrorHelper.toSdkError(result);
    }

    @Override
    public MobileRTCSDKError turnUp(int degree) {
        int result = ZoomMeetingSDKCameraControlHelper.getInstance().turnUp(userId, degree);
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.error(LOG_TAG, "turnUp error: " + result);
        }
        return SdkErrorHelper.toSdkError(result);
    }

    @Override
    public MobileRTCSDKError zoomIn(int percent) {
        // The percent is forwarded without checks, the same way as the turn degrees above.
        int result = ZoomMeetingSDKCameraControlHelper.getInstance().zoomIn(userId,percent);
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.error(LOG_TAG, "zoomIn error: " + result);
        }
        return SdkErrorHelper.toSdkError(result);
    }

    @Override
    public MobileRTCSDKError zoomOut(int percent) {
        int result = ZoomMeetingSDKCameraControlHelper.getInstance().zoomOut(userId,percent);
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.error(LOG_TAG, "zoomOut error: " + result);
        }
        return SdkErrorHelper.toSdkError(result);
    }
}
