/*
 * Marks a push payload as an offline calendar reminder by adding a marker value under the calendar
 * reminder key. The context argument is not used.
 */
package com.belrozo.videobox.meetingreminder;

import android.content.Context;

import java.util.Map;

import us.zoom.core.helper.Logger2;

public class CalendarReminderNotifier {

    private static final String TAG = "ZmCalendarReminderNotificationCore";

    /**
     * 离线日历提醒
     */
    public static void onOfflineReminder(Context context, final Map<String, String> newPayload) {
        Logger2.error(TAG, "offline begin");
        // newPayload must be non-null and mutable for put to succeed.
        newPayload.put(CalendarReminderKeys.KEY_CALENDAR_REMINDER, ";");
    }

    public interface CalendarReminderKeys {
        //离线日历提醒type
        String KEY_CALENDAR_REMINDER = "calendarReminder";
    }
}
