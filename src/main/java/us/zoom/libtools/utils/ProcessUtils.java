/*
 * Finds the name of the running process and the importance of the app's main process.
 * getCurrentProcessName tries up to three sources in order: Application.getProcessName when
 * isAtLeastP, then the running-process list matched by pid, then reflection on ActivityThread on
 * older versions. It stores what it finds in a static field and never returns null, because the
 * result passes through safeString. getImportance scans the running processes for one named
 * exactly after the package.
 */
package us.zoom.libtools.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import java.lang.reflect.Method;
import java.util.List;

import us.zoom.core.helper.Logger2;

public class ProcessUtils {
    private static final String TAG = "ZmProcessUtils";

    /**
     * Shared between calls. On P and later it is overwritten each time; before P, a name found
     * earlier skips every later lookup.
     */
    private static String currentProcessName;

    public static String getCurrentProcessName(Context context) {
        if (ZmOsUtils.isAtLeastP()) {
            currentProcessName = Application.getProcessName();
        }

        if (StringUtils.isEmptyOrNull(currentProcessName)) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                try {
                    List<ActivityManager.RunningAppProcessInfo> runningAppProcesseInfos = am.getRunningAppProcesses();
                    if (runningAppProcesseInfos != null && runningAppProcesseInfos.size() > 0) {
                        // The process is matched by pid, and the first match is stored and
                        // returned at once.
                        int pid = android.os.Process.myPid();
                        for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesseInfos) {
                            if (processInfo.pid == pid) {
                                currentProcessName = processInfo.processName;
                                return StringUtils.safeString(currentProcessName);
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger2.e(TAG, "getCurrentProcessName method1 exception: " + e.getMessage());
                }
            }
        }

        // The reflective lookup runs only before P and only if the earlier steps left the name
        // empty. A failure is logged and leaves the result as safeString of the empty or null
        // field.
        if (StringUtils.isEmptyOrNull(currentProcessName) && !ZmOsUtils.isAtLeastP()) {
            try {
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                @SuppressWarnings("JavaReflectionMemberAccess") Method m = activityThread.getDeclaredMethod("currentProcessName");
                currentProcessName = (String) m.invoke(null);
            } catch (Exception e) {
                Logger2.debug(TAG, "getCurrentProcessName reflection fails: " + e.getMessage());
            }
        }

        return StringUtils.safeString(currentProcessName);
    }

    /**
     * Only a process named exactly after the package matches, so a separate process such as
     * "pkg:push" does not. The result is -1 for a null context, a missing manager, a null list or
     * no match.
     */
    public static int getImportance(Context context) {
        if (context != null) {
            Object servicesObj = context.getSystemService(Context.ACTIVITY_SERVICE);
            if (servicesObj instanceof ActivityManager) {
                List<ActivityManager.RunningAppProcessInfo> appProcessInfoList = ((ActivityManager) servicesObj).getRunningAppProcesses();
                if (appProcessInfoList == null) {
                    return -1;
                }
                for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfoList) {
                    if (appProcessInfo.processName.equals(context.getPackageName())) {
                        return appProcessInfo.importance;
                    }
                }
            }
        }
        return -1;
    }
}
