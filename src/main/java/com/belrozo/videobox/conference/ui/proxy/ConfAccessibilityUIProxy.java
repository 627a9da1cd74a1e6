/*
 * Speaks meeting events to accessibility users. attach calls the base attach and then subscribes
 * two observers to the activity's conference view model, one for user commands and one for
 * conference commands; both stay in liveDataObservers until detach removes them. Hand raise and
 * lower commands announce the user's screen name. One conference command re-derives the recording
 * status text and announces it only when it differs from the last text kept in
 * RecordStatusViewModel. Every announcement requires a live activity and accessibility to be
 * enabled.
 */
package com.belrozo.videobox.conference.ui.proxy;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.annotation.CallSuper;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.data.ConfStatusData;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.RecordStatusViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.scheduledBannerView;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.lifecycle.MutableState2;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class ConfAccessibilityUIProxy extends BaseConfUIProxy {

    @CallSuper
    @Override
    public void attach(ZMActivity activity) {
        super.attach(activity);
        ZmBaseConfViewModel viewModel = ConfViewModelMgr.getInstance().getViewModel(activity);
        // Without a view model no observers are added, and the proxy stays attached with nothing
        // to speak.
        if (viewModel == null) {
            return;
        }
        // A missing live data is reported through ThrowUtils, and the other one is still
        // subscribed.
        MutableState2 cmdBannerView =
                viewModel.getMutableLiveData(ZmConfLiveDataType.PROCESS_SPOKEN_ACCESSIBILITY_FOR_USER_CMD);
        if (cmdBannerView != null) {
            liveDataObservers.addObserver(cmdBannerView, cmdBannerView.wrapObserver(mUserCmdObserver));
        } else {
            ThrowUtils.throwNullPointer("attach");
        }
        // 设置会议命令
        MutableState2 confCmdData =
                viewModel.getMutableLiveData(ZmConfLiveDataType.PROCESS_SPOKEN_ACCESSIBILITY_FOR_CONF_CMD);
        if (confCmdData != null) {
            liveDataObservers.addObserver(confCmdData, confCmdData.wrapObserver(mConfCmdObserver));
        } else {
            ThrowUtils.throwNullPointer("attach");
        }
    }


    private Observer<scheduledBannerView> mUserCmdObserver = new Observer<scheduledBannerView>() {
        @Override
        public void onChanged(scheduledBannerView cmdBannerView) {
            if (cmdBannerView == null) {
                ThrowUtils.throwNullPointer("mUserCmdObserver");
                return;
            }
            // The second argument is the user id from the banner data, passed into the parameter
            // named returnCode.
            onUserCmd(cmdBannerView.getCmd(), cmdBannerView.getUserId());
        }
    };

    /**
     * Only commands 44 and 43 are handled, each routed to showRaiseHandAnnouncement with a
     * different flag. Any other command value does nothing.
     */
    protected void onUserCmd(int cmd, long returnCode) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Checked on every command, so turning accessibility on or off takes effect with the next
        // event.
        if (AccessibilityUtils.isAccessibilityEnabled(activity)) {
            if (cmd == 44) {
                // show announcement for someone lower hand
                Window window = activity.getWindow();
                if (window == null) {
                    return;
                }
                showRaiseHandAnnouncement(window.getDecorView(), returnCode, false);
            } else if (cmd == 43) {
                // show announcement for someone raise hand
                Window window = activity.getWindow();
                if (window == null) {
                    return;
                }
                showRaiseHandAnnouncement(window.getDecorView(), returnCode, true);
            }
        }
    }

    @Override
    protected String getTag() {
        return "ZmConfAccessibilityUIProxy";
    }

    private Observer<ConfStatusData> mConfCmdObserver = new Observer<ConfStatusData>() {
        @Override
        public void onChanged(ConfStatusData confStatusData) {
            if (confStatusData == null) {
                ThrowUtils.throwNullPointer("mConfCmdObserver");
                return;
            }
            onConfCmd(confStatusData.getCmd(), confStatusData.getValue());
        }
    };

    /**
     * Only command 95 is acted on: the recording status is recomputed, and the command and its
     * value are logged under this proxy's tag.
     */
    protected void onConfCmd(int cmd, long ret) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (AccessibilityUtils.isAccessibilityEnabled(activity)) {
            if (cmd == 95) {
                Window window = activity.getWindow();
                if (window == null) {
                    return;
                }
                updateRecordingStatus(window.getDecorView());
                Logger2.log(
                        getTag(),
                        "processSpokenAccessibilityForConfCmd, cmd=%d, ret=%d",
                        cmd,
                        ret
                );
            }
        }
    }

    /**
     * 更新录制状态的可访问性播报
     */
    private void updateRecordingStatus(View anchorView) {
        // Every dependency is required. A missing record manager, conference status, activity or
        // status view model ends the update without any announcement.
        RecordMgr recordMgr = ConfInstMgr.getInstance().getCurrentConfInst().getRecordMgr();
        if (recordMgr == null) {
            return;
        }
        IDefaultConfStatus confStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (confStatus == null) {
            return;
        }

        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        String statusTxt;
        // Consulted only when no recording is in progress, where it chooses between the started
        // and stopped announcement texts.
        boolean isgoingtorecord = recordMgr.theMeetingisBeingRecording();

        // While recording, the text is the preparing text when isCMRInConnecting is true;
        // otherwise isCMRPaused chooses between the paused and recording texts.
        if (recordMgr.isRecordingInProgress()) {
            if (confStatus.isCMRInConnecting()) {
                statusTxt = activity.getString(R.string.zm_record_status_preparing);
            } else {
                statusTxt = activity.getString(recordMgr.isCMRPaused() ?
                        R.string.zm_record_status_paused
                        : R.string.zm_record_status_recording);
            }
        } else {
            statusTxt = activity.getString(isgoingtorecord ?
                    R.string.zm_accessibility_record_started_23040
                    : R.string.zm_accessibility_record_stoped_23040);
        }

        RecordStatusViewModel annotationViewModel =
                (RecordStatusViewModel) ConfViewModelMgr.getInstance()
                        .getViewModelByKey(activity, RecordStatusViewModel.class.getName());
        if (annotationViewModel == null) {
            return;
        }
        // An empty last text is seeded with the stopped text, so nothing is announced while no
        // recording runs. For example: last text empty, status stopped, seeded to stopped, strings
        // equal, no announcement.
        if (StringUtils.isEmptyOrNull(annotationViewModel.getLastStatusText())) {
            annotationViewModel.setLastStatusText(activity.getString(R.string.zm_accessibility_record_stoped_23040));
        }
        // 状态变化时才播报
        if (!StringUtils.isSameString(annotationViewModel.getLastStatusText(), statusTxt)) {
            // The new text is stored even when the spoken announcement below is skipped, so the
            // same status is not announced on a later command.
            annotationViewModel.setLastStatusText(statusTxt);
            // 播放提示音的时候不需要播报可访问性文字
            IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
            // A null default conference context also suppresses the announcement.
            if (confContext != null && !confContext.isPlayRecordVoiceNoti()) {
                AccessibilityUtils.announceForAccessibility(anchorView, statusTxt, false);
            }
        }
    }

    private void showRaiseHandAnnouncement(View anchor, long userId, boolean isRaiseHand) {
        // Users are looked up in the base default conference instance. An unknown id or an empty
        // screen name produces no announcement.
        CmmUser user = ConfInstMgr.getInstance().getBaseDefaultConfInst().getUserById(userId);
        if (user == null) {
            return;
        }
        String name = user.getScreenName();
        if (StringUtils.isEmptyOrNull(name)) {
            return;
        }
        Context context = getActivity();
        if (context == null) {
            return;
        }
        String msg;
        if (isRaiseHand) {
            msg = context.getString(R.string.zm_accessibility_someone_raised_hand_23051, name);
        } else {
            msg = context.getString(R.string.zm_description_msg_xxx_lower_hand, name);
        }
        AccessibilityUtils.announceForAccessibility(anchor, msg, false);
    }

}
