/*
 * Starts an explicitly targeted Service, choosing between a foreground and a regular start and
 * tagging the Intent with extras that tell the service which path was taken and whether this is a
 * restart. startService is the common entry and passes isRecreate as false.
 */
package us.zoom.libtools.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import us.zoom.core.helper.Logger2;

public class ServiceUtils {

    public static final String TAG = "ZmServiceUtils";

    // 标记是否以 ForegroundService 的方式启动
    public static final String EXTRA_FOREGROUND = "isStartForegroundService";

    // 标记服务是否为重新拉起
    public static final String EXTRA_RECREATE = "isRecreate";

    public static void startService(Context context, Intent intent, boolean isImportant, boolean isFromActivity) {
        startServiceSafely(context, intent, isImportant, isFromActivity, false);
    }

    public static void startServiceSafely(Context context, Intent intent, boolean isImportant,
                                          boolean isFromActivity, boolean isRecreate) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            // Intents without a component are dropped silently.
            return;
        }

        Logger2.info(ServiceUtils.class.getName(), "startService service=%s isBackground=%b isRecreate=%b",
                component.getClassName(), isImportant, isRecreate);
        try {
            // On Android O and later, important or recreated starts use startForegroundService,
            // which obliges the started service to call startForeground promptly.
            if (ZmOsUtils.isAtLeastO() && (isImportant || isRecreate)) {
                intent.putExtra(EXTRA_FOREGROUND, true);
                intent.putExtra(EXTRA_RECREATE, isRecreate);
                context.startForegroundService(intent);
                Logger2.warn(TAG, "startForegroundService: CURRENT_SERVICE=" + intent.toString());
            } else {
                // EXTRA_RECREATE is not set on this path, so the service sees its default for that
                // key.
                intent.putExtra(EXTRA_FOREGROUND, false);
                context.startService(intent);
                Logger2.warn(ServiceUtils.class.getName(), "startService: CURRENT_SERVICE=" + intent.toString());
            }
        } catch (Exception e) {
            // Start failures are logged and not rethrown.
            Logger2.warn(ServiceUtils.class.getName(), e, "startService exception");
        }
    }
}
