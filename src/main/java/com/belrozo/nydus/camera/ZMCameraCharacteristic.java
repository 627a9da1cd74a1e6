package com.belrozo.nydus.camera;

import android.hardware.camera2.CameraCharacteristics;

/** Where a camera faces, with the values of CameraCharacteristics.LENS_FACING. */
public class ZMCameraCharacteristic {
    public static final int FACING_FRONT = CameraCharacteristics.LENS_FACING_FRONT;
    public static final int FACING_BACK = CameraCharacteristics.LENS_FACING_BACK;
    public static final int FACING_EXTERNAL = CameraCharacteristics.LENS_FACING_EXTERNAL;
}
