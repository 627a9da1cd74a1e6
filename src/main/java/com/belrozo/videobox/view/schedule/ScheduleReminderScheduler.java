/*
 * Declares the reminder contract for scheduled meetings. It covers scheduling reminders for a list
 * of meeting items and adding, cancelling, clearing and dismissing them. It turns alarm intents,
 * action intents and WorkManager work into reminder handling, shows a reminder screen from a
 * ReminderModel and binds the meeting list view model. It also starts a meeting either by number
 * with audio and video flags or from a reminded item with a chosen option.
 */
package com.belrozo.videobox.view.schedule;

import android.content.Context;
import android.content.Intent;

import androidx.work.WorkerParameters;

import com.belrozo.videobox.confapp.meeting.premeeting.ReminderOption;
import com.belrozo.videobox.fragment.reminder.ReminderModel;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.belrozo.videobox.view.meetinglist.ZmMeetingListViewModel;

import java.util.List;

/**
 * 用于事件的提醒
 */
public interface ScheduleReminderScheduler {

    void startMeeting(Context context, long realNum, boolean audioOff, boolean videoOff);

    void scheduleReminders(List<ScheduledMeetingItem> list, Context context, boolean normalProcess);

    /**
     * Takes the real meeting number the reminder was scheduled for.
     */
    void cancelReminder(long triggerAt);

    void clearReminders();

    void addReminder(ScheduledMeetingItem scheduledMeetingItem);

    /**
     * Starts the reminded meeting with the given ReminderOption.
     */
    void startReminderMeeting(ScheduledMeetingItem scheduledMeetingItem, ReminderOption reminderOption);

    void handleReminderIntent(Context context, Intent intent);

    void doReminderWork(Context context, WorkerParameters workerParameters);

    void showReminderFragment(ReminderModel reminderModel, long nex, Context context);

    void bindMeetingListModel(ZmMeetingListViewModel viewModel);

    void dismissReminders();

    void onReminderAlarm(Context context, Intent intent);

    void onReminderAction(Context context, Intent intent);
}
