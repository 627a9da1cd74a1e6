package us.zoom.libtools.utils;

import android.content.Context;
import android.os.Build;
import android.telecom.TelecomManager;

import androidx.annotation.Nullable;

/** Call state of the device beyond what TelephonyManager reports. */
public final class CallStateUtils {
    private CallStateUtils() {
    }

    /**
     * Whether the ongoing call is another app's own (self-managed) call rather than a carrier
     * call: the telecom service is in a call but not in a managed one. False before Android O,
     * or when the phone state permission is missing.
     */
    public static boolean isInAppCall(@Nullable Context context) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        if (telecomManager == null) {
            return false;
        }
        try {
            return telecomManager.isInCall() && !telecomManager.isInManagedCall();
        } catch (SecurityException e) {
            return false;
        }
    }
}
