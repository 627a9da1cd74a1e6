/*
 * Notification helpers: launcher badge counts by three routes, checks of the full-screen-intent
 * permission and of active notifications by id, and an intent to the app's notification settings.
 * updateBadgeCount chooses the route. When DeviceUtils.isMiui is true it uses reflection to attach
 * the count to the notification itself; otherwise it sends the badge broadcast and tries
 * updateLauncherBadge only when the broadcast is reported unsupported. OS release checks (M, O, U)
 * gate the platform APIs used.
 */
package us.zoom.uicommon.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationManagerCompat;

import java.lang.reflect.Field;

import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.DeviceUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.uicommon.activity.ZMActivity;

public class NotificationUtils {

    public static boolean updateBadgeCount(Context context, Notification notification, int count) {
        try {
            if (DeviceUtils.isMiui(context) && notification != null) {
                // field is declared outside the try so finally can reset accessibility on
                // whichever field was looked up last.
                Field field = null;
                Class<?> zMiuiNotification = Class.forName("android.app.MiuiNotification");
                Object miuiNotification = zMiuiNotification.newInstance();
                try {
                    field = miuiNotification.getClass().getDeclaredField("messageCount");
                    field.setAccessible(true);
                    // The count is set on the reflected object's messageCount, and that object is
                    // then set as the notification's extraNotification.
                    field.set(miuiNotification, count);
                    field = notification.getClass().getField("extraNotification");
                    field.set(notification, miuiNotification);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (field != null) {
                        field.setAccessible(false);
                    }
                }
                // A failure while setting the fields is only printed and true is still returned;
                // false comes only when loading or instantiating the class fails, caught by the
                // outer handler.
                return true;
            } else {
                // The result of updateLauncherBadge is ignored, so this branch returns true even
                // when neither route applied.
                if (!sendBadgeBroadcast(context, count)) {
                    updateLauncherBadge(context, count);
                }
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 更新华为桌面角标
     */
    public static boolean updateLauncherBadge(Context context, int count) {

        boolean b = DeviceUtils.isHuawei(context);
        if (!b) {
            return false;
        }

        // 应用在前台时不更新非零角标
        ZMActivity zm = ZMActivity.getFrontActivity();
        boolean isActive = zm != null && zm.isActive();

        // A non-zero count is skipped while the front activity is active, but zero still goes
        // through so the badge can be cleared, e.g. count 3 with an active front activity returns
        // false, while count 0 updates.
        if (count > 0 && isActive) {
            return false;
        }

        try {
            // The bundle names this package, the launcher activity class and the count, and goes
            // to the launcher's content provider with the change_badge method; any exception, such
            // as an unknown provider, yields false.
            Bundle localBundle = new Bundle();
            localBundle.putString("package", context.getPackageName());
            localBundle.putString("class", "com.belrozo.videobox.LauncherActivity");
            localBundle.putInt("badgenumber", count);
            context.getContentResolver()
                    .call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge",
                            null, localBundle);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 发送桌面角标更新广播
     */
    public static boolean sendBadgeBroadcast(Context context, int count) {
        if (DeviceUtils.isBadgeBroadcastUnsupported()) {
            return false;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", "com.belrozo.videobox.LauncherActivity");
        ActivityUtils.sendBroadcast(context, intent);
        // True means only that the broadcast was sent, not that any receiver applied it.
        return true;
    }

    /**
     * U 版本及以后检查是否允许全屏通知
     */
    public static boolean canUseFullScreenIntent2(Context context) {
        // Defaults to true for a null context and on releases before U, where this permission
        // check does not exist.
        boolean can = true;
        if (context == null) {
            return can;
        }
        if (ZmOsUtils.isAtLeastU()) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            can = nm.canUseFullScreenIntent();
        }
        return can;
    }

    public static boolean hasActiveNotification(Context context, int id) {
        if (context == null) {
            return false;
        }
        // getActiveNotifications needs release M, so earlier releases always return false; only
        // the id is compared, so a notification with a matching id matches whatever its tag.
        if (ZmOsUtils.isAtLeastM()) {
            try {
                NotificationManager nm = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                if (nm != null) {
                    StatusBarNotification[] statusBarNotifications = nm.getActiveNotifications();
                    for (StatusBarNotification notification : statusBarNotifications) {
                        if (notification.getId() == id) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while querying counts as no active notification.
                return false;
            }
        }
        return false;
    }

    public static boolean areNotificationsEnabled2(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void openNotificationSettings(Activity activity) {
        if (activity == null)
            return;
        Intent localIntent = new Intent();
        localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        // From release O the settings screen reads the package from the standard extra; older
        // releases get the package and uid under the legacy keys.
        if (ZmOsUtils.isAtLeastO()) {
            localIntent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
        } else {
            localIntent.putExtra("app_package", activity.getPackageName());
            localIntent.putExtra("app_uid", activity.getApplicationInfo().uid);
        }
        ActivityLauncher.startActivity(activity, localIntent);
    }

}
