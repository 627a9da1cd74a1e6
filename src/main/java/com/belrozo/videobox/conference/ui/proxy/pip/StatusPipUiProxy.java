/*
 * Passes picture-in-picture conference status events to the matching view models or activity
 * actions. These events cover avatar permission, ask-to-leave intents, audio selection, leave
 * errors, begin join/leave, renames and conference failure. attach reads two sources directly from
 * the activity's base view model and attaches the two field observers to them, wrapped. It then
 * registers the other observers through the observe helpers. Most observers report a null payload
 * through ThrowUtils and stop. The shared handler only delays the audio-selection step, and detach
 * clears it before the base detach.
 */
package com.belrozo.videobox.conference.ui.proxy.pip;

import android.os.Handler;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.feature.newbo.ZmNewBOBeginJoinOrLeaveInfo;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMConfIntentWrapper;
import com.belrozo.videobox.conference.model.data.BeginJoinOrLeaveInfo;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.model.helper.MeetingHelper2;
import com.belrozo.videobox.conference.model.intent.IntegrationLauncher;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.ConfUIStatusMgr;
import com.belrozo.videobox.conference.ui.ConfActivity;
import com.belrozo.videobox.conference.ui.proxy.BaseConfUIProxy;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.AllowTalkViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfActionModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfStateModel;
import com.belrozo.videobox.conference.viewmodel.model.UserConfModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.AudioConfPipModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.ConfStatePipModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.UserConfPipModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.ConfIntentState;
import com.belrozo.videobox.conference.viewmodel.model.ui.LeaveCallErrorInfo;
import com.belrozo.videobox.utils.meeting.MeetingCallerInfoUtil;

import java.util.HashMap;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.lifecycle.MutableState2;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.activity.ZMActivity;

public class StatusPipUiProxy extends BaseConfUIProxy {

    /**
     * Uses the Looper of the constructing thread. Only delayed audio-selection runnables are
     * posted to it.
     */
    Handler handler = new Handler();

    /**
     * Kept as a field so attach can wrap this exact instance. Every change is logged, even a null
     * one, before the null check.
     */
    private Observer<ConfIntentState> askToLeaveObserver = new Observer<ConfIntentState>() {
        @Override
        public void onChanged(@Nullable ConfIntentState intentState) {
            Logger2.e(getTag(), "ZmPTAskToLeaveInfo");
            if (intentState == null) {
                ThrowUtils.throwNullPointer("ZmPTAskToLeaveInfo");
                return;
            }
            handleAskToLeave(intentState);
        }
    };

    /**
     * Unboxes the flag for onAvatarPermissionChanged, which ignores the value and only asks for a
     * refresh.
     */
    private Observer<Boolean> avatarPermissionObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean permission) {
            if (permission == null) {
                ThrowUtils.throwNullPointer("CMD_CONF_AVATAR_PERMISSION_CHANGED");
                return;
            }
            onAvatarPermissionChanged(permission.booleanValue());
        }
    };

    protected void observeLeaveErrorCode(@NonNull ZMActivity zmActivity) {
        HashMap<LeaveLiveDataType, Observer> observerHashMap = new HashMap<>();
        observerHashMap.put(LeaveLiveDataType.LEAVE_WITH_ERROR_CODE, new Observer<LeaveCallErrorInfo>() {
            @Override
            public void onChanged(@Nullable LeaveCallErrorInfo errorInfo) {
                if (errorInfo == null) {
                    ThrowUtils.throwNullPointer("LEAVE_WITH_ERROR_CODE");
                    return;
                }
                ZMActivity activity = getActivity();
                // Error handling needs a ConfActivity. Any other activity, including null, is
                // reported as a ClassCastException through rethrowRuntime.
                if (activity instanceof ConfActivity) {
                    MeetingHelper2.handleJoinErrorWithDesc((ConfActivity) activity, errorInfo.getErrorCode(),
                            errorInfo.isCustomize());
                } else {
                    ThrowUtils.rethrowRuntime(new ClassCastException("LEAVE_WITH_ERROR_CODE"));
                }
            }
        });
        liveDataObservers.addLeaveObservers(zmActivity, zmActivity, observerHashMap);

    }

    /**
     * 重命名
     */
    protected void observeUserNameChange(@NonNull ZMActivity activity) {
        SparseArray<Observer> observerHashMap = new SparseArray<>();
        //CMD_USER_NAME_CHANGED
        observerHashMap.put(49, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(@Nullable ConfCmdData event) {
                if (event == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_NAME_CHANGED");
                    return;
                }
                // Passes the whole rename command to the model under UserConfModel's key via
                // notifyConfCmdIfMatch. If no model is registered, the rename is dropped.
                UserConfPipModel model =
                        (UserConfPipModel) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(),
                                UserConfModel.class.getName());
                if (model == null) {
                    return;
                }
                model.notifyConfCmdIfMatch(event);
            }
        });

        liveDataObservers.addUserCmdObservers(activity, activity, observerHashMap);
    }

    @Override
    public void attach(@NonNull ZMActivity activity) {
        super.attach(activity);
        // Without the base view model the failure is reported and attach returns early. In that
        // case no observers are registered at all, including those from the helper calls below.
        ZmBaseConfViewModel viewModel = ConfViewModelMgr.getInstance().getViewModel(activity);
        if (viewModel == null) {
            ThrowUtils.throwNullPointer("attach");
            return;
        }
        //CMD_CONF_AVATAR_PERMISSION_CHANGED
        MutableState2 liveData = viewModel.getConfCmdMutableLiveData(153);
        // Each source gets its own wrapped observer. A missing source is reported, but attach goes
        // on with the remaining registrations.
        if (liveData != null) {
            liveDataObservers.addObserver(liveData, liveData.wrapObserver(avatarPermissionObserver));
        } else {
            ThrowUtils.throwNullPointer("attach");
        }
        MutableState2 liveData2 = viewModel.getMutableLiveData(LeaveLiveDataType.PT_ASK_TO_LEAVE);
        if (liveData2 != null) {
            liveDataObservers.addObserver(liveData2, liveData2.wrapObserver(askToLeaveObserver));
        } else {
            ThrowUtils.throwNullPointer("attach");
        }
        observeAudioSelection(activity);
        observeLeaveErrorCode(activity);
        observeBeginJoinLeave(activity);
        observeUserNameChange(activity);
        observeConfFail(activity);
    }

    protected void observeConfFail(ZMActivity activity) {
        SparseArray<Observer> observerHashMap = new SparseArray<>();
        //CMD_CONF_FAIL
        observerHashMap.put(2, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long failCode) {
                if (failCode == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_FAIL");
                    return;
                }
                // The failure code goes to onConfFail on the model under ConfStateModel's key.
                // Unlike the silent-mode path, a missing model is reported before returning.
                ConfStatePipModel model =
                        (ConfStatePipModel) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(),
                                ConfStateModel.class.getName());
                if (model == null) {
                    ThrowUtils.throwNullPointer("CMD_CONF_FAIL");
                    return;
                }
                model.onConfFail(failCode);
            }
        });

        liveDataObservers.addConfCmdObservers(activity, activity, observerHashMap);
    }

    @Override
    protected String getTag() {
        return "ZmConfStatusPipUIProxy";
    }

    /**
     * Both the backstage and the new-BO begin join/leave commands call
     * onPictureInPictureModeChanged2(false, false). The payload is never read, so a null one is
     * accepted.
     */
    protected void observeBeginJoinLeave(@NonNull ZMActivity activity) {

        HashMap<ZmConfUICmdType, Observer> observerHashMap = new HashMap<>();
        observerHashMap.put(ZmConfUICmdType.ON_BEGIN_JOIN_LEAVE_BACKSTAGE, new Observer<BeginJoinOrLeaveInfo>() {
            @Override
            public void onChanged(@Nullable BeginJoinOrLeaveInfo info) {
                ConfUIStatusMgr.getInstance().onPictureInPictureModeChanged2(false, false);
            }
        });

        observerHashMap.put(ZmConfUICmdType.ON_BEGIN_JOIN_LEAVE_NEW_BO, new Observer<ZmNewBOBeginJoinOrLeaveInfo>() {
            @Override
            public void onChanged(@Nullable ZmNewBOBeginJoinOrLeaveInfo info) {
                ConfUIStatusMgr.getInstance().onPictureInPictureModeChanged2(false, false);
            }
        });

        liveDataObservers.addConfUICmdObservers(activity, activity, observerHashMap);
    }

    private void observeAudioSelection(@NonNull ZMActivity activity) {

        HashMap<ZmConfLiveDataType, Observer> liveDataTypHashMap = new HashMap<>();
        liveDataTypHashMap.put(ZmConfLiveDataType.SHOW_AUDIO_SELECTION_DLG, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable final Boolean show) {
                if (show == null) {
                    ThrowUtils.throwNullPointer("CMD_AUTO_SHOW_AUDIO_SELECTION_DLG");
                    return;
                }
                // Each event posts its own runnable 500 ms later, and only detach cancels them.
                // The model is looked up when the runnable runs, under AllowTalkViewModel's key
                // and cast to AudioConfPipModel. If the model is gone by then, the step is
                // skipped, and the captured show value is passed on unchanged.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AudioConfPipModel model =
                                (AudioConfPipModel) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(),
                                        AllowTalkViewModel.class.getName());
                        if (model == null) {
                            return;
                        }
                        model.handleShowAudioSelectionDialog(show);
                    }
                }, 500);
            }
        });

        liveDataObservers.addConfLiveDataObservers(activity, activity, liveDataTypHashMap);
    }


    @Override
    public void detach() {
        // Cancels any audio-selection runnables still queued, so none runs after detach.
        handler.removeCallbacksAndMessages(null);
        super.detach();
    }

    /**
     * Runs three independent optional steps in order. It launches the intent if one is present,
     * finishes the ConfActivity when the state is enabled, and starts a conference activity from
     * the wrapper if one is present. For example, a state with a launcher and a wrapper but
     * isEnabled false runs both without finishing.
     */
    private void handleAskToLeave(ConfIntentState intentState) {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        IntegrationLauncher launcher =
                intentState.getIntent();
        if (launcher != null) {
            launcher.launch(activity);
        }
        if (intentState.isEnabled()) {
            if (activity instanceof ConfActivity) {
                ((ConfActivity) activity).finish(true);
            }
        }
        ZMConfIntentWrapper intentParam = intentState.getIntentWrapper();
        if (intentParam != null) {
            MeetingCallerInfoUtil.startConfActivity(activity, intentParam);
        }
    }

    /**
     * The permission value is not used; the change only calls refreshAvatarPermission. A missing
     * ConfActionModel is reported through ThrowUtils, while a missing activity returns silently.
     */
    protected void onAvatarPermissionChanged(boolean permission) {
        Logger2.e(getTag(), "sinkAvatarPermissionChanged");

        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ConfActionModel model = (ConfActionModel) ConfViewModelMgr.getInstance().getViewModelByKey(activity,
                ConfActionModel.class.getName());
        if (model != null) {
            model.refreshAvatarPermission();
        } else {
            ThrowUtils.throwNullPointer("sinkAvatarPermissionChanged");
        }
    }

}
