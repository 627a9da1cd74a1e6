/*
 * Finds the name of the current process and caches it in a static field. Sources are tried in
 * order: Application.getProcessName on API 28 and up, then the hidden
 * ActivityThread.currentProcessName through reflection, then a search of ActivityManager's running
 * processes for this pid. Each source returns an empty string when it cannot answer, which sends
 * the lookup on to the next one. Once a non-empty name is cached, later calls return it without
 * asking again.
 */
package us.zoom.zmdb.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.List;

public class ProcessNameUtils {
    private static String cachedProcessName;

    static {
        cachedProcessName = "";
    }
    /**
     * The context is used only by the last, ActivityManager-based fallback. If every source fails,
     * the empty result is cached, and the whole chain runs again on the next call.
     */
    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }
        cachedProcessName = getProcessNameByApplication();
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }
        cachedProcessName = getProcessNameByActivityThread();
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }
        cachedProcessName = getProcessNameByActivityManager(context);
        return cachedProcessName;
    }

    private static String getProcessNameByApplication() {
        final int sdk_int = Build.VERSION.SDK_INT;
        // Application.getProcessName exists only from API 28 (P), so older devices fall through to
        // the other sources.
        if (sdk_int >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return "";
    }
    private static String getProcessNameByActivityManager(Context context) {
        final int myPid = android.os.Process.myPid();
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            final List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            if (runningAppProcesses != null) {
                // Returns the first entry whose pid matches this process. A missing
                // ActivityManager or a null process list both give an empty string.
                for (final ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                    if (runningAppProcessInfo.pid == myPid) {
                        return runningAppProcessInfo.processName;
                    }
                }
            }
        }
        return "";
    }

    private static String getProcessNameByActivityThread() {
        Method declaredMethod;
        Object invoke;
        try {
            // Any failure here, such as the class or method being absent or access being refused,
            // is caught below and gives an empty string.
            declaredMethod = Class.forName("android.app.ActivityThread").getDeclaredMethod("currentProcessName", (Class<?>[]) null);
            declaredMethod.setAccessible(true);
            invoke = declaredMethod.invoke(null, (Object[]) null);
            // The instanceof test also rejects a null return, so only a real String is passed
            // back.
            if (invoke instanceof String) {
                return (String) invoke;
            }
        } catch (final Throwable t) {
        }
        return "";
    }
}
