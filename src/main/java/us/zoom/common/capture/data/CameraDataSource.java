/*
 * Process-wide singleton that remembers which camera the user picked, as a string that starts out
 * empty. Every read and write goes through the shared instance, and each one is logged together
 * with its value.
 */
package us.zoom.common.capture.data;

import us.zoom.core.helper.Logger2;

public class CameraDataSource {
    private final static String TAG="ZmCameraDataSource";
    private static CameraDataSource INSTANCE = new CameraDataSource();

    private String selectedCamera = "";
    private CameraDataSource(){
    }

    public static CameraDataSource getInstance() {
        return INSTANCE;
    }

    public String getUserSelectedCamera() {
        Logger2.log(TAG, "getUserSelectedCamera called, ret=" + selectedCamera);
        return selectedCamera;
    }

    public void setUserSelectedCamera(String camera) {
        Logger2.log(TAG, "setUserSelectedCamera called, camera=" + camera);
        selectedCamera = camera;
    }
}
