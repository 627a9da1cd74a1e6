/*
 * Normalizes window types for overlay windows and snaps sensor rotation angles to the nearest
 * right angle.
 */
package us.zoom.libtools.utils;

import android.view.WindowManager;

public class WindowUtils {
    private static final String LOG_TAG = "ZmCommonUtils";

    /**
     * When isAtLeastO is true, the six legacy system window types listed become
     * TYPE_APPLICATION_OVERLAY; every other type is returned unchanged.
     */
    public static int toWindowType(int type) {
        if (ZmOsUtils.isAtLeastO() && ((type == WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY) ||
                (type == WindowManager.LayoutParams.TYPE_PHONE) ||
                (type == WindowManager.LayoutParams.TYPE_SYSTEM_ALERT) ||
                (type == WindowManager.LayoutParams.TYPE_TOAST) ||
                (type == WindowManager.LayoutParams.TYPE_SYSTEM_ERROR) ||
                (type == WindowManager.LayoutParams.TYPE_PRIORITY_PHONE))) {
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            return type;
        }
    }

    /**
     * Angles below 10 or above 350, including negatives and values past 360, give 0. Angles
     * strictly within 10 of 90, 180 or 270 snap to that angle, and anything else gives -1.
     * Example: 85 and 95 give 90, 80 gives -1, 355 gives 0.
     */
    public static int snapRotation(int rotation) {
        if (rotation <= 350 && rotation >= 10) {
            if (rotation > 80 && rotation < 100) {
                rotation = 90;
            } else if (rotation > 170 && rotation < 190) {
                rotation = 180;
            } else if (rotation > 260 && rotation < 280) {
                rotation = 270;
            } else {
                rotation = -1;
            }
        } else {
            rotation = 0;
        }


        return rotation;
    }
}
