/*
 * Holds helpers that cancel notifications through NotificationManagerCompat using the application
 * context, plus the title and content holders passed to the builders. Both cancel methods do
 * nothing when there is no application context.
 */
package us.zoom.business.utils;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import us.zoom.libtools.ZmBaseApplication;

/** Notification helpers and the texts handed to the notification builders. */
public class NotificationUtils {

    /** A non-negative notification id for the given hash. */
    public static int getNotificationId(int hash) {
        // Masking with Integer.MAX_VALUE clears the sign bit. For example, -1 becomes 2147483647,
        // -2147483648 becomes 0, and non-negative hashes are unchanged.
        return hash & Integer.MAX_VALUE;
    }

    /** Cancels the notification posted under tag with id. */
    public static void cancelNotification(int id, @Nullable String tag) {
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) return;
        // This cancels only the notification whose tag and id both match; the same id posted under
        // another tag stays.
        NotificationManagerCompat.from(context).cancel(tag, id);
    }

    public static void cancelAllNotifications() {
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) return;
        NotificationManagerCompat.from(context).cancelAll();
    }

    /**
     * This is the read-only view of a notification's texts; both may be null.
     */
    public interface NotificationItem {
        @Nullable String getTitle();
        @Nullable String getContent();
    }

    public static class NotificationInfo implements NotificationItem {
        @Nullable private final String title;
        @Nullable private final String content;

        public NotificationInfo(@Nullable String title, @Nullable String content) {
            this.title = title;
            this.content = content;
        }

        @Nullable @Override public String getTitle() { return title; }
        @Nullable @Override public String getContent() { return content; }
    }

    /**
     * Adds nothing to NotificationInfo; it is the same pair under another type name.
     */
    public static class NotificationContent extends NotificationInfo {
        public NotificationContent(@Nullable String title, @Nullable String content) {
            super(title, content);
        }
    }
}
