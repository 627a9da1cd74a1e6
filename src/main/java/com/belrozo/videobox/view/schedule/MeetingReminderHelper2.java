/*
 * Schedules meeting reminders as delayed WorkManager one-time jobs, each tagged with the decimal
 * real meeting number. reminderIntentMap records the start time of every tracked meeting;
 * addReminder stops once five are tracked and skips meetings whose start time is unchanged. The
 * job's input data reaches doReminderWork, which either shows a reminder notification or opens the
 * auto-call screen, then drops that meeting from the map. It then refills from the bound list view
 * model, so a new reminder takes the freed slot. Turning both reminder features off, or passing an
 * empty meeting list, cancels the tracked jobs and clears the map and view model.
 */
package com.belrozo.videobox.view.schedule;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.belrozo.videobox.IMActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.meeting.premeeting.ReminderOption;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMSwitchCallConfIntentWrapper;
import com.belrozo.videobox.conference.helper.ConfLayoutHelper;
import com.belrozo.videobox.fragment.ZmSelectMeetingReminderFragment;
import com.belrozo.videobox.fragment.reminder.AutoCallHelper;
import com.belrozo.videobox.fragment.reminder.AutoCallMeActivity;
import com.belrozo.videobox.fragment.reminder.ReminderModel;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.util.NotificationMgr;
import com.belrozo.videobox.utils.meeting.MeetingCallerInfoUtil;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.belrozo.videobox.view.meetinglist.ZmMeetingListViewModel;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;

public class MeetingReminderHelper2 implements ScheduleReminderScheduler {
    private static final String TAG = "ZmNewMeetingReminderHelper";

    public static final String SWITCH_CALL_BACK_OPTION_KEY = "ARG_SWITCH_CALL_BACK_REMINDER_OPTION";

    // meeting number -> meeting start time
    private Map<Long, Long> reminderIntentMap;
    /**
     * Source of the meeting list used by clearReminders and by the refill after a reminder fires;
     * null means no refill happens.
     */
    private ZmMeetingListViewModel listViewModel;
    //每次只提醒五个会议
    private final static int MAX_REMINDER_COUNT = 5;

    public MeetingReminderHelper2() {

    }

    /**
     * Returns null if WorkManager.getInstance throws; every caller then skips its WorkManager
     * work.
     */
    @Nullable
    private WorkManager getWorkManager(Context context) {
        WorkManager workManager = null;
        try {
            workManager = WorkManager.getInstance(context);
        } catch (Exception e) {
            Logger2.debug(TAG, ",getWorkMangerInstance e msg " + e.getMessage());
        }

        return workManager;
    }

    @Override
    public void bindMeetingListModel(ZmMeetingListViewModel listViewModel) {
        this.listViewModel = listViewModel;
    }

    @Override
    public void dismissReminders() {
        listViewModel = null;
    }

    private void clearWorkManager(@NonNull Context context) {
        if (reminderIntentMap == null || context == null) {
            return;
        }
        WorkManager workManager = getWorkManager(context);
        if (workManager == null) {
            return;
        }

        // Only cancels jobs; emptying the map is left to the caller.
        for (Map.Entry<Long, Long> longLongEntry : reminderIntentMap.entrySet()) {

            if (longLongEntry == null) {
                continue;
            }
            Logger2.debug(TAG, ",clearWorkManger longLongEntry.getKey() ==" + longLongEntry.getKey() +
                    ",longLongEntry.getValue()==" + longLongEntry.getValue());
            Long meetingNumber = longLongEntry.getKey();
            if (meetingNumber == null) {
                continue;
            }
            // The tag is the decimal meeting number, the same tag showReminderFragment adds.
            workManager.cancelAllWorkByTag(String.valueOf(meetingNumber));
        }
    }


    /**
     * Full teardown: cancels tracked jobs, drops the map (showReminderFragment recreates it),
     * detaches the view model and removes notification 20.
     */
    public void clearMeetingReminder(Context context) {
        Logger2.debug(TAG, ",clearMeetingReminder context==" + context);
        if (reminderIntentMap != null) {
            clearWorkManager(context);
            reminderIntentMap.clear();
            reminderIntentMap = null;
        }
        listViewModel = null;
        NotificationMgr.cancelNotification(context, 20);
    }

    @Override
    public void clearReminders() {
        Logger2.debug(TAG, ",onReminderConfigChanged");
        // With both features off, this tears everything down. Otherwise it rebuilds every reminder
        // from the bound list with a reset, and does nothing if no view model is bound.
        if (!MeetingUtils.isMeetingReminderEnabled() && !AutoCallHelper.isAutoCallFeatureOpen()) {
            clearMeetingReminder(VideoBoxApplication.getNonNullInstance().getApplicationContext());
        } else {
            if (listViewModel != null) {
                scheduleReminders(
                        listViewModel.getMeetingList(),
                        VideoBoxApplication.getNonNullInstance().getApplicationContext(),
                        true
                );
            }
        }
    }

    @Override
    public void scheduleReminders(List<ScheduledMeetingItem> itemList, Context context, boolean needReset) {
        Logger2.debug(TAG, ",refreshReminderList needReset==" + needReset);
        if (context == null) {
            return;
        }
        if (itemList == null || itemList.isEmpty()) {
            clearMeetingReminder(context);
            return;
        }
        if (!MeetingUtils.isMeetingReminderEnabled() && !AutoCallHelper.isAutoCallFeatureOpen()) {
            clearMeetingReminder(context);
            return;
        }

        if (needReset && reminderIntentMap != null) {
            clearWorkManager(context);
            reminderIntentMap.clear();
        }

        for (ScheduledMeetingItem scheduledMeetingItem : itemList) {
            if (scheduledMeetingItem == null) {
                continue;
            }
            addReminder(scheduledMeetingItem, context);
        }

        if (reminderIntentMap != null) {
            Logger2.debug(TAG, ",refreshReminderList mReminderPendingIntentMap.size()==" + reminderIntentMap.size()
                    + " numbers" + reminderIntentMap.keySet() + "  end");
        }
    }

    /**
     * With auto-call on, the reminder is always one minute before start, whatever the preference
     * says. Otherwise the stored preference picks the offset: for example, a 10:00 start with
     * TEN_MINS_BEFORE gives 9:50. A value matching no branch leaves the reminder at the start
     * time.
     */
    private long getReminderTime(long itemStartTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(itemStartTime);

        if (AutoCallHelper.isAutoCallFeatureOpen()) {
            calendar.add(Calendar.MINUTE, -1);
        } else {
            int reminderTimeType = PreferenceUtil.readIntValue(MeetingUtils.getReminderTypeKey(), 0);
            Logger2.debug(TAG, ",getReminderTime reminderTimeType==" + reminderTimeType +
                    ",itemStartTime==" + itemStartTime);
            if (reminderTimeType == ZmSelectMeetingReminderFragment.reminderType.FIVE_MINS_BEFORE.ordinal()) {
                calendar.add(Calendar.MINUTE, -5);
            } else if (reminderTimeType == ZmSelectMeetingReminderFragment.reminderType.TEN_MINS_BEFORE.ordinal()) {
                calendar.add(Calendar.MINUTE, -10);
            } else if (reminderTimeType == ZmSelectMeetingReminderFragment.reminderType.FIFTY_MINS_BEFORE.ordinal()) {
                calendar.add(Calendar.MINUTE, -15);
            } else if (reminderTimeType == ZmSelectMeetingReminderFragment.reminderType.THIRTY_MINS_BEFORE.ordinal()) {
                calendar.add(Calendar.MINUTE, -30);
            } else if (reminderTimeType == ZmSelectMeetingReminderFragment.reminderType.ONE_HOUR_BEFORE.ordinal()) {
                calendar.add(Calendar.MINUTE, -60);
            }

        }
        Logger2.debug(TAG, ",getReminderTime end calendar.getTimeInMillis()==" + calendar.getTimeInMillis());
        return calendar.getTimeInMillis();
    }

    private void addReminder(@Nullable ScheduledMeetingItem scheduledMeetingItem,
                                     @NonNull Context context) {

        if (reminderIntentMap != null) {
            Logger2.debug(TAG, ",refreshReminderList mReminderPendingIntentMap.size()==" + reminderIntentMap.size());
            // Once five meetings are tracked, later items are ignored until updateReminder or a
            // reset frees a slot.
            if (reminderIntentMap.size() >= MAX_REMINDER_COUNT) {
                return;
            }
        }

        long itemStartTime = scheduledMeetingItem.getRealStartTime();
        long itemRemindertime = getReminderTime(itemStartTime);
        long originNo = scheduledMeetingItem.getmRealMeetingNo();
        String topic = scheduledMeetingItem.getTopic();
        Logger2.debug(TAG, "refreshReminderList getOriginalMeetingNo=" + scheduledMeetingItem.getOriginalMeetingNo() +
                ",getmRealMeetingNo=" + originNo + ",getTopic=" + topic + ",startReminderTime=" + itemRemindertime);

        long currentTime = System.currentTimeMillis();
        // For example, a 9:50 reminder checked at 9:45 gives a delay of 300000 ms. A reminder time
        // already reached or passed gives zero or less, and the meeting is skipped.
        long diffDelay = itemRemindertime - currentTime;
        Logger2.debug(TAG, "refreshReminderList diffTime=" + diffDelay + ",currentTime=" + currentTime);
        if (diffDelay <= 0) {
            return;
        }
        if (alreadyAddToQueue(originNo, itemStartTime, context)) {
            return;
        }
        Logger2.debug(TAG, ",refreshReminderList setMeetingReminder scheduledMeetingItem.getTopic()==" + topic);

        if (context != null) {
            showReminderFragment(ReminderModel.Companion.fromMeetingItem(scheduledMeetingItem), diffDelay, context);
        }
    }

    /**
     * @param applicationContext After receiving the data, send the notification
     * @param workerParams       input data
     */
    private void showMeetingReminder(@NonNull Context applicationContext, @NonNull WorkerParameters workerParams) {
        // Runs inside the worker. The model comes back from the JSON written by
        // showReminderFragment; a missing or unparsable payload ends the job without releasing its
        // map entry.
        Data data = workerParams.getInputData();
        String modelStr = data.getString("MEETING_REMINDER_MODEL_ARG");
        ReminderModel model = null;
        if (!StringUtils.isEmptyOrNull(modelStr)) {
            try {
                model = new Gson().fromJson(modelStr, ReminderModel.class);
            } catch (Exception e) {
                Logger2.error(TAG, "showMeetingReminder parse fail modelStr:" + modelStr);
            }
        }
        if (model == null) {
            Logger2.error(TAG, "showMeetingReminder parse fail model is null, modelStr:" + modelStr);
            return;
        }
        long realMeetingNumber = model.getReallyMeetingNumber();

        // Whether or not anything is shown, the entry is still released below so the slot can be
        // refilled.
        if (!MeetingUtils.checkF2fCanNotStart(realMeetingNumber)) {
            boolean isAutoCall = AutoCallHelper.isAutoCallFeatureOpen();
            Logger2.info(TAG, ",showMeetingReminder model=%s", model);
            model.setAutoCallUI(isAutoCall);
            //先关闭通知栏消息
            if (isAutoCall) {
                AutoCallMeActivity.show(applicationContext, model);
            } else {
                // Cancelling notification 20 first means a newer reminder replaces an older one
                // instead of stacking.
                NotificationMgr.cancelNotification(applicationContext, 20);
                NotificationMgr.showMeetingReminderNotification(applicationContext, null, model);
            }
        } else {
            Logger2.info(TAG, ",showMeetingReminder checkF2fCanNotStart realMeetingNum==" + realMeetingNumber);
        }
        updateReminder(applicationContext, realMeetingNumber, model.getReallyStartTime());
    }

    /**
     * Returns true only when the same meeting number is tracked with the same start time. If the
     * start time differs, the old entry and its tagged jobs are removed and false is returned so
     * the caller reschedules. A meeting number of 0 is never treated as a duplicate.
     */
    private boolean alreadyAddToQueue(long originNo, long realStartTime, Context context) {
        if (context == null) {
            return false;
        }
        if (reminderIntentMap == null || reminderIntentMap.isEmpty() || originNo == 0L) {
            return false;
        }
        Logger2.debug(TAG, ",alreadyAddToQueue originNo ==" + originNo + ",realStartTime==" + realStartTime);
        Logger2.debug(TAG, ",alreadyAddToQueue mReminderPendingMap ==" + reminderIntentMap.toString());
        Long originItemStartTime = reminderIntentMap.get(originNo);
        if (originItemStartTime == null) {
            return false;
        }
        // One side is a primitive long, so the boxed value is unboxed and the values are compared,
        // not the references.
        if (originItemStartTime == realStartTime) {
            return true;
        }

        // cancel old reminder
        reminderIntentMap.remove(originNo);

        WorkManager workManager = getWorkManager(context);
        if (workManager != null) {
            workManager.cancelAllWorkByTag(String.valueOf(originNo));
        }

        Logger2.debug(TAG, ",alreadyAddToQueue end");
        return false;
    }

    @Override
    public void showReminderFragment(ReminderModel model, long delayMills, Context context) {
        Logger2.debug(TAG, ",setMeetingReminder reminderModel=%s, delayMilliseconds=%s", model, delayMills);
        WorkManager workManager = getWorkManager(context);

        if (workManager == null) {
            return;
        }
        long meetingNumber = model.getReallyMeetingNumber();

        // Cancelling by the same tag first keeps at most one pending job per meeting number from
        // this method.
        workManager.cancelAllWorkByTag(String.valueOf(meetingNumber));
        // The model goes in as JSON under the key that showMeetingReminder reads back.
        String meetingReminderStr = new Gson().toJson(model);
        Data inputData = new Data.Builder()
                .putString("MEETING_REMINDER_MODEL_ARG", meetingReminderStr)
                .putLong("Meeting_Real_Number", meetingNumber)
                .build();
        // No constraints are added, so the job waits only for its initial delay.
        Constraints constraints = new Constraints.Builder()
                .build();
        OneTimeWorkRequest scheduleWorker = new OneTimeWorkRequest.Builder(ScheduleWorker.class)
                .setInitialDelay(delayMills, TimeUnit.MILLISECONDS)
                .setInputData(inputData)
                .setConstraints(constraints)
                .addTag(String.valueOf(meetingNumber))
                .build();

        if (reminderIntentMap == null) {
            reminderIntentMap = new HashMap<>();
        }

        // The entry is recorded before enqueueing. Dedup and the five-item cap count it at once,
        // even though the job has not run yet.
        reminderIntentMap.put(meetingNumber, model.getReallyStartTime());
        workManager.enqueue(scheduleWorker);
    }

    @Override
    public void doReminderWork(Context context, WorkerParameters workerParams) {
        Logger2.debug(TAG, ",onDoWork workerParams==" + workerParams.toString());
        showMeetingReminder(context, workerParams);
    }

    /**
     * @param realMeetingNum meeting whose reminder has been shown
     * @param startTime      start time of that meeting
     */
    private void updateReminder(Context context,
                                      long realMeetingNum, long startTime) {
        Logger2.info(TAG, ",updateReminder realMeetingNum==" + realMeetingNum + ",startTime==" + startTime);
        if (reminderIntentMap != null) {
            reminderIntentMap.remove(realMeetingNum);
            Logger2.info(TAG, ",updateReminder mReminderPendingIntentMap.size()==" + reminderIntentMap.size());
        }
        // The refill runs without a reset, so remaining tracked meetings are kept and only free
        // slots are filled.
        if (listViewModel != null && reminderIntentMap != null
                && reminderIntentMap.size() < MAX_REMINDER_COUNT) {
            scheduleReminders(listViewModel.getMeetingList(), context, false);
        }
    }

    @Override
    public void startMeeting(Context context, long realNum, boolean audioOff, boolean videoOff) {
        Logger2.debug(TAG, ",startMeeting context==" + context + ",realMeetingNum=" + realNum +
                ",audioOff=" + audioOff + ",videoOff=" + videoOff);
        ReminderOption reminderOption = new ReminderOption(realNum, audioOff, videoOff);
        if (ZmPTApp.getInstance().getConfApp().hasActiveCall()) {
            long savedActiveMeetingNo = ZmPTApp.getInstance().getConfApp().getActiveMeetingNo();
            // do nothing if real meeting number equal 0
            if (realNum == 0) {
                return;
            }
            Logger2.info(TAG, ",startMeeting check realMeetingNum==" + realNum +
                    ",activeMeetingNo==" + savedActiveMeetingNo);
            if (savedActiveMeetingNo == realNum) {
                ConfLayoutHelper.returnToConf(context);
            } else {
                Logger2.info(TAG, ",startMeeting check reminderOption==" + reminderOption);
                MeetingCallerInfoUtil.startConfActivity(context,
                        new ZMSwitchCallConfIntentWrapper(reminderOption));
            }
        } else {
            ScheduledMeetingItem item = MeetingUtils.getMeetingItemByNumber(realNum);
            if (item != null) {
                Logger2.info(TAG, ",startMeeting item != null");
                MeetingCallerInfoUtil.startMeeting(context, item, reminderOption);
            } else {
                Logger2.info(TAG, ",startMeeting item == null");
            }
        }
    }

    @Override
    public void startReminderMeeting(ScheduledMeetingItem scheduledMeetingItem, ReminderOption reminderOption) {
        ZMActivity activity = ZMActivity.getActivity(IMActivity.class.getName());
        if (activity == null) {
            return;
        }
        if (scheduledMeetingItem.canNotStartF2fMeeting()) {
            Logger2.info(TAG, ",startReminderMeeting canNotStartF2fMeeting");
            return;
        }
        Logger2.info(TAG, ",startReminderMeeting activity==" + activity);
        MeetingCallerInfoUtil.startMeeting(activity, scheduledMeetingItem, reminderOption);
    }

    @Override
    public void addReminder(ScheduledMeetingItem scheduledMeetingItem) {
        Logger2.info(TAG, ",addReminderByItem begin==");
        addReminder(scheduledMeetingItem, VideoBoxApplication.getNonNullInstance().getApplicationContext());
    }

    @Override
    public void cancelReminder(long realMeetingNum) {
        Logger2.info(TAG, ",removeReminderByItem begin realNum==" + realMeetingNum);
        if (reminderIntentMap != null) {
            reminderIntentMap.remove(realMeetingNum);
        }
        WorkManager workManager =
                getWorkManager(VideoBoxApplication.getNonNullInstance().getApplicationContext());

        if (workManager == null) {
            return;
        }
        Future<List<WorkInfo>> workInfosFeature = workManager.getWorkInfosByTag(
                String.valueOf(realMeetingNum));
        try {
            for (int i = 0; i < workInfosFeature.get().size(); i++) {
                Logger2.info(TAG, ",i==" + i + ",workInfoFetures==" +
                        workInfosFeature.get().get(i).toString());
            }
        } catch (Exception e) {

        }

        workManager.cancelAllWorkByTag(
                String.valueOf(realMeetingNum)
        );
    }

    /**
     * These three Intent callbacks have no work to do, because this scheduler delivers reminders
     * through WorkManager.
     */
    @Override
    public void onReminderAlarm(Context context, Intent intent) {
    }

    @Override
    public void handleReminderIntent(Context context, Intent intent) {
    }

    @Override
    public void onReminderAction(Context context, Intent intent) {
    }

}
