/*
 * Keeps one CameraModel for the whole process. Its disconnect handler looks up the current capture
 * camera from the VideoCapturer singleton and, when one exists, detaches the lost data source
 * before resetting the camera's source.
 */
package com.belrozo.videobox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.nydus.VideoCapturer;
import com.belrozo.nydus.camera.AbsCameraCapture;

import us.zoom.business.model.CameraModel;
import us.zoom.common.capture.camera.CameraCaptureCallback;
import us.zoom.common.capture.camera.CameraCaptureDataSource;

/** The app's camera model: when a data source's camera goes away, the current camera drops that source and its callback. */
public final class CameraModelProvider {
    private static final CameraModel CAMERA_MODEL = new CameraModel() {
        @Override
        public void onCameraDisconnected(@NonNull CameraCaptureDataSource dataSource) {
            AbsCameraCapture camera = VideoCapturer.getInstance().getCamera();
            // With no current camera there is nothing to detach, so the event is ignored.
            if (camera == null) {
                return;
            }
            // A data source need not also be a callback; the instanceof check keeps the cast from
            // failing for sources that are only data sources.
            if (dataSource instanceof CameraCaptureCallback) {
                camera.removeCameraCaptureCallback((CameraCaptureCallback) dataSource);
            }
            // Runs for every data source, callback or not, as long as a camera exists.
            camera.resetCameraCaptureDataSource();
        }
    };

    private CameraModelProvider() {
    }

    @Nullable
    public static CameraModel getCameraModel() {
        return CAMERA_MODEL;
    }
}
