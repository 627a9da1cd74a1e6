/*
 * Builds the meeting notification from values the SDK's caller stored in PreferenceUtil and puts
 * the given service in the foreground with it. showConfNotificationForSDK reads the show flag,
 * channel id, priority and category on each call, so a changed preference takes effect on the next
 * call. It returns without calling startForeground when the notification is turned off or, from
 * Android O on, when no NotificationManager is found.
 */
package com.belrozo.videobox.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.sdk.CustomizedNotificationData;
import us.zoom.videomeetings.R;

/**
 * The meeting notification of the SDK's meeting service, built from the options the SDK's caller set through
 * MeetingSettingsHelper (shown or hidden, channel id, priority, category).
 */
public class SDKNotificationMgr {
    /**
     * Every call passes this same id to startForeground, so a repeated call replaces the posted
     * notification rather than adding a second one.
     */
    private static final int NOTIFICATION_ID = 4;
    private static final String DEFAULT_CHANNEL_ID = "zoom_sdk_conf_notification_channel_id";
    private static final SDKNotificationMgr INSTANCE = new SDKNotificationMgr();

    private static CustomizedNotificationData customizedNotificationData;
    private SDKNotificationListener listener;

    public static SDKNotificationMgr getInstance() {
        return INSTANCE;
    }

    public void setListener(SDKNotificationListener listener) {
        this.listener = listener;
    }

    public static void setCustomizedNotificationData(CustomizedNotificationData data) {
        customizedNotificationData = data;
    }

    /** Puts the service in the foreground with the meeting notification, unless the caller hid it. */
    public static void showConfNotificationForSDK(Service service, boolean ongoing, int foregroundServiceType) {
        // A missing preference counts as true, so the notification shows unless the caller stored
        // false.
        if (!PreferenceUtil.readBooleanValue("sdk_enable_conf_notification", true)) {
            return;
        }
        String channelId = PreferenceUtil.readStringValue("sdk_conf_notification_channel_id", null);
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) service.getSystemService(Service.NOTIFICATION_SERVICE);
            if (manager == null) {
                return;
            }
            // A null or empty stored id falls back to DEFAULT_CHANNEL_ID. Before Android O the
            // stored id is read but not used.
            if (channelId == null || channelId.isEmpty()) {
                channelId = DEFAULT_CHANNEL_ID;
            }
            // A channel that already exists, whether the caller made it or an earlier call did,
            // keeps its own name and importance. Only a missing channel is created, at low
            // importance.
            if (manager.getNotificationChannel(channelId) == null) {
                manager.createNotificationChannel(new NotificationChannel(channelId,
                        service.getString(R.string.zm_service_notification_channel_name_43235), NotificationManager.IMPORTANCE_LOW));
            }
            builder = new NotificationCompat.Builder(service, channelId);
        } else {
            builder = new NotificationCompat.Builder(service);
        }
        // The priority defaults to PRIORITY_DEFAULT. From Android O the channel's importance, not
        // this priority, sets how the notification is shown.
        builder.setWhen(0L).setAutoCancel(false).setOngoing(ongoing).setOnlyAlertOnce(true)
                .setContentTitle(service.getString(R.string.zm_app_name_in_app_675433))
                .setContentText(service.getString(R.string.zm_msg_conf_in_progress))
                .setSmallIcon(R.drawable.meeting_notification_icon)
                .setPriority(PreferenceUtil.readIntValue("sdk_meeting_notification_priority", NotificationCompat.PRIORITY_DEFAULT));
        String category = PreferenceUtil.readStringValue("sdk_conf_notification_category", null);
        if (category != null && !category.isEmpty()) {
            builder.setCategory(category);
        }
        Notification notification = builder.build();
        // The three-argument startForeground exists only from Android Q, so older versions drop
        // foregroundServiceType.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            service.startForeground(NOTIFICATION_ID, notification, foregroundServiceType);
        } else {
            service.startForeground(NOTIFICATION_ID, notification);
        }
    }
}
