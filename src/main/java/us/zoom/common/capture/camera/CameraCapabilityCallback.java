/*
 * Capability callback that reports itself disabled unless an implementer overrides isEnabled.
 */
package us.zoom.common.capture.camera;

public interface CameraCapabilityCallback {

    default boolean isEnabled() {
        return false;
    }
}
