/*
 * Handles a "calendarReminder" push by asking the meeting manager to refresh meeting and calendar
 * data, but only when the user is web-signed-in and meeting reminders or auto-call are on. It
 * registers itself as a meeting-manager listener. The two load callbacks each set a readiness flag
 * and schedule one shared runnable 300 ms later on the main looper. The runnable re-posts itself
 * until both flags are set, forcing them after repeated failed checks. It then unregisters the
 * listener and resets the flags and the retry counter. When merged calendar-and-meeting data is
 * enabled, both callbacks return early, so they never schedule the runnable.
 */
package com.belrozo.videobox.push.strategy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.videobox.fragment.reminder.AutoCallHelper;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZMPTIMeetingMgr;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.view.meetinglist.MeetingListController;

import java.util.Map;

import us.zoom.bridge.ServiceBridge;
import us.zoom.core.helper.Logger2;
import us.zoom.module.api.sign.IZmSignService;

public class ZMPushCalendarReminderStrategy extends ZMPushReminderStrategy {
    private static final String TAG = "ZMPushCalendarReminderStrategy";

    private static final long DELAY_MS = 300;
    /**
     * Static, so the count is shared by every instance. It rises once per failed readiness check
     * and goes back to 0 only when the runnable completes.
     */
    private static int retryCount = 0;

    /**
     * Bound to the main looper, so the readiness runnable always runs on the main thread, one run
     * at a time.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by the two load callbacks and read by the runnable. Both are cleared at the start of
     * each round and again when a round completes.
     */
    boolean mIsMeetingDataReady = false;
    boolean mIsCalendarDataReady = false;

    public ZMPushCalendarReminderStrategy() {
        Logger2.debug(TAG, ",ZMPushCalendarReminderStrategy");
    }

    @Override
    public void execute(Context context, Map<String, String> data, RemoteMessage message) {
        Logger2.debug(TAG, "execute data");
        this.mLastData = data;
        IZmSignService loginService = ServiceBridge.getInstance().getService(IZmSignService.class);
        if (loginService != null) {
            boolean isWebLogin = loginService.getLoginApp().isWebSignedOn();
            Logger2.info(TAG, "excute isWebLogin==" + isWebLogin);
            // Without web sign-on, or with both features off, nothing is pulled and no listener is
            // added, so the callbacks below are never reached through this push.
            if (isWebLogin && (MeetingUtils.isMeetingReminderEnabled() || AutoCallHelper.isAutoCallFeatureOpen())) {
                PTUI.getInstance().addMeetingMgrListener(this);
                if (ZMPTIMeetingMgr.getInstance().isMergeCalendarAndMeetingDataEnabled()) {
                    ZMPTIMeetingMgr.getInstance().pullMergerMeetingPlusCalendarEvents();
                } else {
                    ZMPTIMeetingMgr.getInstance().pullCloudMeetings(false, false, true);
                }
                // The flags are cleared here, after the pull requests, so the new round must
                // report again before the runnable can finish.
                this.mIsCalendarDataReady = false;
                this.mIsMeetingDataReady = false;
            }
        }
    }

    @Override
    public String getServerPushTag() {
        Logger2.debug(TAG, ",getServerPushTagcalendarReminder");
        return "calendarReminder";
    }

    @Override
    protected void onListCalendarEventsResult() {
        Logger2.debug(TAG, ",onListCalendarEventsResult ");
        if (!MeetingUtils.isMeetingReminderEnabled()) {
            return;
        }
        if (ZMPTIMeetingMgr.getInstance().isMergeCalendarAndMeetingDataEnabled()) {
            return;
        }
        // Guards against a duplicate calendar callback within one round, which would otherwise
        // notify the controller twice.
        if (this.mIsCalendarDataReady) {
            Logger2.debug(TAG, ",onListCalendarEventsResult ready");
            return;
        }
        MeetingListController.getInstance().notifyCalendarEventsLoaded(0);
        this.mIsCalendarDataReady = true;
        Handler handler = this.mHandler;
        if (handler != null) {
            // Removing before posting keeps at most one pending run. Whichever callback arrives
            // second restarts the 300 ms wait.
            handler.removeCallbacks(this.mNotifyMeetingLoadDoneRun);
            this.mHandler.postDelayed(this.mNotifyMeetingLoadDoneRun, 300);
        }
    }

    @Override
    protected void onMeetingListLoadDone() {
        Logger2.debug(TAG, ",onMeetingListLoadDone");
        if (!MeetingUtils.isMeetingReminderEnabled()) {
            return;
        }
        if (ZMPTIMeetingMgr.getInstance().isMergeCalendarAndMeetingDataEnabled()) {
            return;
        }
        if (this.mIsMeetingDataReady) {
            Logger2.debug(TAG, ",onMeetingListLoadDone is Ready");
            return;
        }
        MeetingListController.getInstance().notifyMeetingListLoaded(0);
        this.mIsMeetingDataReady = true;
        Handler handler = this.mHandler;
        if (handler != null) {
            handler.removeCallbacks(this.mNotifyMeetingLoadDoneRun);
            this.mHandler.postDelayed(this.mNotifyMeetingLoadDoneRun, 300);
        }
    }

    // Polls until both calendar and meeting data are loaded, then stops listening.
    private Runnable mNotifyMeetingLoadDoneRun = new Runnable() {
        @Override
        public void run() {
            boolean calendarReady = ZMPushCalendarReminderStrategy.this.mIsCalendarDataReady;
            if (!calendarReady || !ZMPushCalendarReminderStrategy.this.mIsMeetingDataReady) {
                Logger2.debug(ZMPushCalendarReminderStrategy.TAG, " mNotifyMeetingLoadDoneRun delay loadingCalendar==" + calendarReady + ",loadingZomCloud==" + ZMPushCalendarReminderStrategy.this.mIsMeetingDataReady);
                // Example: if meeting data never arrives, the first four checks fail; on the
                // fourth, retryCount reaches 4 and both flags are forced true. The run 300 ms
                // later then finishes the round, about 1.5 s after the first check.
                ZMPushCalendarReminderStrategy.retryCount++;
                if (ZMPushCalendarReminderStrategy.retryCount >= 4) {
                    ZMPushCalendarReminderStrategy strategy = ZMPushCalendarReminderStrategy.this;
                    strategy.mIsCalendarDataReady = true;
                    strategy.mIsMeetingDataReady = true;
                }
                // The runnable re-posts itself even after forcing the flags, so completion always
                // happens on the following run.
                ZMPushCalendarReminderStrategy.this.mHandler.postDelayed(this, 300);
                return;
            }
            Logger2.debug(ZMPushCalendarReminderStrategy.TAG, " mNotifyMeetingLoadDoneRun all done");
            // Unregistering ends the round; later meeting-manager events no longer reach this
            // strategy until the next push adds it again.
            PTUI.getInstance().removeMeetingMgrListener(ZMPushCalendarReminderStrategy.this);
            ZMPushCalendarReminderStrategy.this.mIsMeetingDataReady = false;
            ZMPushCalendarReminderStrategy.this.mIsCalendarDataReady = false;
            ZMPushCalendarReminderStrategy.retryCount = 0;
        }
    };

}
