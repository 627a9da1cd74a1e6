package us.zoom.business.model;

import androidx.annotation.NonNull;

import us.zoom.common.capture.camera.CameraCaptureDataSource;

/** The app's camera state, told when the camera of a capture data source goes away. */
public interface CameraModel {
    void onCameraDisconnected(@NonNull CameraCaptureDataSource dataSource);
}
