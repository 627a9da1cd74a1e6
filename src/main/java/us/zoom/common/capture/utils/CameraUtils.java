/*
 * Turns a display or frame rotation into a camera-adjusted rotation and then into an index from 0
 * to 3. It also reports which way the user's selected camera faces. Rotations flow from
 * getRotationForCamera through getRotationForContext or getRotationForDegrees, then through
 * NydusUtil.getRotation, and end in rotationToIndex.
 */
package us.zoom.common.capture.utils;

import android.content.Context;

import androidx.annotation.Nullable;

import com.belrozo.nydus.NydusUtil;
import com.belrozo.nydus.camera.ZMCameraCharacteristic;
import com.belrozo.nydus.camera.ZMCameraMgr;

import us.zoom.common.capture.data.CameraDataSource;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;

public class CameraUtils {
    private static final String TAG = "ZmCameraUtils";

    /**
     * Returns the given rotation unchanged.
     */
    public static int normalizeRotation(int textureRotationDegrees) {
        return textureRotationDegrees;
    }

    /**
     * Returns the rotation index for the camera, using the display rotation of the
     * application context when no rotation is given.
     */
    public static int getRotationForCamera(@Nullable String camId, @Nullable Integer frameRotationDegrees) {
        // A null rotation falls back to the app context's display rotation. Otherwise the value
        // goes to getRotationForDegrees, whose switch matches Surface.ROTATION_* constants, so
        // multiples of 90 degrees are first mapped to those constants.
        int displayRotationDegrees = (frameRotationDegrees == null) ? getRotationForContext(ZmBaseApplication.getAppContext(), camId) : getRotationForDegrees(frameRotationDegrees % 90 == 0 ? frameRotationDegrees / 90 : frameRotationDegrees, camId);
        // Example: a frame rotation of 90 gives 90 / 90 = 1, which matches Surface.ROTATION_90 and
        // becomes 270 before the camera adjustment. A frame rotation of 360 gives 4, which hits
        // the default and becomes 0. Whatever NydusUtil returns is then indexed.
        return rotationToIndex(displayRotationDegrees);
    }

    public static int getRotationForContext(@Nullable Context context, @Nullable String camId) {
        // A null context gives 0 without consulting the camera at all.
        return context == null ? 0 : getRotationForDegrees(ZmDeviceUtils.getDisplayRotation(context), camId);
    }

    public static int getRotationForDegrees(int rotation, @Nullable String camId) {
        // A null or empty camera id short-circuits to 0 before NydusUtil is queried.
        if (StringUtils.isEmptyOrNull(camId)) {
            return 0;
        }

        int result;
        // The Surface constants map to degrees with 90 and 270 swapped. Any other input falls to
        // the default of 0.
        switch (rotation) {
            case android.view.Surface.ROTATION_0:
                result = 0;
                break;
            case android.view.Surface.ROTATION_90:
                result = 270;
                break;
            case android.view.Surface.ROTATION_180:
                result = 180;
                break;
            case android.view.Surface.ROTATION_270:
                result = 90;
                break;
            default:
                result = 0;
        }

        // The camera-specific adjustment of the mapped degrees is left to NydusUtil.
        return NydusUtil.getRotation(camId, result);
    }

    public static int getCurrentCameraFacing() {
        String camId = CameraDataSource.getInstance().getUserSelectedCamera();
        // When no camera has been selected, front facing is reported without querying the camera
        // manager.
        if (StringUtils.isEmptyOrNull(camId)) {
            return ZMCameraCharacteristic.FACING_FRONT;
        }
        return ZMCameraMgr.getCameraFacing(camId);
    }

    public static int rotationToIndex(int rotation) {
        int index = 0;

        // Any value that is not exactly 0, 90, 180 or 270, such as 45 or 360, keeps index 0.
        switch (rotation) {
            case 0:
                index = 0;
                break;
            case 90:
                index = 1;
                break;
            case 180:
                index = 2;
                break;
            case 270:
                index = 3;
                break;
        }

        return index;
    }
}
