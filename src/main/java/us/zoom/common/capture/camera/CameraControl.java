package us.zoom.common.capture.camera;

/**
 * Still capture and flashlight control for a camera.
 */
public interface CameraControl {
    /**
     * Captures a picture from the camera.
     */
    void takePicture();

    /**
     * Returns whether the camera supports a flashlight.
     */
    boolean isSupportFlashlight();

    /**
     * Turns the flashlight on or off.
     *
     * @return Whether the flashlight is turned on or off
     */
    boolean turnOnOrOffFlashlight(boolean flashLightTurnedOn);
}
