package com.belrozo.videobox.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import us.zoom.component.blbase.blcore.notification.NotificationIds;
import us.zoom.business.utils.NotificationUtils;
import us.zoom.core.data.CCICallInfo;

public class NotificationMgr {
    private static final String DEFAULT_CHANNEL_ID = "zm_default_channel";
    private static final int CCI_INCOME_NOTIFICATION_ID = 61;

    @NonNull
    public static String getDefaultChannelId() {
        return DEFAULT_CHANNEL_ID;
    }

    /** Creates the app's notification channel (named after the app) if it does not exist yet. */
    public static void initNotificationChannels(@NonNull Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && manager.getNotificationChannel(DEFAULT_CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(DEFAULT_CHANNEL_ID,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    @NonNull
    public static NotificationCompat.Builder getNotificationBuilder(@NonNull Context context) {
        return getNotificationBuilder(context, false, false);
    }

    @NonNull
    public static NotificationCompat.Builder getNotificationBuilder(@NonNull Context context, boolean silent, boolean highPriority) {
        initNotificationChannels(context);
        return new NotificationCompat.Builder(context, DEFAULT_CHANNEL_ID).setSilent(silent)
                .setPriority(highPriority ? NotificationCompat.PRIORITY_HIGH : NotificationCompat.PRIORITY_DEFAULT);
    }

    /** Posts the incoming contact-center call as a high-priority call notification; false when notifications are off. */
    public static boolean showCCIIncomeNotification(@NonNull Context context, @NonNull CCICallInfo info) {
        if (!areNotificationsEnabled(context)) {
            return false;
        }
        NotificationManagerCompat.from(context).notify(CCI_INCOME_NOTIFICATION_ID, getNotificationBuilder(context, false, true)
                .setSmallIcon(context.getApplicationInfo().icon).setContentTitle(info.getFrom())
                .setCategory(NotificationCompat.CATEGORY_CALL).setOngoing(true).build());
        return true;
    }

    /**
     * Posts a new-fax notification with the item's title and text, one per session id (the
     * notification's tag); nothing when notifications are off.
     */
    public static void showFaxNotification(@NonNull Context context, @NonNull String sessionId, @NonNull NotificationUtils.NotificationItem item) {
        if (!areNotificationsEnabled(context)) {
            return;
        }
        NotificationManagerCompat.from(context).notify(sessionId, 0, getNotificationBuilder(context)
                .setSmallIcon(context.getApplicationInfo().icon).setContentTitle(item.getTitle())
                .setContentText(item.getContent()).setAutoCancel(true).build());
    }

    /**
     * Posts a contact-center notice (a missed call, going offline) with the given title and text
     * in the contact-center notification's place; nothing when notifications are off.
     */
    public static void showCciNotification(@NonNull Context context, @Nullable String title, @Nullable String content, boolean highPriority) {
        if (!areNotificationsEnabled(context)) {
            return;
        }
        NotificationManagerCompat.from(context).notify(CCI_INCOME_NOTIFICATION_ID, getNotificationBuilder(context, false, highPriority)
                .setSmallIcon(context.getApplicationInfo().icon).setContentTitle(title)
                .setContentText(content).setAutoCancel(true).build());
    }

    /**
     * Stands in for an activity start the system refuses while the app is in the background: posts, under the
     * tag nosId, the given notification, or else a high-priority one whose tap starts intent; nothing when
     * notifications are off.
     */
    public static void showStartActivityNotification(@NonNull Context context, @NonNull Intent intent,
            @Nullable String nosId, @Nullable Object notification) {
        if (!areNotificationsEnabled(context)) {
            return;
        }
        if (notification instanceof Notification) {
            NotificationManagerCompat.from(context).notify(nosId, 0, (Notification) notification);
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManagerCompat.from(context).notify(nosId, 0, getNotificationBuilder(context, false, true)
                .setSmallIcon(context.getApplicationInfo().icon).setContentIntent(contentIntent)
                .setAutoCancel(true).build());
    }

    public static void cancelCCIIncomeNotification(@NonNull Context context) {
        cancelNotification(context, CCI_INCOME_NOTIFICATION_ID);
    }

    /** Removes the ongoing meeting notification, posted by the meeting service under the base id. */
    public static void removeConfNotification(@NonNull Context context) {
        cancelNotification(context, NotificationIds.Companion.getBaseId());
    }

    public static boolean areNotificationsEnabled(@NonNull Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void cancelNotification(@NonNull Context context, int notificationId) {
        NotificationManagerCompat.from(context).cancel(notificationId);
    }

    public static void removeNotification(@NonNull Context context, int notificationId) {
        NotificationManagerCompat.from(context).cancel(notificationId);
    }

    public static void removeAllNotifications(@NonNull Context context) {
        NotificationManagerCompat.from(context).cancelAll();
    }

    public static boolean hasNotification(@NonNull Context context, int notificationId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return false;
        }
        for (StatusBarNotification notification : manager.getActiveNotifications()) {
            if (notification.getId() == notificationId) {
                return true;
            }
        }
        return false;
    }

    public static boolean isIgnoringBatteryOptimizations(@NonNull Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public static void openNotificationSettings(@Nullable Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }
}
