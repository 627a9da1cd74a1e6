package us.zoom.sdk;

public class CameraDevice {
    public static final int CAMERA_TYPE_FRONT = 1;
    public static final int CAMERA_TYPE_BACK = 2;
    public static final int CAMERA_TYPE_UVC = 3;

    private final String deviceId;
    private final String deviceName;
    private final int cameraType;
    private final boolean isSelectDevice;
    private final float horizontalAngle;
    private final float verticalAngle;
    private final float apertureValue;
    private final float focalLength;
    private final float maxZoomFactor;

    public CameraDevice(String deviceId, String deviceName, int cameraType, boolean isSelectDevice,
            float horizontalAngle, float verticalAngle, float apertureValue, float focalLength, float maxZoomFactor) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.cameraType = cameraType;
        this.isSelectDevice = isSelectDevice;
        this.horizontalAngle = horizontalAngle;
        this.verticalAngle = verticalAngle;
        this.apertureValue = apertureValue;
        this.focalLength = focalLength;
        this.maxZoomFactor = maxZoomFactor;
    }
}
