/*
 * Exposes reminder operations through one shared helper object that forwards each call to a single
 * static ScheduleReminderScheduler. getInstance creates that scheduler on its first call and
 * returns the helper, not the scheduler. Every forwarding method checks the scheduler for null
 * first, so calls made before getInstance has run do nothing.
 */
package com.belrozo.videobox.view.schedule;

import android.content.Context;
import android.content.Intent;

import androidx.work.WorkerParameters;

import com.belrozo.videobox.fragment.reminder.ReminderModel;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.belrozo.videobox.view.meetinglist.ZmMeetingListViewModel;

import us.zoom.core.helper.Logger2;

public class MeetingReminderHelper {
    public static final String REAL_NUMBER_KEY = "Meeting_Real_Number";
    private static final String LOG_TAG = "ZmMeetingReminderHelper";
    /**
     * Static, so every helper object shares it; null until getInstance first runs.
     */
    private static ScheduleReminderScheduler instance;
    private static final MeetingReminderHelper helper = new MeetingReminderHelper();

    public static MeetingReminderHelper getInstance() {
        if (instance == null) {
            // Once created, it is always a MeetingReminderHelper2.
            instance = new MeetingReminderHelper2();
        }
        // Returns the one static helper, so callers reach the scheduler only through the
        // forwarding methods below.
        return helper;
    }

    /**
     * A config change clears reminders through clearReminders, while clearReminder below calls
     * dismissReminders instead.
     */
    public void onReminderConfigChanged() {
        Logger2.log(LOG_TAG, ",onReminderConfigChanged");
        if (instance != null) {
            instance.clearReminders();
        }
    }

    public void clearReminder() {
        if (instance != null) {
            instance.dismissReminders();
        }
    }

    public void stopReminder(Context context, Intent intent) {
        Logger2.log(LOG_TAG, "stopReminder: ");
        if (instance != null) {
            instance.handleReminderIntent(context, intent);
        }
    }

    public void setMeetingListModel(ZmMeetingListViewModel viewModel) {
        if (instance != null) {
            instance.bindMeetingListModel(viewModel);
        }
    }

    /**
     * The context and alarm intent are passed through unchanged; reading the intent is left to the
     * scheduler.
     */
    public void showMeetingReminder(Context context, Intent intent) {
        Logger2.log(LOG_TAG, "showMeetingReminder: ");
        if (instance != null) {
            instance.onReminderAlarm(context, intent);
        }
    }

    public void onDoWork(Context context, WorkerParameters params) {
        Logger2.log(LOG_TAG, "onDoWork: ");
        if (instance != null) {
            instance.doReminderWork(context, params);
        }
    }

    /**
     * Cancels by the reminder time value, not by a meeting item.
     */
    public void removeReminderByItem(long reminderTime) {
        Logger2.log(LOG_TAG, "removeReminderByItem: ");
        if (instance != null) {
            instance.cancelReminder(reminderTime);
        }
    }

    public void addReminderByItem(ScheduledMeetingItem item) {
        Logger2.log(LOG_TAG, "addReminderByItem: ");
        if (instance != null) {
            instance.addReminder(item);
        }
    }

    public void goMeetingDetails(Context context, Intent intent) {
        Logger2.log(LOG_TAG, "goMeetingDetails: ");
        if (instance != null) {
            instance.onReminderAction(context, intent);
        }
    }

    /** Shows the model's reminder again once the delay (ms) has passed. */
    public void scheduleReminder(ReminderModel reminderModel, long delay, Context context) {
        Logger2.log(LOG_TAG, "scheduleReminder: ");
        if (instance != null) {
            instance.showReminderFragment(reminderModel, delay, context);
        }
    }
}
