/*
 * Caches whether the app may draw overlays, and canDrawOverlays returns that cached flag.
 * startWatching reads the current value from Settings, then registers an AppOpsManager listener
 * for the system-alert-window op. stopWatching unregisters whichever listener the latest
 * startWatching call stored.
 */
package us.zoom.libtools.helper;

import android.app.AppOpsManager;
import android.app.AppOpsManager.OnOpChangedListener;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.Nullable;

import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.libtools.utils.StringUtils;

public class OverlayPermissionMonitor {
    private static final OverlayPermissionMonitor instance = new OverlayPermissionMonitor();
    @Nullable
    private OnOpChangedListener listener = null;
    private boolean overlayGranted;

    private OverlayPermissionMonitor() {
    }

    public static OverlayPermissionMonitor getInstance() {
        return instance;
    }

    /**
     * True only on API 26 and 27 (O and O_MR1).
     */
    public boolean isAffectedOsVersion() {
        if (ZmOsUtils.isAtLeastM()) {
            int sdkInt = android.os.Build.VERSION.SDK_INT;
            return sdkInt == Build.VERSION_CODES.O || sdkInt == Build.VERSION_CODES.O_MR1;
        }
        return false;
    }

    public boolean canDrawOverlays() {
        // False until startWatching has read the setting.
        return overlayGranted;
    }

    public void startWatching(Context context) {
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOpsManager == null) {
            return;
        }
        overlayGranted = Settings.canDrawOverlays(context);
        String packageName = context.getPackageName();

        // With no package name, the initial value is still cached but no listener is registered.
        if (StringUtils.isEmptyOrNull(packageName)) {
            return;
        }

        appOpsManager.startWatchingMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                null, listener = new OnOpChangedListener() {
                    @Override
                    public void onOpChanged(String op, String packageName2) {
                        // Each change reported for this package and op flips the cached flag
                        // instead of re-reading Settings, so the flag depends on the initial value
                        // read above.
                        if (packageName.equals(packageName2)) {
                            if (AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW.equals(op)) {
                                overlayGranted = !overlayGranted;
                            }
                        }
                    }
                });
    }

    public void stopWatching(Context context) {
        if (listener == null) {
            return;
        }
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOpsManager == null) {
            return;
        }
        appOpsManager.stopWatchingMode(listener);
        // Clearing the field makes repeated stopWatching calls return early and lets a later
        // startWatching store a fresh listener.
        listener = null;
    }
}
