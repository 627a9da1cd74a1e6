/*
 * Tracks activity and process transitions for the conf UI. Two static timestamps, set by
 * setLastInPtUi and by a conf activity leaving the front, decide isConfProcessForeground. A
 * Handler keeps ConfUiHelper's conf-activity-starting flag true for up to 3000 ms after a conf
 * activity comes to the front, and creating a conf activity clears it sooner. Process-level moves
 * do their video, audio and user-left work only once ZmMainBoardMgr reports an initialized
 * mainboard.
 */
package com.belrozo.videobox.common.model;

import android.app.Activity;
import android.os.Handler;
import android.os.SystemClock;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.gr.CmmGREventSink;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.context.ConfContextManager;
import com.belrozo.videobox.conference.helper.ConfLayoutHelper;
import com.belrozo.videobox.conference.helper.ConfUiHelper;
import com.belrozo.videobox.conference.module.AudioStatusMgrFactory;
import com.belrozo.videobox.conference.module.ConfActiveVideoModule;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.ui.ZmConfActivity;
import com.belrozo.videobox.conference.ui.ZmConfPipActivity;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.sdk.ConfSdkManager;
import com.belrozo.videobox.util.NotificationMgr;

import audioroute.helper.NewAudioRouteHelper;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.model.ActivityStateListener;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.meeting.inperson.ZmPersonalMeetingMgr;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.model.ZmActivityObserver;

/**
 * Listens to the state of the conf process
 */
public class ConfProcessStateImpl implements ActivityStateListener {
    private static final String TAG = "ConfProcessStateImpl";
    /**
     * Both timestamps are static, so every instance and the static queries share them. Both start
     * at 0, so 0 > 0 is false and the result rests on isPTInFront until setLastInPtUi stores a
     * larger value.
     */
    private static long lastInPtUiTime = 0;
    private static long lastInConfUiTime = 0;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so that
     * thread needs a Looper. The delayed runnable also runs on that thread.
     */
    private Handler handler = new Handler();
    private Runnable hideConfDelayRunnable = new Runnable() {
        @Override
        public void run() {
            ConfUiHelper.setConfActivityStarting(false);
        }
    };

    @Override
    public void onUserActivity() {

    }

    @Override
    public void onActivityMoveToBackground(Activity activity) {
        // Any activity leaving the front cancels a pending clear. The starting flag then keeps its
        // value until a later front move or conf activity creation changes it.
        handler.removeCallbacks(hideConfDelayRunnable);
        if (ConfLayoutHelper.isConfActivity(activity)) {
            // This time comes from elapsedRealtime, in milliseconds since boot. Values passed to
            // setLastInPtUi are compared with it, so they need the same clock for the comparison
            // to hold.
            lastInConfUiTime = SystemClock.elapsedRealtime();
            Logger2
                   .e(TAG, "notifyMoveToBackground mLastInConfUI=" + lastInConfUiTime);
        }
    }

    @Override
    public void onProcessMoveToBackground(Activity activity) {
        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        // Without an initialized mainboard none of the steps below run, including the reset of the
        // user-left flag.
        if (mainboard == null || !mainboard.isInitialized()) {
            return;
        }

        // A PiP conf activity is left out, so going to the background from PiP does not stop
        // video. Outside SDK mode, the stop result is stored in shared storage as the
        // video-stopped-for-switch value.
        if (activity instanceof ZMActivity
                && !(activity instanceof ZmConfPipActivity)) {
            if (!ConfSdkManager.getInstance().isSdkMode()) {
                ConfMultiInstStorageManagerForJava.getSharedStorage()
                        .setVideoStoppedForSwitchCase(ZmVideoMultiInstHelper.stopVideoForSwitch());
            }
        }
        final ConfMultiInstStorageManagerForJava storeMgr = ConfMultiInstStorageManagerForJava.getSharedStorage();
        // The user-left flag is read before the reset at the end of this method, so the handling
        // runs at most once per time the flag is set.
        if (ConfLayoutHelper.isConfActivity(activity) && storeMgr.isUserLeftHind()) {
            ConfLayoutHelper.handleUserLeftHind(activity, false);
        }
        ZmPersonalMeetingMgr.INSTANCE.onActivityDestroyed(activity);

        storeMgr.setUserLeftHind(false);
    }


    public static void setLastInPtUi(long lastInPTUI) {
        lastInPtUiTime = lastInPTUI;
        AppUtils.logCallStack("setLastInPTUI mLastInPTUI=" + lastInPtUiTime);
    }

    /**
     * Ties count as not foreground. With both times at 5000 and PT not in front the result is
     * false, while a PT time of 7000 against a conf time of 5000 gives true. Every call writes the
     * log line.
     */
    public static boolean isConfProcessForeground() {
        Logger2
               .e(TAG, "mLastInPTUI=%d mLastInConfUI=%d", lastInPtUiTime, lastInConfUiTime);

        return VideoBoxApplication.getNonNullSelfInstance().isPTInFront()
                || lastInPtUiTime > lastInConfUiTime;
    }


    @Override
    public void onProcessMoveToFront(Activity activity) {
        // This runs before the mainboard check, so the notification is cleared even while the
        // mainboard is not initialized.
        NotificationMgr.removeNotification(VideoBoxApplication.getNonNullInstance(), 14);
        Mainboard mainboard = ZmMainBoardMgr.getMainboard();
        if (mainboard == null || !mainboard.isInitialized()) {
            return;
        }

        if (activity instanceof ZMActivity) {
            if (!ConfSdkManager.getInstance().isSdkMode()) {
                ConfActiveVideoModule.getInstance().checkAndResumeMyVideo(activity);
            }

            // Audio status is refreshed here only when the new audio route manager is not in use.
            if (!NewAudioRouteHelper.getInstance().isUsingNewRouteManager()) {
                AudioStatusMgrFactory.getInstance().getMgr()
                        .refreshAudioStatus(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType(), false);
            }
        }

        goConfForGrJoinIfNeeded(activity);
    }

    private void goConfForGrJoinIfNeeded(Activity activity) {
        if (CmmGREventSink.getInstance().isGRJoinInBack()) {
            CmmGREventSink.getInstance().goConfForGRjoin(activity);
        }
    }

    @Override
    public void onActivityMoveToFront(Activity activity) {
        if (ConfLayoutHelper.isConfActivity(activity)) {
            ConfUiHelper.setConfActivityStarting(true);
            // Removing before posting keeps a single pending clear. Front moves at t = 0 and t =
            // 2000 ms clear the flag at 5000 ms, not at 3000 ms.
            handler.removeCallbacks(hideConfDelayRunnable);
            handler.postDelayed(hideConfDelayRunnable, 3000);
        }

    }

    @Override
    public void onActivityCreated(Activity activity) {
        if (activity instanceof ZMActivity) {
            ZMActivity zmActivity = (ZMActivity) activity;
            // ZmConfActivity is skipped by the context manager but is still reported to the
            // observer below.
            if (!(activity instanceof ZmConfActivity)) {
                ConfContextManager.getInstance().onActivityCreated(activity);
            }
            ZmActivityObserver.getInstance().onActivityCreated(zmActivity);
            if (ConfLayoutHelper.isConfActivity(activity)) {
                // Creating a conf activity ends the starting window at once, ahead of the delayed
                // clear.
                ConfUiHelper.setConfActivityStarting(false);
            }
        }
        // Called for every activity, whether or not it is a ZMActivity.
        ZmPersonalMeetingMgr.INSTANCE.onActivityCreated(activity);
    }

    // Members its callers use (its piece holding them is missing)

    /**
     * The conf activity has to be started again (not only its task brought forward) while the PT
     * UI is in front or was seen after the conf UI.
     */
    public static boolean isNeedToConf() {
        // Gives the same result and log output as isConfProcessForeground.
        return isConfProcessForeground();
    }
}
