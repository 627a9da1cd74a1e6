/*
 * Keeps conference-wide UI state for the meeting process. It registers the emoji and USB broadcast
 * receivers with the process-state hooks and remembers the conference task id, which is used to
 * bring the meeting back when picture-in-picture ends. It also holds the current EventTaskManager
 * and runs the countdown after which GRMgr leaves GR. Leaving picture-in-picture resumes the saved
 * task, relaunches the conference activity or returns to it from another activity; entering it may
 * move the conference task to the back. The constructor registers the singleton with ConfInstMgr
 * as a releasable resource.
 */
package com.belrozo.videobox.conference.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.broadcast.ZmUsbBroadCastReceiver;
import com.belrozo.videobox.common.model.ConfProcessStateImpl;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.helper.ConfLayoutHelper;
import com.belrozo.videobox.conference.helper.ConfUiHelper;
import com.belrozo.videobox.conference.model.message.ConfUICmdData;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfStateManager;
import com.belrozo.videobox.conference.state.ConfStateProxy;
import com.belrozo.videobox.conference.ui.ZmBaseConfPermissionActivity;
import com.belrozo.videobox.conference.ui.ZmConfActivity;
import com.belrozo.videobox.conference.ui.ZmConfPipActivity;
import com.belrozo.videobox.emoji.ZmConfEmojiBroadCastReceiver;
import com.belrozo.videobox.util.NotificationMgr;
import com.belrozo.videobox.utils.ZmUtils;

import us.zoom.common.emoji.ConfEmojiHelper;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.helper.ActivityLifecycleMgr;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.utils.ActivityLauncher;
import us.zoom.libtools.utils.AppUtils;

/**
 * UI 状态管理
 */
public class ConfUIStatusMgr implements ConfResourceReleasable {
    private static ConfUIStatusMgr INSTANCE = new ConfUIStatusMgr();

    private static final String TAG = "ZmConfUIStatusMgr";

    // 离开GR计时器
    private CountDownTimer countDownTimer;

    //receivers声明
    private ZmConfEmojiBroadCastReceiver emojiReceiver;

    private ZmUsbBroadCastReceiver usbReceiver;

    @NonNull
    public static ConfUIStatusMgr getInstance() {
        return INSTANCE;
    }

    //等待离开Gr时长

    private long leaveGrRemainingMs = 0;

    private ConfUIStatusMgr() {
        ConfInstMgr.getInstance().addListener(this);
    }


    /**
     * Sets the state delegate and lifecycle listener before the receivers, shows the conference
     * notification and registers the PiP activity with ActivityLauncher. The receivers are kept in
     * fields so unregisterReceivers can remove them.
     */
    public void registerReceivers(@NonNull Context context) {
        ConfStateManager.getInstance().setDelegate(new ConfStateProxy());
        ActivityLifecycleMgr.getInstance().setStateListener(new ConfProcessStateImpl());
        //注册emoji的监听
        emojiReceiver = new ZmConfEmojiBroadCastReceiver();
        emojiReceiver.register(context, ConfEmojiHelper.getInstance());
        //注册USB广播监听
        usbReceiver = new ZmUsbBroadCastReceiver(true);
        usbReceiver.register(context);
        NotificationMgr.showConfNotification(context);
        ActivityLauncher.register(ZmConfPipActivity.class);
    }

    /**
     * Any exception from unregistering is swallowed, so a receiver that was never registered
     * doesn't abort the call; the fields are not cleared.
     */
    public void unregisterReceivers(@NonNull Context context) {
        ActivityLifecycleMgr.getInstance().setStateListener(null);
        try {
            if (emojiReceiver != null) {
                context.unregisterReceiver(emojiReceiver);
            }
            if (usbReceiver != null) {
                context.unregisterReceiver(usbReceiver);
            }
        } catch (Exception e) {
        }
    }


    private EventTaskManager eventTasks;


    @Nullable
    public EventTaskManager getEventTasks() {
        return eventTasks;
    }

    public long getLeaveGrRemainingMs() {
        return leaveGrRemainingMs;
    }

    // 任务栈id
    public boolean hasTaskId() {
        // -1 marks that no conference task id has been recorded yet.
        return taskId != -1;
    }

    public boolean isLeavingGr() {
        // True while the countdown has time left; startLeaveGrCountDown uses it to ignore repeat
        // calls. A timeMs of 0 leaves it false.
        return leaveGrRemainingMs > 0;
    }


    private int taskId = -1;

    public int getTaskId() {
        return taskId;
    }

    /**
     * 结束会议UI
     */
    public void finishConfActivities() {
        //结束ZmConfActivity
        Class<?> confClz = ConfLayoutHelper.getConfActivityClass();
        // The conference activity gets onBeforeEndConf rather than a direct finish, while the PiP
        // activity is closed with finish(true).
        Activity activity = ActivityLifecycleMgr.getInstance().getActivityByClassName(confClz.getName());
        if (activity instanceof ZmConfActivity) {
            ((ZmConfActivity) activity).onBeforeEndConf();
        }
        //结束ZmConfPipActivity
        Activity actOnTop = ActivityLifecycleMgr.getInstance().getActivityByClassName(ZmConfPipActivity.class.getName());
        if (actOnTop instanceof ZmConfPipActivity) {
            ((ZmConfPipActivity) actOnTop).finish(true);
        }
    }

    public void onPictureInPictureModeChanged2(boolean onMeetingUi, boolean autoMoveToBack) {
        // Off the meeting UI with the app in the foreground, the top activity decides the path. If
        // it is the conference or PiP activity, the leaving-PiP flag is set and the conference is
        // either relaunched when isNeedToConf or its saved task is moved to the front. Any other
        // activity returns to the conference itself.
        if (!onMeetingUi) {
            if (ActivityLifecycleMgr.getInstance().isAppInForeground()) {
                Activity activity = ActivityLifecycleMgr.getInstance().getTopActivity();
                Logger2.debug(TAG, "onPictureInPictureModeChanged baseConfActivity start getTopActivity=" + activity + " isNeedToConf=" + ConfProcessStateImpl.isNeedToConf());
                if (activity != null) {
                    if (ConfLayoutHelper.isConfActivity(activity) || activity instanceof ZmConfPipActivity) {
                        ConfUiHelper.setLeavingPip(true);
                        if (ConfProcessStateImpl.isNeedToConf()) {
                            ConfLayoutHelper.startConfActivity(
                                    VideoBoxApplication.getNonNullInstance(),
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                            );
                        } else {
                            AppUtils.moveTaskToFront(VideoBoxApplication.getNonNullInstance(), taskId, 1);
                        }
                    } else {
                        ConfLayoutHelper.returnToConf(activity);
                    }
                    return;
                }
            }

            // Background, or no top activity: bring the saved task forward, then relaunch the
            // conference activity if it is missing from the stack or isNeedToConf says so.
            ConfUiHelper.setLeavingPip(true);
            AppUtils.moveTaskToFront(VideoBoxApplication.getNonNullInstance(), taskId, 1);
            if (ActivityLifecycleMgr.getInstance().getActivityByClassName(ConfLayoutHelper.getConfActivityClass().getName()) == null || ConfProcessStateImpl.isNeedToConf()) {
                Logger2.debug(TAG, "onPictureInPictureModeChanged() called, confActivity isn't in the stack");
                ConfLayoutHelper.startConfActivity(
                        VideoBoxApplication.getNonNullInstance(),
                        Intent.FLAG_ACTIVITY_NEW_TASK
                );
            }

            Logger2.debug(TAG, "onPictureInPictureModeChanged baseConfActivity end getTopActivity=" + ActivityLifecycleMgr.getInstance().getTopActivity());

        } else {

            Activity baseConfActivity = ActivityLifecycleMgr.getInstance().getActivityByClassName(ConfLayoutHelper.getConfActivityClass().getName());
            if (baseConfActivity instanceof ZmBaseConfPermissionActivity) {
                Logger2.debug(TAG, "onPictureInPictureModeChanged baseConfActivity autoMoveToBack=%b currentState=%s",
                        autoMoveToBack,
                        ((ZmBaseConfPermissionActivity) baseConfActivity).getLifecycle().getCurrentState().name());
                // On the meeting UI, the conference task is sent to the back only when asked and
                // the conference activity is at least STARTED.
                if (autoMoveToBack && ((ZmBaseConfPermissionActivity) baseConfActivity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    AppUtils.moveTaskToBack(baseConfActivity, true);
                }
            }
        }
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setEventTasks(@Nullable EventTaskManager eventTasks) {
        this.eventTasks = eventTasks;
        ZmUtils.trace("setEventTasks eventTasks=" + eventTasks);
    }

    /**
     * 离开GR 倒计时启动
     */
    public void startLeaveGrCountDown(int taskId, long timeMs) {
        //此前已启动计时
        if (isLeavingGr()) {
            return;
        }
        // The taskId parameter, not the field, tags both UI commands. The first command goes out
        // at once so the UI can show the waiting state.
        leaveGrRemainingMs = timeMs;
        ConfStateManager.getInstance().getMessageHandler().handleConfUICmd(new ConfUICommand(new ConfUICmdData(taskId, ZmConfUICmdType.ON_WAITING_LEAVE_GR_CHANGED), null));
        // An older timer is cancelled, so only one countdown ever updates the remaining time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 1000 ms; for 5000 ms the remaining time steps down about once a second, then
        // onFinish sets it to 0, sends the same command again and leaves GR.
        countDownTimer = new CountDownTimer(timeMs, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                leaveGrRemainingMs = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                leaveGrRemainingMs = 0;
                ConfStateManager.getInstance().getMessageHandler().handleConfUICmd(new ConfUICommand(new ConfUICmdData(taskId, ZmConfUICmdType.ON_WAITING_LEAVE_GR_CHANGED), null));
                //结束倒数后离开GR
                GRMgr.getInstance().leaveGR();
            }
        };
        countDownTimer.start();
    }

    @Override
    public void releaseConfResource() {

    }
}
