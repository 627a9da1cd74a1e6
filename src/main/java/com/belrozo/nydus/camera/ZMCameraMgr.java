package com.belrozo.nydus.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import com.belrozo.cmmlib.AppUtil;

import us.zoom.core.helper.Logger2;

/**
 * The device's cameras as the video engine sees them: ids, facing, orientation and the torch,
 * through camera2 (the V1 methods through the old Camera API, whose ids are indexes).
 */
public class ZMCameraMgr {

    private static final String TAG = "ZMCameraMgr";

    private static CameraManager getCameraManager() {
        Context context = AppUtil.getApplicationContext();
        return context == null ? null : (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    private static String[] getCameraIds() {
        CameraManager mgr = getCameraManager();
        if (mgr == null) {
            return new String[0];
        }
        try {
            return mgr.getCameraIdList();
        } catch (CameraAccessException | RuntimeException e) {
            Logger2.error(TAG, e, "getCameraIdList failed");
            return new String[0];
        }
    }

    private static <T> T getCharacteristic(String cameraId, CameraCharacteristics.Key<T> key) {
        CameraManager mgr = getCameraManager();
        if (mgr == null || cameraId == null) {
            return null;
        }
        try {
            return mgr.getCameraCharacteristics(cameraId).get(key);
        } catch (CameraAccessException | RuntimeException e) {
            Logger2.error(TAG, e, "getCameraCharacteristics failed, id=" + cameraId);
            return null;
        }
    }

    /** The first camera with this facing, or null. */
    private static String findCameraId(int facing) {
        for (String id : getCameraIds()) {
            if (getCameraFacing(id) == facing) {
                return id;
            }
        }
        return null;
    }

    /** A preview size as the camera sensor lays it out: the longer side as x, the shorter as y. */
    public static Point getBasePoint(int previewWidth, int previewHeight) {
        return new Point(Math.max(previewWidth, previewHeight), Math.min(previewWidth, previewHeight));
    }

    public static int getNumberOfCameras() {
        return getCameraIds().length;
    }

    /** A ZMCameraCharacteristic facing, or -1 for an unknown camera. */
    public static int getCameraFacing(String cameraId) {
        Integer facing = getCharacteristic(cameraId, CameraCharacteristics.LENS_FACING);
        return facing == null ? -1 : facing;
    }

    public static boolean isFrontCamera(String cameraId) {
        return getCameraFacing(cameraId) == ZMCameraCharacteristic.FACING_FRONT;
    }

    public static boolean isBackCamera(String cameraId) {
        return getCameraFacing(cameraId) == ZMCameraCharacteristic.FACING_BACK;
    }

    public static boolean isInternalCameraId(String cameraId) {
        return isFrontCamera(cameraId) || isBackCamera(cameraId);
    }

    public static String getFrontCameraId() {
        return findCameraId(ZMCameraCharacteristic.FACING_FRONT);
    }

    public static String getExternalCameraId() {
        return findCameraId(ZMCameraCharacteristic.FACING_EXTERNAL);
    }

    /** The front camera, else the first camera, else null. */
    public static String getPreferFrontCameraId() {
        String front = getFrontCameraId();
        if (front != null) {
            return front;
        }
        String[] ids = getCameraIds();
        return ids.length > 0 ? ids[0] : null;
    }

    public static String getDefaultCameraId() {
        return getPreferFrontCameraId();
    }

    /** Degrees the sensor image is turned from the device's natural orientation. */
    public static int getOrientation(String cameraId) {
        Integer orientation = getCharacteristic(cameraId, CameraCharacteristics.SENSOR_ORIENTATION);
        return orientation == null ? 0 : orientation;
    }

    public static boolean isSupportFlashlight() {
        String back = findCameraId(ZMCameraCharacteristic.FACING_BACK);
        return Boolean.TRUE.equals(getCharacteristic(back, CameraCharacteristics.FLASH_INFO_AVAILABLE));
    }

    /** Switches the back camera's torch; false when there is none or it cannot be set. */
    public static boolean turnOnOrOffFlashlight(boolean on) {
        CameraManager mgr = getCameraManager();
        String back = findCameraId(ZMCameraCharacteristic.FACING_BACK);
        if (mgr == null || back == null || !isSupportFlashlight()) {
            return false;
        }
        try {
            mgr.setTorchMode(back, on);
            return true;
        } catch (CameraAccessException | RuntimeException e) {
            Logger2.error(TAG, e, "setTorchMode failed");
            return false;
        }
    }

    public static int getNumberOfCamerasV1() {
        return Camera.getNumberOfCameras();
    }

    private static Camera.CameraInfo getCameraInfoV1(String cameraId) {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(Integer.parseInt(cameraId), info);
            return info;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String getFrontCameraIdV1() {
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.CameraInfo info = getCameraInfoV1(String.valueOf(i));
            if (info != null && info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return String.valueOf(i);
            }
        }
        return null;
    }

    public static boolean isFrontCameraV1(String cameraId) {
        Camera.CameraInfo info = getCameraInfoV1(cameraId);
        return info != null && info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public static int getOrientationV1(String cameraId) {
        Camera.CameraInfo info = getCameraInfoV1(cameraId);
        return info == null ? 0 : info.orientation;
    }

    /** Lets the video engine open logical multi-cameras as one device. */
    public static native void enableLogicalMultiCamera(boolean enable);

    /** Tells the video engine that camera permission was just granted, so it lists the cameras again. */
    public static native void onUserApproveCameraPermission();
}
