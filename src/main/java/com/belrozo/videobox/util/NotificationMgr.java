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
import us.zoom.business.utils.NotificationContentUtils;
import us.zoom.business.utils.NotificationUtils;
import us.zoom.core.data.CCICallInfo;

public class NotificationMgr {
    private static final String DEFAULT_CHANNEL_ID = "zm_default_channel";
    private static final int CCI_INCOME_NOTIFICATION_ID = 61;
    private static final int OTP_NOTIFICATION_ID = 62;
    private static final int FRONTLINE_NOTIFICATION_ID = 63;
    private static final int PICKUP_GROUP_NOTIFICATION_ID = 64;
    private static final int VOICEMAIL_NOTIFICATION_ID = 65;
    private static final int CLIENT_ON_HOLD_NOTIFICATION_ID = 66;
    private static final int CHAT_MESSAGE_NOTIFICATION_ID = 67;
    private static final int CHAT_REMINDER_NOTIFICATION_ID = 68;
    private static final int CHAT_FALLBACK_NOTIFICATION_ID = 69;
    /** The meeting reminder's notification; its callers cancel it under this id before posting again. */
    private static final int MEETING_REMINDER_NOTIFICATION_ID = 20;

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

    /**
     * Posts the ongoing meeting notification under the meeting service's base id (the one removeConfNotification
     * cancels), with the service's title, text and icon; nothing when notifications are off.
     */
    public static void showConfNotification(@NonNull Context context) {
        if (!areNotificationsEnabled(context)) {
            return;
        }
        NotificationManagerCompat.from(context).notify(NotificationIds.Companion.getBaseId(), getNotificationBuilder(context, true, false)
                .setSmallIcon(us.zoom.videomeetings.R.drawable.meeting_notification_icon)
                .setContentTitle(context.getString(us.zoom.videomeetings.R.string.zm_app_name_in_app_675433))
                .setContentText(context.getString(us.zoom.videomeetings.R.string.zm_msg_conf_in_progress))
                .setOngoing(true).build());
    }

    /** The app's launch intent (nothing else to open), with the given extras; null when the app has none. */
    @Nullable
    private static PendingIntent getLaunchPendingIntent(@NonNull Context context, int requestCode, @Nullable android.os.Bundle extras) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return null;
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        return PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Posts the one-time sign-in code a sign-in elsewhere asks for: who asks (from), the code, and the
     * requesting device's OS, browser and location with the request time; nothing when notifications are off.
     */
    public static void showOTPNotification(@NonNull Context context, @Nullable String os, @Nullable String browser,
            @Nullable String location, @Nullable Long operateTime, @Nullable String code, @Nullable String from) {
        if (!areNotificationsEnabled(context)) {
            return;
        }
        String time = android.text.format.DateUtils.formatDateTime(context, operateTime == null ? 0L : operateTime,
                android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_SHOW_TIME);
        String content = context.getString(us.zoom.videomeetings.R.string.zm_otp_notification_content_e,
                code == null ? "" : code, os == null ? "" : os, browser == null ? "" : browser,
                location == null ? "" : location, time);
        NotificationManagerCompat.from(context).notify(OTP_NOTIFICATION_ID, getNotificationBuilder(context, false, true)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getString(us.zoom.videomeetings.R.string.zm_otp_notification_title_e, from == null ? "" : from))
                .setContentText(content).setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setAutoCancel(true).build());
    }

    /**
     * Posts a frontline (shift) notification with its title and text, with sound or silent; a tap opens
     * the app with the frontline page's parameters (jsonParam) and its target page.
     */
    public static void showFrontlineNotification(@NonNull Context context, boolean hasSound, @Nullable String title,
            @Nullable String subtitle, @Nullable String jsonParam, @Nullable String targetPage) {
        if (!areNotificationsEnabled(context)) {
            return;
        }
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString("jsonParam", jsonParam);
        extras.putString("targetPage", targetPage);
        NotificationManagerCompat.from(context).notify(FRONTLINE_NOTIFICATION_ID, getNotificationBuilder(context, !hasSound, false)
                .setSmallIcon(context.getApplicationInfo().icon).setContentTitle(title).setContentText(subtitle)
                .setContentIntent(getLaunchPendingIntent(context, FRONTLINE_NOTIFICATION_ID, extras))
                .setAutoCancel(true).build());
    }

    /** Posts a call ringing in the user's pickup group (title: who is called, text: the caller) as a call notification. */
    public static void showPickupGroupNotification(@NonNull Context context, @NonNull NotificationUtils.NotificationInfo info) {
        if (!areNotificationsEnabled(context)) {
            return;
        }
        NotificationManagerCompat.from(context).notify(PICKUP_GROUP_NOTIFICATION_ID, getNotificationBuilder(context, false, true)
                .setSmallIcon(context.getApplicationInfo().icon).setContentTitle(info.getTitle())
                .setContentText(info.getContent()).setCategory(NotificationCompat.CATEGORY_CALL)
                .setContentIntent(getLaunchPendingIntent(context, PICKUP_GROUP_NOTIFICATION_ID, null))
                .setAutoCancel(true).build());
    }

    /**
     * Posts the new-voicemail notification: title the sender with the unread count, text the contact's
     * second line, and the unread count as the notification's number.
     */
    public static void showVoiceMailNotification(@NonNull Context context, int badgeCount, @Nullable String title,
            @NonNull NotificationUtils.NotificationInfo contactInfo) {
        if (!areNotificationsEnabled(context)) {
            return;
        }
        NotificationManagerCompat.from(context).notify(VOICEMAIL_NOTIFICATION_ID, getNotificationBuilder(context)
                .setSmallIcon(context.getApplicationInfo().icon).setContentTitle(title)
                .setContentText(contactInfo.getContent()).setNumber(badgeCount)
                .setContentIntent(getLaunchPendingIntent(context, VOICEMAIL_NOTIFICATION_ID, null))
                .setAutoCancel(true).build());
    }


    /** Tells a host that participants wait on hold, naming them; nothing without names or with notifications off. */
    public static void showClientOnHoldNotification(@NonNull Context context, @Nullable java.util.List<com.belrozo.videobox.confapp.CmmUser> onHoldUsers) {
        if (onHoldUsers == null || onHoldUsers.isEmpty() || !areNotificationsEnabled(context)) {
            return;
        }
        StringBuilder names = new StringBuilder();
        for (com.belrozo.videobox.confapp.CmmUser user : onHoldUsers) {
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(user.getScreenName());
        }
        NotificationManagerCompat.from(context).notify(CLIENT_ON_HOLD_NOTIFICATION_ID, getNotificationBuilder(context, false, true)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentText(context.getString(us.zoom.videomeetings.R.string.zm_notification_users_on_hold, names.toString()))
                .setAutoCancel(true).build());
    }

    /** Takes away the notification of participants waiting to join (showClientOnHoldNotification). */
    public static void cancelUserJoinWaitingNotification(@NonNull Context context) {
        cancelNotification(context, CLIENT_ON_HOLD_NOTIFICATION_ID);
    }

    /**
     * Posts the reminder of a scheduled meeting: the title (the meeting's topic when none is given) and
     * its start time; a tap opens the app. Nothing when notifications are off.
     */
    public static void showMeetingReminderNotification(@NonNull Context context, @Nullable String title,
            @NonNull MeetingReminderContent model) {
        if (!areNotificationsEnabled(context)) {
            return;
        }
        String time = android.text.format.DateUtils.formatDateTime(context, model.getReallyStartTime(),
                android.text.format.DateUtils.FORMAT_SHOW_TIME);
        NotificationManagerCompat.from(context).notify(MEETING_REMINDER_NOTIFICATION_ID, getNotificationBuilder(context, false, true)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title != null ? title : model.getMeetingTopic())
                .setContentText(context.getString(us.zoom.videomeetings.R.string.zm_meeting_reminder_notification_content_e, time))
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setContentIntent(getLaunchPendingIntent(context, MEETING_REMINDER_NOTIFICATION_ID, null))
                .setAutoCancel(true).build());
    }

    /** The user came back from the notification settings opened to restore them: the app's channels are set up again. */
    public static void onNotificationSettingClosed(@Nullable Activity activity) {
        if (activity == null) {
            return;
        }
        initNotificationChannels(activity);
    }

    /**
     * The texts of a chat message's notification: the sender as title (the app's name when empty), the
     * message as body, or the request's note for a contact request that has one.
     */
    @NonNull
    public static NotificationContentUtils.Contents createMessageContents(@NonNull Context context, int notificationType,
            @Nullable String senderName, @Nullable String message, int messageType, @Nullable String sessionId,
            boolean addContact, @Nullable String note) {
        String title = android.text.TextUtils.isEmpty(senderName)
                ? context.getApplicationInfo().loadLabel(context.getPackageManager()).toString() : senderName;
        String body = addContact && !android.text.TextUtils.isEmpty(note) ? note : message;
        return new NotificationContentUtils.Contents(title, body);
    }

    /**
     * Posts a chat message (one notification per session, the session id as its tag); a tap opens the
     * app with the session and the message's ids. Nothing when notifications are off.
     */
    public static void showMessageNotification(@NonNull Context context, boolean hasSound, int badgeCount,
            @Nullable String groupId, @Nullable String sessionId, @Nullable String messageId, long messageTime,
            @Nullable String threadId, long threadTime, @NonNull NotificationContentUtils.Contents contents,
            boolean addContact) {
        if (!areNotificationsEnabled(context)) {
            return;
        }
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString("sessionId", sessionId);
        extras.putString("messageId", messageId);
        extras.putLong("messageTime", messageTime);
        extras.putString("threadId", threadId);
        extras.putLong("threadTime", threadTime);
        extras.putBoolean("addContact", addContact);
        NotificationCompat.Builder builder = getNotificationBuilder(context, !hasSound, true)
                .setSmallIcon(context.getApplicationInfo().icon).setContentTitle(contents.getTitle())
                .setContentText(contents.getMessage()).setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setContentIntent(getLaunchPendingIntent(context, String.valueOf(sessionId).hashCode(), extras))
                .setAutoCancel(true);
        if (badgeCount > 0) {
            builder.setNumber(badgeCount);
        }
        NotificationManagerCompat.from(context).notify(sessionId, CHAT_MESSAGE_NOTIFICATION_ID, builder.build());
    }

    /** Posts the reminder of a chat message I asked to be reminded of; a tap opens the app at that message. */
    public static void showReminderNotification(@NonNull Context context, boolean hasSound, int badgeCount,
            @Nullable String sessionId, @NonNull NotificationContentUtils.Contents contents,
            @NonNull us.zoom.zmsg.model.SessionMessageId messageId) {
        if (!areNotificationsEnabled(context)) {
            return;
        }
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString("sessionId", sessionId);
        extras.putLong("messageTime", messageId.getTime());
        NotificationCompat.Builder builder = getNotificationBuilder(context, !hasSound, true)
                .setSmallIcon(context.getApplicationInfo().icon).setContentTitle(contents.getTitle())
                .setContentText(contents.getMessage()).setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setContentIntent(getLaunchPendingIntent(context, (sessionId + ":" + messageId.getTime()).hashCode(), extras))
                .setAutoCancel(true);
        if (badgeCount > 0) {
            builder.setNumber(badgeCount);
        }
        NotificationManagerCompat.from(context).notify(sessionId + ":" + messageId.getTime(),
                CHAT_REMINDER_NOTIFICATION_ID, builder.build());
    }

    /** Posts a plain "new messages" notification when a chat push cannot be shown itself. */
    public static void showFallbackNotification(@NonNull Context context, int badgeCount) {
        if (!areNotificationsEnabled(context)) {
            return;
        }
        NotificationCompat.Builder builder = getNotificationBuilder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(context.getString(us.zoom.videomeetings.R.string.zm_mm_lbl_new_message_14491))
                .setContentIntent(getLaunchPendingIntent(context, CHAT_FALLBACK_NOTIFICATION_ID, null))
                .setAutoCancel(true);
        if (badgeCount > 0) {
            builder.setNumber(badgeCount);
        }
        NotificationManagerCompat.from(context).notify(CHAT_FALLBACK_NOTIFICATION_ID, builder.build());
    }
}
