package com.belrozo.nydus;

import com.belrozo.nydus.camera.ZMCameraMgr;

/** Capture orientation helpers of the video engine. */
public class NydusUtil {

    /**
     * Degrees to turn a camera's frames so they stand upright, given the device turned by degrees:
     * the sensor orientation plus the turn for a front camera, minus it for the others.
     */
    public static int getRotation(String cameraId, int degrees) {
        int sensor = ZMCameraMgr.getOrientation(cameraId);
        return ZMCameraMgr.isFrontCamera(cameraId) ? (sensor + degrees) % 360 : (sensor - degrees + 360) % 360;
    }

    /** The preview display orientation for an old-API camera (front previews are mirrored). */
    public static int getRotationForCameraV1(String cameraId, int rotation) {
        int orientation = ZMCameraMgr.getOrientationV1(cameraId);
        return ZMCameraMgr.isFrontCameraV1(cameraId)
                ? (360 - (orientation + rotation) % 360) % 360
                : (orientation - rotation + 360) % 360;
    }

    /** Whether the video engine knows this device's preview to need its own orientation rule. */
    public static native boolean hasIssueForDevicePreview();
}
