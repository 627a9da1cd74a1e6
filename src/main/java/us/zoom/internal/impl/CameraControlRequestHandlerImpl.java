/*
 * Answers one user's pending remote camera-control request by passing that user's id to the native
 * camera-control helper, either to approve it or to decline it. Each call logs any non-success
 * code and turns the raw integer into an SDK error value for the caller.
 */
package us.zoom.internal.impl;

import us.zoom.core.helper.Logger2;
import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKCameraControlHelper;
import us.zoom.sdk.ICameraControlRequestHandler;
import us.zoom.sdk.MobileRTCSDKError;

public class CameraControlRequestHandlerImpl implements ICameraControlRequestHandler {

    private static final String LOG_TAG = "CameraControlRequestHandlerImpl";

    /**
     * Set once in the constructor and never changed, so approve and decline always act on the same
     * requester.
     */
    private long userId;

    public CameraControlRequestHandlerImpl(long userId) {
        this.userId = userId;
    }

    @Override
    public MobileRTCSDKError approve() {
        int errorCode = ZoomMeetingSDKCameraControlHelper.getInstance().approveControlRequest(userId);
        if (!SdkErrorHelper.isSuccess(errorCode)) {
            // The failure is only logged; the caller still receives the converted error on the
            // next line.
            Logger2.error(LOG_TAG, "approve error: " + errorCode);
        }
        return SdkErrorHelper.toSdkError(errorCode);
    }

    @Override
    public MobileRTCSDKError decline() {
        int errorCode = ZoomMeetingSDKCameraControlHelper.getInstance().declineControlRequest(userId);
        if (!SdkErrorHelper.isSuccess(errorCode)) {
            Logger2.error(LOG_TAG, "decline error: " + errorCode);
        }
        return SdkErrorHelper.toSdkError(errorCode);
    }
}
