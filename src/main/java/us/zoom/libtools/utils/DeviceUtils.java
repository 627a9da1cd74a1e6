package us.zoom.libtools.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

import us.zoom.core.helper.Logger2;
import us.zoom.core.helper.ResourceHelper;

/**
 * Facts about the device: its vendor ROM, its class and shell commands run on it.
 */
public class DeviceUtils {

    public static class CommandResult {
        public int result = -1;
        @Nullable
        public String successMsg;
        @Nullable
        public String errorMsg;
    }

    /**
     * Runs the command in a shell and collects its exit code and its standard and error output.
     */
    @NonNull
    public static CommandResult execCommand(@NonNull String command) {
        CommandResult commandResult = new CommandResult();
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[] {"sh", "-c", command});
            final Process running = process;
            final String[] errorOutput = new String[1];
            Thread errorReader = new Thread(() -> {
                try {
                    errorOutput[0] = readAll(new BufferedReader(new InputStreamReader(running.getErrorStream())));
                } catch (java.io.IOException e) {
                    errorOutput[0] = e.getMessage();
                }
            });
            errorReader.start();
            commandResult.successMsg = readAll(new BufferedReader(new InputStreamReader(process.getInputStream())));
            errorReader.join();
            commandResult.errorMsg = errorOutput[0];
            commandResult.result = process.waitFor();
        } catch (Exception e) {
            commandResult.errorMsg = e.getMessage();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return commandResult;
    }

    @NonNull
    private static String readAll(@NonNull BufferedReader reader) throws java.io.IOException {
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(line);
        }
        reader.close();
        return sb.toString();
    }

    /**
     * The MIUI version code (ro.miui.ui.version.code), or -1 on other ROMs.
     */
    public static int getMiuiVersion() {
        String code = getSystemProperty("ro.miui.ui.version.code");
        if (StringUtils.isEmptyOrNull(code)) {
            return -1;
        }
        try {
            return Integer.parseInt(code.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static boolean isMiui(@Nullable Context context) {
        return !StringUtils.isEmptyOrNull(getSystemProperty("ro.miui.ui.version.name"));
    }

    /**
     * Whether the monochrome small notification icon is shown as meant: MIUI draws the small icon
     * in colour, so there the fallback icon is used instead.
     */
    public static boolean isNotificationSmallIconSupported() {
        return !isMiui(null);
    }

    public static boolean isMeizu() {
        return "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isHuawei(@Nullable Context context) {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Whether the launcher ignores the BADGE_COUNT_UPDATE broadcast: the Huawei launcher, whose
     * badge is set through its own provider instead (NotificationUtils.updateLauncherBadge).
     */
    public static boolean isBadgeBroadcastUnsupported() {
        return isHuawei(null);
    }

    public static boolean isDebuggable() {
        Context context = ResourceHelper.getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * A device the system reports as low on RAM.
     */
    public static boolean isSlowDevice(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isLowRamDevice();
    }

    /**
     * Whether a file just picked by the user should be given a moment before it is read: taken to
     * be the devices the system reports as low on RAM, whose media provider lags behind the picker.
     */
    public static boolean shouldDelayFileRead(@Nullable Context context) {
        return isSlowDevice(context);
    }

    @SuppressLint("PrivateApi")
    @Nullable
    private static String getSystemProperty(@NonNull String key) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Whether the device's settings app has the notification filter page
     * (com.android.settings.Settings$NotificationFilterActivity).
     */
    public static boolean isNotificationFilterSupported(@NonNull Context context) {
        android.content.Intent intent = new android.content.Intent();
        intent.setComponent(new android.content.ComponentName("com.android.settings",
                "com.android.settings.Settings$NotificationFilterActivity"));
        return context.getPackageManager().resolveActivity(intent, 0) != null;
    }

    private static final String TAG = "DeviceUtils";
    private static volatile boolean deviceInfoChecked;
    private static volatile boolean cpuInfoChecked;
    private static volatile boolean memoryInfoChecked;

    /**
     * Writes the device's maker, model and Android version to the log, once per process unless force is set.
     */
    public static void checkDeviceInfo(@NonNull Context context, boolean force) {
        if (deviceInfoChecked && !force) {
            return;
        }
        Logger2.info(TAG, "device: %s %s, Android %s (API %d), debuggable=%b", Build.MANUFACTURER, Build.MODEL,
                Build.VERSION.RELEASE, Build.VERSION.SDK_INT,
                (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        deviceInfoChecked = true;
    }

    /**
     * Writes the processor count and ABIs to the log, once per process unless force is set.
     */
    public static void checkCpuInfo(@NonNull Context context, boolean force) {
        if (cpuInfoChecked && !force) {
            return;
        }
        Logger2.info(TAG, "cpu: %d cores, abis=%s", Runtime.getRuntime().availableProcessors(),
                String.join(",", Build.SUPPORTED_ABIS));
        cpuInfoChecked = true;
    }

    /**
     * Writes the device's total and available memory to the log, once per process unless force is set; throws
     * IllegalStateException while the activity manager is not available yet.
     */
    public static void checkMemoryInfo(@NonNull Context context, boolean force) {
        if (memoryInfoChecked && !force) {
            return;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            throw new IllegalStateException("no activity manager");
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        Logger2.info(TAG, "memory: total=%d MB, available=%d MB, low=%b, lowRamDevice=%b", info.totalMem >> 20,
                info.availMem >> 20, info.lowMemory, am.isLowRamDevice());
        memoryInfoChecked = true;
    }

    /**
     * Whether the status bar is drawn over the app's content when it shows full screen: on a display with a cutout.
     */
    public static boolean isStatusBarOverlaid() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }
        Context context = ResourceHelper.getContext();
        WindowManager wm = context == null ? null : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm != null && wm.getDefaultDisplay().getCutout() != null;
    }
}
