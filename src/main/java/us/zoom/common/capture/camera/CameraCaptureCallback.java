package us.zoom.common.capture.camera;

import android.graphics.Bitmap;

/**
 * Every method has an empty default, so implementers override only the events they need.
 */
public interface CameraCaptureCallback {

    /**
     * Called with a captured bitmap.
     */
    default void onBitmapAvailable(Bitmap bitmap, int orientation, int mirror) {
    }

    /**
     * Called when the picture has been saved.
     */
    default void onPictureSaved(final String file) {
    }

    /**
     * Reports the capture result for the given device.
     */
    default void onCaptureResult(final String devId, int result) {
    }

    /**
     * Called when an error occurs.
     *
     * @param message A message that describes the error.
     */
    default void onCaptureError(String message) {
    }

    default void onCameraOpened(String name) {
    }

    default void onCameraRotationChanged(String name, int rotate) {
    }

    default void onCameraDisconnected(String msg) {
    }

    /** A preview frame; facing is the camera's facing. */
    default void onCameraFrame(Bitmap bitmap, int rotate, int facing) {
    }
}
