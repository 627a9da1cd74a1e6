package us.zoom.internal.jni.bean;

/**
 * Lens properties of one camera, filled by native code.
 */
public class NativeCameraLensPropertys {
    public float horizontalAngle;
    public float verticalAngle;
    public float apertureValue;
    public float focalLength;
    public float maxZoomFactor;
}
