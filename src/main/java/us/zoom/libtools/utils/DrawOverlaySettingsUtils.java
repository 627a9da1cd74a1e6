package us.zoom.libtools.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * The overlay permission check and facts about the device for system info reports.
 */
public class DrawOverlaySettingsUtils {

    /**
     * True when no overlay permission is needed or the app holds it.
     */
    public static boolean canDrawOverlays(@Nullable Context context, boolean needDrawOverlaysPermission) {
        return !needDrawOverlaysPermission || (context != null && Settings.canDrawOverlays(context));
    }

    /**
     * The ISO country of the network, else of the locale.
     */
    @NonNull
    public static String getCountry() {
        TelephonyManager tm = getTelephonyManager();
        String iso = tm == null ? null : tm.getNetworkCountryIso();
        if (StringUtils.isEmptyOrNull(iso)) {
            iso = Locale.getDefault().getCountry();
        }
        return iso.toUpperCase(Locale.US);
    }

    @NonNull
    public static String getHardwareInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " (" + Build.HARDWARE + ")";
    }

    @NonNull
    public static String getPlatformName() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /**
     * Total RAM in megabytes; empty when unknown.
     */
    @NonNull
    public static String getMemorySize() {
        Context context = AppContextHolder.getAppContext();
        ActivityManager am = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return "";
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return String.valueOf(info.totalMem / (1024 * 1024));
    }

    /**
     * The supported ABIs and the number of cores.
     */
    @NonNull
    public static String getCpuInfo() {
        return String.join(",", Build.SUPPORTED_ABIS) + " x" + Runtime.getRuntime().availableProcessors();
    }

    /**
     * The network operator's MCC at index 0 and MNC at index 1; empty strings when unknown.
     */
    @NonNull
    public static String[] getMccMnc() {
        TelephonyManager tm = getTelephonyManager();
        String operator = tm == null ? null : tm.getNetworkOperator();
        if (operator == null || operator.length() < 4) {
            return new String[] {"", ""};
        }
        return new String[] {operator.substring(0, 3), operator.substring(3)};
    }

    /**
     * Width x height of the display in pixels.
     */
    @NonNull
    public static String getDisplaySize() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return "";
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    @Nullable
    private static TelephonyManager getTelephonyManager() {
        Context context = AppContextHolder.getAppContext();
        return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
