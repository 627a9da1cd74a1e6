/*
 * Adds call-state behaviour to the conference activity's UI proxy: playing and stopping a
 * connecting sound, ending an unanswered call and forwarding leave-meeting events. attach looks up
 * the activity's conference view model and subscribes to view-mode changes, a stop-sound signal
 * and a call-timeout command, then installs the leave observers. The sound clip is the only
 * mutable state: a CALL_CONNECTING_VIEW mode starts it, and the stop signal or detach ends it. The
 * stop-sound subscription removes itself after its first delivery.
 */
package com.belrozo.videobox.conference.ui.proxy;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.intent.CallNotAnsweredAction;
import com.belrozo.videobox.conference.model.intent.IntegrationActions;
import com.belrozo.videobox.conference.model.intent.IntegrationLauncher;
import com.belrozo.videobox.conference.model.helper.MeetingHelper2;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.AudioStatusMgr;
import com.belrozo.videobox.conference.ui.ConfActivity;
import com.belrozo.videobox.conference.ui.container.leave.LeaveContainerMgr;
import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;
import com.belrozo.videobox.conference.ui.proxy.pip.StatePipUiProxy;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.LeaveMsgInfo;
import com.belrozo.videobox.ptapp.AudioClip;
import com.belrozo.videobox.view.panel.LeaveMeetingUIInfo;

import java.util.HashMap;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.lifecycle.MutableState2;
import us.zoom.libtools.lifecycle.ObserverWrapper;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class ConfStateUIProxy extends StatePipUiProxy {

    /**
     * Non-null from the moment playDuduVoice starts a clip until stopDuduVoice stops it. Both
     * methods use it as their guard.
     */
    private AudioClip duduClip;

    /**
     * Acts only when the activity is a ConfActivity: it launches the call-not-answered message
     * with the received name in a new task, then ends the call. Any other activity type is
     * reported as a ClassCastException through ThrowUtils.
     */
    private Observer<String> callTimeOutObserver = new Observer<String>() {
        @Override
        public void onChanged(String name) {
            ZMActivity activity = getActivity();
            if (activity instanceof ConfActivity) {
                IntegrationLauncher launcher = new IntegrationLauncher(
                        Intent.FLAG_ACTIVITY_NEW_TASK,
                        IntegrationActions.SHOW_CALL_NOT_ANSWERED_MESSAGE,
                        new CallNotAnsweredAction(name));
                launcher.launch(activity);

                MeetingHelper2.endCall((ConfActivity) activity);
                return;
            }
            ThrowUtils.rethrowRuntime(new ClassCastException("activity=" + activity));
        }
    };

    private Observer<ZmConfViewMode> viewModeObserver = new Observer<ZmConfViewMode>() {
        @Override
        public void onChanged(ZmConfViewMode zmConfViewMode) {
            if (zmConfViewMode == ZmConfViewMode.CALL_CONNECTING_VIEW) {
                playDuduVoice();
            }
        }
    };

    /**
     * Holds the exact wrapper passed to addObserver in attach, because removing that observer
     * later needs the same instance.
     */
    private ObserverWrapper<Boolean> stopDuduLiveSource;

    /**
     * Runs on any STOP_PLAY_DUDU_VOICE value, true or false. After stopping the clip it
     * unregisters itself and removes that live data from the view model, so after the first
     * delivery it is no longer registered.
     */
    private Observer<Boolean> stopDuduObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            stopDuduVoice();
            ZmBaseConfViewModel viewModel = ConfViewModelMgr.getInstance().getViewModel(getActivity());
            if (viewModel == null) {
                ThrowUtils.throwNullPointer("mStopPlayDuObserver");
                return;
            }
            //此处手动解除对 STOP_PLAY_DUDU_VOICE 的监听回调
            MutableState2<Boolean> mutableLiveData = viewModel.getMutableLiveData(ZmConfLiveDataType.STOP_PLAY_DUDU_VOICE);
            if (mutableLiveData != null) {
                if (stopDuduLiveSource != null) {
                    liveDataObservers.removeObserver(mutableLiveData, stopDuduLiveSource);
                }
                viewModel.removeLiveData(ZmConfLiveDataType.STOP_PLAY_DUDU_VOICE);
            }
        }
    };

    /**
     * Repeated CALL_CONNECTING_VIEW changes while a clip exists do not start a second one. Once
     * the clip starts, AudioStatusMgr is told the current conference instance type.
     */
    private void playDuduVoice() {
        if (duduClip == null) {
            duduClip = new AudioClip(R.raw.zm_dudu, org.webrtc.voiceengine.b.a());
            duduClip.startPlay();
            AudioStatusMgr.getInstance().onAudioInstChanged(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType());
        }
    }

    private void stopDuduVoice() {
        if (duduClip != null) {
            duduClip.stopPlay();
            // Clearing the field lets the next connecting view create and play a new clip.
            duduClip = null;
        }
    }

    @Override
    public void attach(ZMActivity activity) {
        super.attach(activity);

        ZmBaseConfViewModel viewModel = ConfViewModelMgr.getInstance().getViewModel(activity);
        if (viewModel == null) {
            ThrowUtils.throwNullPointer("attach");
            return;
        }

        MutableState2<ZmConfViewMode> viewModeLiveData = viewModel.getMutableLiveData(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED);
        if (viewModeLiveData != null) {
            liveDataObservers.addObserver(viewModeLiveData,
                    viewModeLiveData.wrapObserver(viewModeObserver));
        } else {
            ThrowUtils.throwNullPointer("attach");
        }

        MutableState2<Boolean> stopDuduLiveData = viewModel.getMutableLiveData(ZmConfLiveDataType.STOP_PLAY_DUDU_VOICE);
        if (stopDuduLiveData != null) {
            // The wrapper is stored before it is registered so that stopDuduObserver can later
            // remove this exact instance.
            stopDuduLiveSource = stopDuduLiveData.wrapObserver(stopDuduObserver);
            liveDataObservers.addObserver(stopDuduLiveData, stopDuduLiveSource);
        } else {
            ThrowUtils.throwNullPointer("attach");
        }

        MutableState2<String> mutableLiveData =
                viewModel.getMutableLiveData(ZmConfUICmdType.CALL_TIME_OUT);
        if (mutableLiveData != null) {
            liveDataObservers.addObserver(mutableLiveData,
                    mutableLiveData.wrapObserver(callTimeOutObserver));
        } else {
            ThrowUtils.throwNullPointer("attach");
        }

        observeLeaveWithInfo(activity);
    }

    @Override
    protected void observeLeaveWithInfo(ZMActivity activity) {
        super.observeLeaveWithInfo(activity);

        HashMap<LeaveLiveDataType, Observer> observers = new HashMap<>();

        observers.put(LeaveLiveDataType.LEAVE_TIP_HIDE_CANCEL_BUTTON, new Observer<LeaveMsgInfo>() {
            @Override
            public void onChanged(LeaveMsgInfo leaveMsgInfo) {
                if (leaveMsgInfo == null) {
                    ThrowUtils.throwNullPointer(LeaveLiveDataType.LEAVE_TIP_HIDE_CANCEL_BUTTON.name());
                    return;
                }
                Logger2.info(getTag(), "LEAVE_TIP_HIDE_CANCEL_BUTTON leaveMsgInfo=" +
                        leaveMsgInfo.toString());
                ZmLeaveContainer container = LeaveContainerMgr.getInstance().getActiveContainer();
                if (container != null) {
                    container.updateLeaveTip(leaveMsgInfo);
                    return;
                }
                ThrowUtils.throwNullPointer(LeaveLiveDataType.LEAVE_TIP_HIDE_CANCEL_BUTTON.name());

            }
        });
        observers.put(LeaveLiveDataType.LEAVE_HIDE_LEAVE_MEETING, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The Boolean value is not read, so any delivery hides the leave-meeting UI.
                ZmLeaveContainer container = LeaveContainerMgr.getInstance().getActiveContainer();
                if (container != null) {
                    container.hideLeaveMeeting();
                } else {
                    ThrowUtils.throwNullPointer(LeaveLiveDataType.LEAVE_HIDE_LEAVE_MEETING.name());
                }
            }
        });
        observers.put(LeaveLiveDataType.SHOW_LEAVE_MEETING_UI, new Observer<LeaveMeetingUIInfo>() {
            @Override
            public void onChanged(LeaveMeetingUIInfo panel) {
                if (panel == null) {
                    ThrowUtils.throwNullPointer(LeaveLiveDataType.SHOW_LEAVE_MEETING_UI.name());
                    return;
                }

                ZmLeaveContainer container = LeaveContainerMgr.getInstance().getActiveContainer();
                if (container != null) {
                    container.showLeaveMeetingUI(panel);
                } else {
                    ThrowUtils.throwNullPointer(LeaveLiveDataType.SHOW_LEAVE_MEETING_UI.name());
                }
            }
        });
        liveDataObservers.addLeaveObservers(activity, activity, observers);
    }

    @Override
    public void detach() {
        // Stops the clip before the base detach so no sound keeps playing after the proxy leaves
        // the activity.
        stopDuduVoice();
        super.detach();
    }

    @Override
    protected String getTag() {
        return "ZmConfStateUIProxy";
    }
}
