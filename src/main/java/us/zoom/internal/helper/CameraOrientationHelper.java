package us.zoom.internal.helper;

import com.belrozo.nydus.camera.ZMCameraMgr;

/**
 * Sensor mounting checks for the SDK's own video rotation.
 */
public class CameraOrientationHelper {

    private CameraOrientationHelper() {
    }

    /**
     * A camera whose sensor is mounted opposite to the usual way for its facing: a front camera
     * turned 90 degrees or a back camera turned 270 degrees (usual: front 270, back 90). Such a
     * camera needs the rotation formula of the other facing.
     */
    public static boolean isReversedCamera(String cameraId) {
        if (cameraId == null) {
            return false;
        }
        int orientation = ZMCameraMgr.getOrientation(cameraId);
        if (ZMCameraMgr.isFrontCamera(cameraId)) {
            return orientation == 90;
        }
        return ZMCameraMgr.isBackCamera(cameraId) && orientation == 270;
    }
}
