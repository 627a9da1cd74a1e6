/*
 * Handles meeting reminder pushes in two phases. execute stores the push data and registers this
 * object as a meeting manager listener. A later meeting-list or meeting-detail callback then
 * applies the reminder change. onMeetingListLoadDone resolves the meeting number and adds a
 * reminder for add or edit actions, or removes one for delete, when reminders or auto-call are
 * enabled. mLastData carries state from push to callback; it is cleared after every such callback,
 * but the listener is removed only when the data was actually processed.
 */
package com.belrozo.videobox.push.strategy;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.belrozo.videobox.fragment.reminder.AutoCallHelper;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZMPTIMeetingMgr;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.belrozo.videobox.view.meetinglist.MeetingListController;
import com.belrozo.videobox.view.schedule.MeetingReminderHelper;

import java.util.HashMap;
import java.util.Map;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.videomeetings.R;

public class ZMPushReminderStrategy extends ZMPushBaseStrategy implements PTUI.IMeetingMgrListener {
    private static final String TAG = "ZMPushReminderStrategy";
    private static final long serialVersionUID = 1L;

    public ZMPushReminderStrategy() {
    }

    /**
     * Holds the latest push payload until a list or detail callback consumes it; a second push
     * before that replaces the first, and null means nothing is pending.
     */
    protected Map<String, String> mLastData;

    @Override
    public void execute(Context context, Map<String, String> data,
            RemoteMessage remoteMessage) {
        Logger2.info(TAG, "execute data");
        // Data is stored before registering so the callback finds it; addMeetingMgrListener is
        // called again on every push.
        mLastData = data;
        PTUI.getInstance().addMeetingMgrListener(this);
    }

    @Override
    public String getServerPushTag() {
        return "meetingReminder";
    }

    @Override
    public boolean isNeedRecoveryToAutoLogin() {
        ZMFirebaseMessagingService.Logger.info(TAG, "isNeedRecoveryToAutoLogin=true");
        return true;
    }

    /**
     * Required by the listener interface; only the list, detail, merged-calendar and
     * calendar-event callbacks do anything here.
     */
    @Override
    public void notifyMergedCalendarDataUpdated(int result) {

    }

    @Override
    public void onScheduleMeetingResult(int result, MeetingInfoProtos.MeetingInfoProto meetingInfo, String internalMeetingID) {

    }

    @Override
    public void onDeleteMeetingResult(int result) {

    }

    @Override
    public void onUpdateMeetingResult(int result, MeetingInfoProtos.MeetingInfoProto meetingInfo, String internalMeetingID) {

    }

    @Override
    public void onGetMeetingDetailResult(String meetingNumber, int result) {
        // A detail result ends the wait the same way a list result does, whatever the
        // meetingNumber or result code.
        onMeetingListLoadDone();
    }

    @Override
    public void onRequestMergedCalendarDataResult(HashMap<String, HashMap<String, byte[]>> calendarMap) {
        // Merged calendar data reaches the list controller only when the merge feature is on;
        // otherwise the map is dropped.
        if (ZMPTIMeetingMgr.getInstance().isMergeCalendarAndMeetingDataEnabled()) {
            MeetingListController.getInstance().setMergedCalendarData(calendarMap);
        }
    }

    /**
     * Protected hook apart from the interface method, so a subclass can act on calendar-event
     * results; here it only logs.
     */
    protected void onListCalendarEventsResult() {
        Logger2.info(TAG, ",onListCalendarEventsResult done nothing when meeting reminder receivced");
    }

    @Override
    public void onListCalendarEventsResult(int result) {
        onListCalendarEventsResult();
    }

    @Override
    public void onListMeetingResult(int result) {
        // The result code is not checked, so a failed list load still processes the stored push.
        onMeetingListLoadDone();
    }

    @Override
    public void onStartFailBeforeLaunch(int result) {

    }

    @Override
    public void onRequestMeetingInfoFromCalendar(String calendarId, int result, MeetingInfoProtos.MeetingInfoProto meetingInfo) {

    }

    @Override
    public void onPMIEvent(int item, int result, MeetingInfoProtos.MeetingInfoProto meetingInfo, String pmi) {

    }

    @Override
    public void onRequestNoFixTimeMeetingsResult(String jid, int result, byte[] requestId) {

    }

    /**
     * Applies the stored push once meeting data has loaded. It runs on every list or detail
     * callback, so after the first call clears mLastData, later calls only log and clear again.
     */
    protected void onMeetingListLoadDone() {
        AppUtils.logCallStack("onMeetingListLoadDone");
        boolean isMeetingReminderEnabled = MeetingUtils.isMeetingReminderEnabled();
        boolean isAutoCallFeatureOpen = AutoCallHelper.isAutoCallFeatureOpen();
        Logger2.info(TAG, ",onMeetingListLoadDone ZMScheduleUtil.isMeetingReminderEnabled()==%s,isAutoCallFeatureOpen=%s", isMeetingReminderEnabled, isAutoCallFeatureOpen);
        // Without stored data, or with both reminders and auto-call off, nothing is applied and
        // the listener stays registered.
        if (mLastData != null && (isMeetingReminderEnabled || isAutoCallFeatureOpen)) {
            String instantTime = mLastData.get("occurrenceTime");
            String originMeetingNum = mLastData.get("originMeetingNumber");
            String meetingNum = mLastData.get("meetingNumber");
            String meetingMasterEventId = mLastData.get("meetingMasterEventId");
            String action = mLastData.get("action");
            Logger2.info(TAG, ",onMeetingListLoadDone occurrenceTime==" + instantTime
                    + ",originMeetingNumber==" + originMeetingNum + ",meetingNumber==" + meetingNum +
                    ",meetingMasterEventId==" + meetingMasterEventId + ",action==" + action);

            long realNum = 0l;
            long instantTimel = 0l;
            try {
                // The original number wins unless it is blank or zero; for example
                // originMeetingNumber "0" with meetingNumber "8123456789" gives 8123456789. Any
                // parse failure skips the rest of the try, so a bad meetingNumber leaves both
                // realNum and instantTimel at 0.
                realNum = StringUtils.isEmptyOrSpace(originMeetingNum) || Long.parseLong(originMeetingNum) == 0l ?
                        Long.parseLong(meetingNum) : Long.parseLong(originMeetingNum);

                // A blank occurrence time is passed on as 0.
                instantTimel = StringUtils.isEmptyOrSpace(instantTime) ? 0l : Long.parseLong(instantTime);
            } catch (Exception e) {

            }
            // Actions are compared against localized resource strings; any other action changes no
            // reminder but still removes the listener below.
            if (StringUtils.isSameString(action, VideoBoxApplication.getNonNullInstance().getString(R.string.zm_meeting_reminder_add_756680))
                    || StringUtils.isSameString(action, VideoBoxApplication.getNonNullInstance().getString(R.string.zm_meeting_reminder_edit_756680))) {
                Logger2.info(TAG, ",onMeetingListLoadDone realNum==" + realNum);
                // Lookup uses the resolved number, occurrence time and master event id; with no
                // match, no reminder is added.
                ScheduledMeetingItem item = MeetingUtils.findScheduledMeetingItem(realNum, instantTimel, meetingMasterEventId);
                if (item != null) {
                    Logger2.info(TAG, ",onMeetingListLoadDone item.getTopic==" + item.getTopic() + ",item.getMeetingNo==" + item.getMeetingNo());
                    MeetingReminderHelper.getInstance().addReminderByItem(item);
                }
            } else if (StringUtils.isSameString(action, VideoBoxApplication.getNonNullInstance().getString(R.string.zm_meeting_reminder_delete_756680))) {
                Logger2.info(TAG, ",onMeetingListLoadDone delete");
                // Deletion goes by meeting number alone; occurrence time and event id are not
                // used.
                MeetingReminderHelper.getInstance().removeReminderByItem(realNum);
            }
            // Reached only when data was processed, so the listener stays attached for a later
            // callback otherwise.
            PTUI.getInstance().removeMeetingMgrListener(this);
        }
        // Cleared on every call so the same payload is never applied twice.
        mLastData = null;
    }
}
