/*
 * Registers observers on the conference's live data for one attached activity and reacts to
 * commands with toasts, a recording reminder, raise-hand tips, view-model calls, or leaving the
 * call. attach first runs the superclass setup, then registers the suspend-meeting observer. Each
 * overridden observe hook builds a map of observers and hands it to liveDataObservers in one call;
 * all but observeBeginJoinLeave call the superclass version first. Most observers look up the
 * activity through getActivity() when an event arrives and stop if it is gone, while the
 * raise-hand observers use the activity passed to the hook that created them.
 */
package com.belrozo.videobox.conference.ui.proxy;

import android.content.Context;
import android.util.SparseArray;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.MeetingEndMessageActivity;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.model.helper.MeetingHelper2;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.proxy.pip.StatusPipUiProxy;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.PipViewModelKey;
import com.belrozo.videobox.conference.viewmodel.model.AllowTalkViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfAppViewModel;
import com.belrozo.videobox.conference.viewmodel.model.SharedAudioSubscriptionController;
import com.belrozo.videobox.conference.viewmodel.model.UserConfModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.AudioConfPipModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.UserConfPipModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.VideoPipModel;
import com.belrozo.videobox.conference.ui.ConfActivity;
import com.belrozo.videobox.utils.meeting.RaiseHandHelper;
import com.belrozo.videobox.utils.meeting.RecordingHelper;

import java.util.HashMap;

import us.zoom.business.BusinessConfig;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.lifecycle.MutableState2;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.share.base.ShareBaseSingleton;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;

/**
 * Adds conference-status reactions on top of StatusPipUiProxy; it keeps no state of its own beyond
 * the suspend observer field.
 */
public class ConfStatusUIProxy extends StatusPipUiProxy {

    @Override
    public void attach(@NonNull ZMActivity activity) {
        super.attach(activity);
        // The view model is found per activity; when none exists, the error is reported and no
        // suspend observer is registered, so the suspend toast can never appear for this activity.
        ZmBaseConfViewModel confViewModel = ConfViewModelMgr.getInstance().getViewModel(activity);
        if (confViewModel == null) {
            ThrowUtils.reportError("attach");
            return;
        }
        // observeForever is not bound to the activity lifecycle, so the wrapper is kept in
        // liveDataObservers together with its live data instead of being dropped.
        MutableState2 liveData = confViewModel.getMutableLiveData(ZmConfUICmdType.SUSPEND_MEETING_RECEIVED);
        // A missing live data for the suspend command is reported the same way as a missing view
        // model, and attach ends without registering anything.
        if (liveData != null) {
            liveDataObservers.addObserver(
                    liveData,
                    liveData.wrapObserver(suspendSuccessObserver)
            );
        } else {
            ThrowUtils.reportError("attach");
        }
    }

    @Override
    protected void observeConfFail(@NonNull ZMActivity activity) {
        super.observeConfFail(activity);
        // The observers are keyed by integer command codes; putting a second observer under the
        // same code would replace the first, so each code has at most one handler here.
        SparseArray<Observer> observerMap = new SparseArray<>();
        // Only a null value or a detached activity is reported as an error; a missing record
        // manager or a meeting that is not being recorded ends the handler silently with no
        // reminder.
        observerMap.put(95, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                ZMActivity activity = getActivity();
                if (aBoolean == null || activity == null) {
                    ThrowUtils.reportError("CMD_CONF_RECORD_STATUS");
                    return;
                }
                RecordMgr recordMgr = ConfInstMgr.getInstance().getCurrentConfInst().getRecordMgr();
                if (recordMgr == null) {
                    return;
                }
                boolean isRecording = recordMgr.theMeetingisBeingRecording();
                if (!isRecording) {
                    return;
                }

                // This check only writes a log line; the reminder below is shown whether or not it
                // is true.
                if (RecordingHelper.needShowSmartRecordingTips()) {
                    Logger2.log(getTag(), "showDialogFragment: needShowSmartRecordingTurnOnTipsInsteadOfDisclaimer");
                }
                // The reminder is shown only if a ConfAppViewModel is registered for this
                // activity; otherwise the event is dropped without a report.
                ConfAppViewModel appViewModel = (ConfAppViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(
                        activity,
                        ConfAppViewModel.class.getName());
                if (appViewModel != null) {
                    appViewModel.showRecordingReminder(R.string.zm_alert_remind_recording_title_webinar_68355,
                            BusinessConfig.RECORDING_REMINDER_CONFIG);
                }
            }
        });

        // Forwards the received user id to onPayReminder; a null id or a missing controller is
        // reported and nothing is forwarded.
        observerMap.put(88, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long userId) {
                if (userId == null) {
                    ThrowUtils.reportError("CMD_CONF_PAYREMINDER");
                    return;
                }
                SharedAudioSubscriptionController aController =
                        (SharedAudioSubscriptionController) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(),
                                SharedAudioSubscriptionController.class.getName());
                if (aController == null) {
                    ThrowUtils.reportError("CMD_CONF_PAYREMINDER");
                    return;
                }
                aController.onPayReminder(userId);
            }
        });

        // A true value shows the raise-hand tip unless it is already showing, so repeated true
        // events do not stack tips; false does nothing.
        observerMap.put(120, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean allowRaiseHand) {
                if (allowRaiseHand == null) {
                    ThrowUtils.reportError("CMD_ROSTER_ATTRIBUTE_CHANGED_FORALL");
                    return;
                }
                if (allowRaiseHand) {
                    if (!RaiseHandHelper.isTipShowing()) {
                        // Uses the activity given to observeConfFail, not getActivity(), so the
                        // tip goes to the fragment manager of the activity that registered it.
                        RaiseHandHelper.showTip(activity.getSupportFragmentManager());
                    }
                }
            }
        });

        // Registration happens once, after every entry is in the map, so all three handlers are
        // added together.
        liveDataObservers.addConfCmdObservers(activity, activity, observerMap);
    }

    @Override
    protected String getTag() {
        return "ZmConfStatusUIProxy";
    }

    /**
     * Unlike the other hooks, this one does not call the superclass version, so only the two
     * handlers below are registered for this group.
     */
    @Override
    protected void observeBeginJoinLeave(@NonNull ZMActivity activity) {
        HashMap<ZmConfUICmdType, Observer> dataObservers = new HashMap<>();
        dataObservers.put(ZmConfUICmdType.JUMP_TO_EXTERNAL_URL, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String url) {
                // openExternalUrl leaves the call even when the URL is empty, so this command
                // always ends the meeting for a ConfActivity.
                openExternalUrl(url);
            }
        });

        dataObservers.put(ZmConfUICmdType.USER_SWITCH_SHARE_SOURCE, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean unused) {
                ZMActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                ShareBaseSingleton.INSTANCE.getDi().getShareUiHelper().refreshShareViews(activity);
            }
        });
        liveDataObservers.addConfUICmdObservers(activity, activity, dataObservers);
    }

    /**
     * Created as an instance field, so it already exists when attach wraps it; attach registers it
     * through liveDataObservers.
     */
    private Observer<Boolean> suspendSuccessObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean isShow) {
            Context context = getActivity();
            // Any non-null value, true or false, shows the suspend toast; only null or a detached
            // activity is reported.
            if (isShow == null || context == null) {
                ThrowUtils.reportError("CMD_CONF_AVATAR_PERMISSION_CHANGED");
                return;
            }
            ZmToast.show(context.getString(R.string.zm_lbl_suspend_success_toast_200528), Toast.LENGTH_LONG);
        }
    };

    @Override
    protected void onAvatarPermissionChanged(boolean hideConfUserAvatar) {
        Context context = getActivity();
        // With no live activity the method returns before reaching super, so the superclass
        // handling is skipped entirely in that case.
        if (context == null) {
            return;
        }

        // Only hiding avatars shows a toast; showing them again passes straight to the superclass.
        if (hideConfUserAvatar) {
            ZmToast.show(context.getString(R.string.zm_lbl_hide_profile_picture_success_toast_200528), Toast.LENGTH_LONG);
        }
        super.onAvatarPermissionChanged(hideConfUserAvatar);
    }

    @Override
    protected void observeLeaveErrorCode(@NonNull ZMActivity activity) {
        super.observeLeaveErrorCode(activity);
        HashMap<LeaveLiveDataType, Observer> leaveLiveDataTypeObserverMap = new HashMap<>();

        // A non-null value of either true or false shows the token-expired message; then, if the
        // activity is a ConfActivity, the call is left.
        leaveLiveDataTypeObserverMap.put(LeaveLiveDataType.CONF_CANNOT_START_TOKENEXPIRE, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                ZMActivity activity = getActivity();
                if (aBoolean == null || activity == null) {
                    ThrowUtils.reportError("CONF_CANNOT_START_TOKENEXPIRE");
                    return;
                }
                MeetingEndMessageActivity.showTokenExpiredMessage(activity);
                if(activity instanceof ConfActivity) {
                    // Leaving comes after the message so the message is already shown when the
                    // call is left.
                    MeetingHelper2.leaveCall((ConfActivity)activity);
                }
            }
        });

        liveDataObservers.addLeaveObservers(activity, activity, leaveLiveDataTypeObserverMap);
    }

    /**
     * Opens a non-empty URL and then leaves the call; for example, a null or "" URL opens nothing
     * but a ConfActivity still leaves the call.
     */
    private void openExternalUrl(String url) {
        ZMActivity uiActivity = getActivity();
        if (uiActivity == null) {
            return;
        }
        if (!StringUtils.isEmptyOrNull(url)) {
            ActivityUtils.openUrl(uiActivity, url);
        }
        if (uiActivity instanceof ConfActivity) {
            MeetingHelper2.leaveCall((ConfActivity) uiActivity);
        }
    }

    @Override
    protected void observeUserNameChange(@NonNull ZMActivity activity) {
        super.observeUserNameChange(activity);

        SparseArray<Observer> observerMap = new SparseArray<>();
        // The model is looked up under the PipViewModelKey name and receives
        // onVideoUnmuteRequested only when the found object is a PipViewModelKey; otherwise the
        // request is dropped without a report.
        observerMap.put(28, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(@Nullable ConfCmdData confCmdData) {
                // 主持人请求打开视频
                if (confCmdData == null) {
                    ThrowUtils.reportError("CMD_VIDEO_REQUEST_UNMUTE_BYHOST");
                    return;
                }
                VideoPipModel model =
                        (VideoPipModel) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(),
                                PipViewModelKey.class.getName());
                if (model instanceof PipViewModelKey) {
                    ((PipViewModelKey) model).onVideoUnmuteRequested(confCmdData);
                }
            }
        });

        // The payload is not read, so even a null value triggers checkUserStatus when the
        // controller exists.
        observerMap.put(69, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(@Nullable ConfCmdData confCmdData) {
                SharedAudioSubscriptionController aController =
                        (SharedAudioSubscriptionController) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(),
                                SharedAudioSubscriptionController.class.getName());
                if (aController != null) {
                    aController.checkUserStatus();
                }
            }
        });

        // The payload is handed unchanged to dispatchHostChange; a missing model drops it
        // silently, while a null payload is reported.
        observerMap.put(1, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(@Nullable ConfCmdData confCmdData) {
                // 主持人切换
                if (confCmdData == null) {
                    ThrowUtils.reportError("CMD_HOST_CHANGED");
                    return;
                }
                UserConfPipModel model =
                        (UserConfPipModel) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(),
                                UserConfModel.class.getName());
                if (model != null) {
                    model.dispatchHostChange(confCmdData);
                }
            }
        });

        // The co-host payload goes to onCoHostAssigned on the shared-audio controller when it is
        // registered for this activity.
        observerMap.put(53, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(@Nullable ConfCmdData userHostChangedData) {
                // 联席主持人切换
                if (userHostChangedData == null) {
                    ThrowUtils.reportError("CMD_USER_ASSIGNCOHOST");
                    return;
                }
                SharedAudioSubscriptionController imController = (SharedAudioSubscriptionController) ConfViewModelMgr.getInstance()
                        .getViewModelByKey(getActivity(),
                                SharedAudioSubscriptionController.class.getName());
                if (imController != null) {
                    imController.onCoHostAssigned(userHostChangedData);
                }
            }
        });


        // Only commands about the local user matter here: this code dismisses the raise-hand tip
        // if it is showing, the reverse of the code 44 handler.
        observerMap.put(43, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(@Nullable ConfCmdData confCmdData) {
                if (confCmdData == null) {
                    ThrowUtils.reportError("CMD_USER_RAISE_HAND");
                    return;
                }
                if (ConfHelper2.isSelfCmd(confCmdData)) {
                    if (RaiseHandHelper.isTipShowing()) {
                        RaiseHandHelper.dismissTip(activity.getSupportFragmentManager());
                    }
                }
            }
        });

        // For the local user this code shows the tip if it is not already showing, so codes 43 and
        // 44 toggle the same tip in opposite directions.
        observerMap.put(44, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(@Nullable ConfCmdData confCmdData) {
                if (confCmdData == null) {
                    ThrowUtils.reportError("CMD_USER_LOWER_HAND");
                    return;
                }
                if (ConfHelper2.isSelfCmd(confCmdData)) {
                    if (!RaiseHandHelper.isTipShowing()) {
                        RaiseHandHelper.showTip(activity.getSupportFragmentManager());
                    }
                }
            }
        });

        // This handler only reports a null payload and takes no other action.
        observerMap.put(48, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(@Nullable ConfCmdData confCmdData) {
                if (confCmdData == null) {
                    ThrowUtils.reportError("CMD_USER_LOWER_HAND");
                }
            }
        });

        // A non-null payload is passed to onAllowTalk on the model registered under the
        // AllowTalkViewModel name; when none is found nothing happens.
        observerMap.put(60, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(@Nullable ConfCmdData data) {
                if (data == null) {
                    ThrowUtils.reportError("CMD_AUDIO_HOST_ASK_UNMUTE");
                    return;
                }
                AudioConfPipModel confModel = (AudioConfPipModel) ConfViewModelMgr.getInstance()
                        .getViewModelByKey(getActivity(),
                                AllowTalkViewModel.class.getName());
                if (confModel != null) {
                    confModel.onAllowTalk(data);
                }
            }
        });
        // All eight user-command handlers are registered in this single call, after the superclass
        // hook has run.
        liveDataObservers.addUserCmdObservers(activity, activity, observerMap);
    }
}
