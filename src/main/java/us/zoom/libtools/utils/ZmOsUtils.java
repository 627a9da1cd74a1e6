package us.zoom.libtools.utils;

import android.os.Build;

/** Whether the device runs at least a given Android version. */
public final class ZmOsUtils {
    private ZmOsUtils() {
    }

    public static boolean isAtLeastICS_MR1() {
        return Build.VERSION.SDK_INT >= 15;
    }

    public static boolean isAtLeastJB() {
        return Build.VERSION.SDK_INT >= 16;
    }

    public static boolean isAtLeastKLP() {
        return Build.VERSION.SDK_INT >= 19;
    }

    public static boolean isAtLeastL() {
        return Build.VERSION.SDK_INT >= 21;
    }

    public static boolean isAtLeastM() {
        return Build.VERSION.SDK_INT >= 23;
    }

    public static boolean isAtLeastN() {
        return Build.VERSION.SDK_INT >= 24;
    }

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static boolean isAtLeastP() {
        return Build.VERSION.SDK_INT >= 28;
    }

    public static boolean isAtLeastQ() {
        return Build.VERSION.SDK_INT >= 29;
    }

    public static boolean isAtLeastR() {
        return Build.VERSION.SDK_INT >= 30;
    }

    public static boolean isAtLeastS() {
        return Build.VERSION.SDK_INT >= 31;
    }

    public static boolean isAtLeastT() {
        return Build.VERSION.SDK_INT >= 33;
    }

    public static boolean isAtLeastU() {
        return Build.VERSION.SDK_INT >= 34;
    }

    /** Newer than Android 14. */
    public static boolean isAboveU() {
        return Build.VERSION.SDK_INT > 34;
    }
}
