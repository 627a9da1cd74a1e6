package com.belrozo.videobox.utils;

import android.content.Context;
import android.os.Build;

import us.zoom.libtools.ZmBaseApplication;

/** Edge-to-edge drawing of the app's windows (content under the system bars). */
public class EdgeToEdgeUtils {

    /**
     * Android 15 (API 35) draws the windows of an app that targets API 35 or later edge-to-edge;
     * such an app pads its content by the bar heights itself.
     */
    public static boolean isEdgeToEdgeEnabled() {
        Context context = ZmBaseApplication.getAppContext();
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && context != null
                && context.getApplicationInfo().targetSdkVersion >= 35;
    }
}
