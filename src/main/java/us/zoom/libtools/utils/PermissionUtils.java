/*
 * Checks and requests runtime permissions and the draw-over-other-apps permission. The Fragment
 * overloads resolve the host activity and delegate to the Context versions. When
 * ZmOsUtils.isAtLeastM() is false, the permission checks report true and requestPermissions
 * requests nothing. Overlay access is checked with Settings and, on Android 8.0 and 8.1, also
 * through AppOpsManager.
 */
package us.zoom.libtools.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.LinkedHashSet;
import java.util.Set;

import us.zoom.core.helper.Logger2;

public class PermissionUtils {
    private static final String TAG = "ZmPermissionUtils";

    /**
     * Returns true when nothing had to be requested. Otherwise it asks only for the missing
     * permissions and returns false; the outcome then arrives in the activity's permission
     * callback under requestCode. Example: with CAMERA granted, [CAMERA, RECORD_AUDIO] requests
     * only RECORD_AUDIO and returns false. The LinkedHashSet drops duplicate entries and keeps the
     * input order.
     */
    public static boolean requestPermissions(FragmentActivity activity, String[] permissions, int requestCode) {
        if (ZmOsUtils.isAtLeastM()) {
            Set<String> requestPermissions = new LinkedHashSet<>();
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions.add(permission);
                }
            }

            if (!CollectionUtils.isEmpty(requestPermissions)) {
                permissions = new String[requestPermissions.size()];
                requestPermissions.toArray(permissions);
                activity.requestPermissions(permissions, requestCode);
                return false;
            }
        }

        return true;
    }

    public static boolean hasDrawOverlaysPermission(Context context) {
        if (Settings.canDrawOverlays(context)) {
            return true;
        }

        // On these two versions, a false result from canDrawOverlays is checked again against the
        // SYSTEM_ALERT_WINDOW app-op for this app's uid.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {

            Logger2.debug(TAG, "hasDrawOverlaysPermission called, workaround in android 8.0 and 8.1");
            AppOpsManager manager = (AppOpsManager)context.getSystemService(Context.APP_OPS_SERVICE);
            if (manager != null) {
                int res = manager.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                        context.getApplicationInfo().uid, context.getPackageName());
                // Only MODE_ALLOWED counts as granted; default, ignored or errored modes all give
                // false.
                return (res == AppOpsManager.MODE_ALLOWED);
            }
        }

        return false;
    }

    public static boolean hasPermission(Fragment fragment, String permission) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return false;
        }
        return hasPermission(activity, permission);
    }

    /**
     * Any Throwable from checkSelfPermission is treated as not granted rather than passed to the
     * caller.
     */
    public static boolean hasPermission(Context context, String permission) {
        if (context == null) {
            return false;
        }
        if (!ZmOsUtils.isAtLeastM()) {
            return true;
        }
        try {
            return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * A fragment that is not attached has no activity, which reaches the Context overload as null
     * and gives false.
     */
    public static boolean hasPermissions(Fragment fragment, String[] permissions) {
        return hasPermissions(fragment.getActivity(), permissions);
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        if (context == null) {
            return false;
        }
        if (!ZmOsUtils.isAtLeastM()) {
            return true;
        }

        // An empty permission array passes the loop and returns true.
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Opens the system overlay settings page for this package. The return value is whatever
     * ActivityUtils.startActivity reports.
     */
    public static boolean startOverlaySettings(Context context) {
        return ActivityUtils.startActivity(context, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName())));
    }
}
