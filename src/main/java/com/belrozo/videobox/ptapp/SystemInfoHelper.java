package com.belrozo.videobox.ptapp;

import android.os.Build;

/** Facts about this device for reports: the native core's device id, OS and hardware. */
public class SystemInfoHelper {

    public static String getDeviceId() {
        return getDeviceIdImpl();
    }

    public static String getOSInfo() {
        return "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }

    public static String getHardwareInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    private static native String getDeviceIdImpl();
}
