/*
 * Reads the global airplane-mode setting; when the setting is missing the default 0 applies, so
 * the mode counts as off.
 */
package us.zoom.libtools.utils;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;

/** Airplane mode state of the device. */
public final class ZmAirplaneModeUtils {
    private ZmAirplaneModeUtils() {
    }

    public static boolean isAirplaneModeOn(@NonNull Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }
}
