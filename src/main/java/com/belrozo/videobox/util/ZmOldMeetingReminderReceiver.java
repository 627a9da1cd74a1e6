/*
 * Broadcast receiver that routes three reminder actions to the MeetingReminderHelper singleton:
 * show a reminder, stop it, or open meeting details and then stop it. Every broadcast is logged
 * with its action and receiver instance before validation, and actions matching none of the three
 * are ignored without any effect.
 */
package com.belrozo.videobox.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belrozo.videobox.view.schedule.MeetingReminderHelper;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;

public class ZmOldMeetingReminderReceiver extends BroadcastReceiver {
    private final static String TAG = "ZmOldMeetingReminderReceiver";
    /**
     * Public so code building intents or intent filters can reference the same action strings this
     * receiver compares against.
     */
    public static final String ACTION_MEETING_REMINDER ="us.zoom.videomeetings.intent.action.MEETING_REMINDER";
    public static final String ACTION_MEETING_REMINDER_CANCEL ="us.zoom.videomeetings.intent.action.MEETING_REMINDER_CANCEL";
    public static final String ACTION_MEETING_REMINDER_OPEN ="us.zoom.videomeetings.intent.action.MEETING_REMINDER_OPEN";

    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        Logger2.e(TAG,"action=="+action+" receiver=="+this);
        // A null context or an action that StringUtils reports empty or null ends handling here,
        // after the log line has already been written.
        if (context == null || StringUtils.isEmptyOrNull(action)) {
            return;
        }
        // Exact, case-sensitive string comparison; each action maps to one branch and only the
        // first match runs.
        if (action.equals(ACTION_MEETING_REMINDER)) {
            Logger2.e(TAG,",ACTION_MEETING_REMINDER");
            MeetingReminderHelper.getInstance().showMeetingReminder(context,intent);
        } else if (action.equals(ACTION_MEETING_REMINDER_CANCEL)) {
            Logger2.e(TAG,",ACTION_MEETING_REMINDER_CANCEL");
            MeetingReminderHelper.getInstance().stopReminder(context,intent);
        } else if (action.equals(ACTION_MEETING_REMINDER_OPEN)) {
            Logger2.e(TAG,",ACTION_MEETING_REMINDER_OPEN");
            // Details are opened first and the reminder is stopped afterwards, both calls
            // receiving the same context and intent.
            MeetingReminderHelper.getInstance().goMeetingDetails(context,intent);
            MeetingReminderHelper.getInstance().stopReminder(context,intent);
        }
    }
}
