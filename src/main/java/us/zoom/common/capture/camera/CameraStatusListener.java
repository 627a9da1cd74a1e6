package us.zoom.common.capture.camera;

/**
 * All callbacks are empty by default, so implementers override only what they need.
 */
public interface CameraStatusListener {
    /**
     * Called with the path of the saved file.
     */
    default void onFileSaved(String imagePath){}

    /**
     * Called with a message describing a file error.
     */
    default void onFileError(String errorMsg) {}

    /**
     * Called when the camera is ready.
     */
    default void onCameraReady() {}
}
