/*
 * Answers questions about the device from its configuration, system services, declared system
 * features and kernel files under /proc and /sys. Methods that take a Context accept null and fall
 * back to the application context through ctx; with neither they return false, 0 or "". The file
 * readers return null on any I/O failure, and their callers turn that into 0, "" or another
 * fallback. getDeviceModelRank combines the total-memory and processor-count readers into a
 * three-step rank.
 */
package us.zoom.libtools.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

import us.zoom.core.data.DeviceModelRank;
import us.zoom.libtools.ZmBaseApplication;

/** What the device is (tablet, TV, phone) and what it has (features, processor, memory). */
public final class ZmDeviceUtils {
    /**
     * Compared with smallestScreenWidthDp, which is the shorter screen side and does not change
     * with rotation, so a device keeps its class when turned.
     */
    private static final int TABLET_SMALLEST_WIDTH_DP = 600;

    private ZmDeviceUtils() {
    }

    private static Context ctx(Context context) {
        // The application context may itself be null, so every caller checks the result before
        // use.
        return context != null ? context : ZmBaseApplication.getAppContext();
    }

    // --- form factor

    /** A tablet: the smallest screen width is at least 600dp. */
    public static boolean isTabletNew(Context context) {
        Context c = ctx(context);
        // Example: a device whose shorter side is 411dp is not a tablet; one at 600dp or more is.
        return c != null && c.getResources().getConfiguration().smallestScreenWidthDp >= TABLET_SMALLEST_WIDTH_DP;
    }

    public static boolean isTabletNew() {
        return isTabletNew(null);
    }

    public static boolean isTV(Context context) {
        Context c = ctx(context);
        // The mask keeps only the type bits of uiMode and drops the night-mode bits before
        // comparing with the television type.
        return c != null && (c.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK)
                == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static boolean isTabletOrTV(Context context) {
        return isTabletNew(context) || isTV(context);
    }

    public static boolean isPhone(Context context) {
        // Anything neither tablet nor TV counts as a phone, including the case where no context is
        // available at all, since both checks then return false.
        return !isTabletOrTV(context);
    }

    public static boolean isFoldable(Context context) {
        // A device that declares the hinge angle sensor feature is taken as foldable.
        return hasFeature(context, "android.hardware.sensor.hinge_angle");
    }

    public static int getDisplayRotation(Context context) {
        Context c = ctx(context);
        WindowManager wm = c == null ? null : (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm == null ? null : wm.getDefaultDisplay();
        // Returns a Surface.ROTATION_ value; 0 also when no window manager or display is
        // available.
        return display == null ? 0 : display.getRotation();
    }

    public static int getDisplayWidth(Context context) {
        Context c = ctx(context);
        // The current width in pixels, which swaps with the height when the device rotates.
        return c == null ? 0 : c.getResources().getDisplayMetrics().widthPixels;
    }

    // --- features

    private static boolean hasFeature(Context context, String feature) {
        Context c = ctx(context);
        return c != null && c.getPackageManager().hasSystemFeature(feature);
    }

    public static boolean isFeatureTelephonySupported(Context context) {
        return hasFeature(context, PackageManager.FEATURE_TELEPHONY);
    }

    public static boolean isTouchScreenSupported(Context context) {
        return hasFeature(context, PackageManager.FEATURE_TOUCHSCREEN);
    }

    public static boolean isSupportPicutureInPicture(Context context) {
        return hasFeature(context, PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    public static boolean isBluetoothLESupported(Context context) {
        return hasFeature(context, PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public static boolean isLocationServiceOpened(Context context) {
        Context c = ctx(context);
        LocationManager lm = c == null ? null : (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
        // True when either the GPS or the network location provider is enabled.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** A WebView provider is installed (web apps and the web whiteboard run in it). */
    public static boolean isDeviceWebviewSupportWebApp() {
        // Null when no WebView provider package is available, which makes both web checks false.
        return WebView.getCurrentWebViewPackage() != null;
    }

    public static boolean isDeviceSupportWebWB() {
        return isDeviceWebviewSupportWebApp();
    }

    // --- identity

    public static String getDeviceDefaultName() {
        Context c = ctx(null);
        // Prefers the device name the user set in global settings.
        String name = c == null ? null : Settings.Global.getString(c.getContentResolver(), Settings.Global.DEVICE_NAME);
        if (name == null || name.isEmpty()) {
            String model = Build.MODEL == null ? "" : Build.MODEL;
            String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
            // Avoids repeating the maker, comparing without case: model "abc x1" with maker "ABC"
            // gives "abc x1", while model "X1" gives "ABC X1".
            name = model.toLowerCase(Locale.ROOT).startsWith(maker.toLowerCase(Locale.ROOT)) ? model : maker + " " + model;
        }
        // trim also cleans the fallback: an empty model with maker "ABC" builds "ABC " and returns
        // "ABC".
        return name.trim();
    }

    public static String getDeviceDefaultNameV2_1() {
        return getDeviceDefaultName();
    }

    /** The IMEI (GSM) or MEID (CDMA), or "" when the app may not read it. */
    public static String getIMEIOrMEID(Context context) {
        Context c = ctx(context);
        TelephonyManager tm = c == null ? null : (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "";
        }
        try {
            // CDMA phones carry an MEID, the others an IMEI; without the needed phone permission
            // these calls throw SecurityException, caught below.
            String id = tm.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA ? tm.getMeid() : tm.getImei();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    // --- processor and memory

    public static String getPreferredCpuABI() {
        // SUPPORTED_ABIS is ordered by preference, so entry 0 is the preferred ABI.
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    public static int getCPUKernalNumbers() {
        // Counts the processors available to the VM at this moment.
        return Runtime.getRuntime().availableProcessors();
    }

    public static boolean isNeon() {
        // Advanced SIMD is part of every 64-bit ARM processor, so arm64 ABIs skip reading cpuinfo.
        if (getPreferredCpuABI().startsWith("arm64")) {
            return true;
        }
        String features = readCpuInfo("Features");
        // 32-bit ARM kernels list "neon" in the Features line, arm64 kernels list "asimd".
        return features != null && (features.contains("neon") || features.contains("asimd"));
    }

    public static String getCPUModelName() {
        String name = readCpuInfo("Hardware");
        if (name == null) {
            name = readCpuInfo("model name");
        }
        // Falls back to Build.HARDWARE when cpuinfo has neither a Hardware nor a model name line.
        return name != null ? name : Build.HARDWARE;
    }

    /** Frequency in kHz of processor cpu: kind 0 current, 1 minimum, 2 maximum; 0 if unknown. */
    public static long getCPUKernelFrequency(int cpu, int kind) {
        // Any kind other than 0 or 1 reads the maximum; for example cpu 2 with kind 1 reads
        // /sys/devices/system/cpu/cpu2/cpufreq/cpuinfo_min_freq.
        String file = kind == 0 ? "scaling_cur_freq" : kind == 1 ? "cpuinfo_min_freq" : "cpuinfo_max_freq";
        String value = readFirstLine(new File("/sys/devices/system/cpu/cpu" + cpu + "/cpufreq/" + file));
        try {
            // A missing file and non-numeric content both yield 0.
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The GPU as the kernel names it, or "" when it does not tell. */
    public static String getGpuModel() {
        // Devices without this kernel file give "".
        String model = readFirstLine(new File("/sys/class/kgsl/kgsl-3d0/gpu_model"));
        return model == null ? "" : model.trim();
    }

    public static long getTotalMemorySizeInKB() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    // Strips every non-digit: "MemTotal:     3882048 kB" gives 3882048, already in
                    // kB.
                    return Long.parseLong(line.replaceAll("\\D+", ""));
                }
            }
        } catch (IOException | NumberFormatException ignored) {
            // unreadable: unknown
        }
        // Also reached when the file has no MemTotal line.
        return 0;
    }

    /** Available memory in MB. */
    public static long getAvailableMemory(Context context) {
        Context c = ctx(context);
        ActivityManager am = c == null ? null : (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // availMem is in bytes and integer division truncates, so 1,572,864,000 bytes gives 1500
        // MB.
        return info.availMem / (1024 * 1024);
    }

    /** High: 6 GB and 8 processors or more; Medium: 3 GB and 4 processors or more; else Low. */
    public static DeviceModelRank getDeviceModelRank() {
        // Example: MemTotal 7,800,000 kB is 7617 MB, and with 8 processors that is High since 7617
        // ≥ 6144; an unreadable meminfo gives 0 MB and so Low.
        long memMb = getTotalMemorySizeInKB() / 1024;
        int cores = getCPUKernalNumbers();
        if (memMb >= 6 * 1024 && cores >= 8) {
            return DeviceModelRank.High;
        }
        if (memMb >= 3 * 1024 && cores >= 4) {
            return DeviceModelRank.Medium;
        }
        return DeviceModelRank.Low;
    }

    private static String readCpuInfo(String key) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                // Keys are trimmed and compared without case because cpuinfo pads them with tabs
                // before the colon; colon > 0 skips lines with no key. The first match wins, so on
                // per-processor listings the first processor's value is used.
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(key)) {
                    return line.substring(colon + 1).trim();
                }
            }
        } catch (IOException ignored) {
            // unreadable: unknown
        }
        return null;
    }

    private static String readFirstLine(File file) {
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            // Only the first line is read; callers trim it.
            return reader.readLine();
        } catch (IOException e) {
            return null;
        }
    }
}
