package us.zoom.common.capture.camera;

/** What the camera capture asks its owner while it runs. */
public interface CameraCaptureDataSource {

    boolean shouldTurnOnFlashlight();
}
