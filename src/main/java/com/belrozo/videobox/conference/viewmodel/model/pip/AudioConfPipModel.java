/*
 * Turns conference audio events and user audio actions into values on observable state channels
 * that the picture-in-picture and conference UI read. Incoming events reach handleUICommand,
 * onUserStatusChanged and onUsersStatusChanged, which try the base class first, then switch on the
 * command type or code and hand off to private handlers that publish to MutableState2 channels.
 * Public actions such as toggleAudio, muteAudio, handleAudioSwitch and handleAudioCommand act on
 * the current audio session manager and on the shared audio status manager from
 * AudioStatusMgrFactory. One Handler held by the instance runs a delayed audio status refresh, and
 * onCleared drops anything still queued on it.
 */
package com.belrozo.videobox.conference.viewmodel.model.pip;

import android.os.Handler;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.confapp.feature.newbo.ZmNewBOMoveResultInfo;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.model.data.ConfStatusData;
import com.belrozo.videobox.conference.model.data.OnAudioStatusChangedInfo;
import com.belrozo.videobox.conference.model.data.UserInstTypeInfos;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.AudioStatusMgrFactory;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;
import com.belrozo.videobox.conference.module.status.ConfInstStatus;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.BaseConfModel;
import com.belrozo.videobox.conference.viewmodel.model.SceneModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.SceneViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.AudioConnectInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.RecordStatusInfo;
import com.belrozo.videobox.dialog.ZmSimuliveAudioOrVideoNotAvailableDialog;
import com.belrozo.videobox.monitorlog.MonitorLogHelper;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import java.util.List;

import us.zoom.aicplus.base.viewmodel.ViewModelRegistry;
import us.zoom.aicplus.conf.viewmodel.AicPlusDisclaimerViewModel;
import us.zoom.common.setting.audio.AudioSettingHelper;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.lifecycle.MutableState2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.share.base.ShareBaseSingleton;
import us.zoom.switchscene.ui.data.DriveInsideScene;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;

public class AudioConfPipModel extends BaseConfModel {
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that
     * constructs this model.
     */
    private Handler handler = new Handler();
    /**
     * Posted by handleAudioSwitch to refresh the shared audio status 200 ms later. It is kept in a
     * field so that the same instance can be removed before it is posted again.
     */
    private Runnable delayedStopRunnable = new Runnable() {
        @Override
        public void run() {
            AudioStatusMgrFactory.getInstance().getMgr().updateAudioStatus();
        }
    };

    public AudioConfPipModel(ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    /**
     * Reached for both the begin and the result command of a join or leave, but only the result
     * command gets past the first check. When data of feature type 4 reports a successful leave
     * (isJoin false, isSuccess true) and an audio state was saved, the saved flag is cleared first
     * and then the state is restored for the current conference instance type. Any other
     * combination leaves the audio state untouched.
     */
    private <T> void onNewBoJoinLeaveResult(ZmConfUICmdType type, T data) {
        if (type != ZmConfUICmdType.ON_NEW_BO_JOIN_LEAVE_RESULT) {
            return;
        }

        if (data instanceof ZmNewBOMoveResultInfo) {
            ZmNewBOMoveResultInfo info = (ZmNewBOMoveResultInfo) data;
            Logger2.info(getTag(), "featureType = %d, isJoin = %b, isSuccess = %b", info.getFeatureType(), info.isJoin(), info.isSuccess());
            if (info.getFeatureType() == 4 && !info.isJoin() && info.isSuccess()) {
                if (AudioStatusMgrFactory.getInstance().getMgr().isAudioStateSaved()) {
                    AudioStatusMgrFactory.getInstance().getMgr().clearSavedAudioState();
                    AudioStatusMgrFactory.getInstance().getMgr().restoreAudioState(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType());
                }
            }
        }
    }

    /**
     * Publishes the audio connect status and screen name of the user shown in the speaker scene.
     * It returns without publishing at the first missing piece: the view model, either scene
     * model, the switch-scene view model, a speaker scene that is not showing, a user that should
     * be skipped, a user not found in that instance, or a missing state channel.
     */
    public void checkAudioConnectStatus() {
        Logger2.debug(getTag(), "checkAudioConnectStatus start");
        if (mConfViewModel == null) {
            return;
        }
        SceneModel sceneModel = (SceneModel) mConfViewModel.getModel(SceneModel.class.getName());
        SceneViewModel sceneViewModel = (SceneViewModel) mConfViewModel.getModel(SceneViewModel.class.getName());
        if (sceneModel == null || sceneViewModel == null) {
            return;
        }
        SwitchSceneViewModel switchSceneViewModel = sceneModel.getSwitchSceneViewModel();
        if (switchSceneViewModel == null) {
            return;
        }
        ConfCmdData instTypeInfo = null;
        // The speaker user is only read while the main speaker scene is showing. In any other
        // scene instTypeInfo stays null, so the null check below ends the method.
        if (switchSceneViewModel.isSceneShowing(PrincipleScene.MainScene, MainInsideScene.SpeakerScene)) {
            instTypeInfo = sceneViewModel.getSpeakerUserInfo().getValue();
        }
        Logger2.debug(getTag(), "checkAudioConnectStatus start instTypeInfo=" + instTypeInfo);
        if (instTypeInfo == null) {
            return;
        }
        if (ConfHelper2.shouldSkipUser(instTypeInfo.getInstType(), instTypeInfo.getUserId())) {
            return;
        }
        CmmUser user = ConfInstMgr.getInstance().getConfInst(instTypeInfo.getInstType()).getUserById(instTypeInfo.getUserId());
        Logger2.debug(getTag(), "checkAudioConnectStatus start user=" + user);
        if (user == null) {
            return;
        }
        int status = user.getAudioConnectStatus();
        Logger2.debug(getTag(), user.getScreenName() + ": checkAudioConnectStatus, type = " + status);
        MutableState2 data = getMutableLiveData(ZmConfLiveDataType.SHOW_AUDIO_CONNECT_STATUS);
        if (data == null) {
            return;
        }
        data.setValue(new AudioConnectInfo(status, StringUtils.safeString(user.getScreenName())));
    }

    public void setAudioSelectionDialogVisible(boolean visible) {
        MutableState2 data = getMutableLiveData(ZmConfLiveDataType.SHOW_AUDIO_SELECTION_DLG);
        if (data == null) {
            return;
        }
        data.setValue(visible);
    }

    /**
     * A pending audio request takes priority over the toggle. The call then only clears the
     * pending flag and returns, with mute state unchanged. If there is no pending request, audio
     * type 2 goes to the telephone info flow. Any other type changes the mute state.
     */
    public void toggleAudio(boolean canShowUnMuteDialog) {
        Logger2.info(getTag(), "toggleAudioState");
        ConfAppProtos.CmmAudioStatus audioStatus = MeetingUtils2.getAudioStatus(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType());
        if (audioStatus == null) {
            return;
        }
        long audiotype = audioStatus.getAudiotype();

        if (AudioStatusMgrFactory.getInstance().getMgr().hasPendingAudioRequest()) {
            AudioStatusMgrFactory.getInstance().getMgr().setPendingAudioRequest(false);
            return;
        }
        if (audiotype != 2L) {
            // With canShowUnMuteDialog true the call always tries to unmute, whatever the current
            // state. With false it flips the state: a currently muted status gives
            // muteAudio(false), and an unmuted status gives muteAudio(true).
            if (canShowUnMuteDialog) {
                muteAudio(false);
                MonitorLogHelper.logToggleAudio(false);
            } else {
                // Holds the target mute state, which is the negation of the current one. The same
                // value is passed to the monitor log.
                boolean isMuted = !audioStatus.getIsMuted();
                muteAudio(isMuted);
                MonitorLogHelper.logToggleAudio(isMuted);
            }
        } else {
            showTelephoneInfo();
        }
    }

    /**
     * Audio types other than 2 refresh the shared audio status at once. Type 2 shows telephone
     * info, except in view-only meetings, and then schedules the refresh for 200 ms later.
     */
    public void handleAudioSwitch() {
        ConfAppProtos.CmmAudioStatus audioStatus = MeetingUtils2.getAudioStatus(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType());
        if (audioStatus == null) {
            return;
        }
        long audiotype = audioStatus.getAudiotype();
        if (audiotype != 2L) {
            AudioStatusMgrFactory.getInstance().getMgr().updateAudioStatus();
        } else {
            if (!ZmConfMultiInstHelper.getInstance().getSceneSetting().isViewOnlyMeeting()) {
                showTelephoneInfo();
            }
            // Removing the runnable before posting it again means repeated switches within the
            // delay produce one refresh, 200 ms after the last call.
            handler.removeCallbacks(delayedStopRunnable);
            handler.postDelayed(delayedStopRunnable, 200);
        }
    }

    @Override
    protected String getTag() {
        return "ZmAudioConfPipModel";
    }

    /**
     * Returns null when the record manager, the default conference status or the default
     * conference context is missing, so callers must handle a null result. Talk-enabled is stored
     * as the inverse of isTalkDisabled.
     */
    public RecordStatusInfo getRecordStatus() {
        RecordMgr recordMgr = ConfInstMgr.getInstance().getCurrentConfInst().getRecordMgr();
        if (recordMgr == null) {
            return null;
        }
        IDefaultConfStatus defaultConfStatus = ConfInstMgr.getInstance().getDefaultConfStatus();
        if (defaultConfStatus == null) {
            return null;
        }

        IDefaultConfContext conf = ConfInstMgr.getInstance().getDefaultConfContext();
        if (conf == null) {
            return null;
        }

        RecordStatusInfo info = new RecordStatusInfo(recordMgr.isRecordingInProgress(),
                recordMgr.theMeetingisBeingRecording(),
                defaultConfStatus.isCMRInConnecting(),
                recordMgr.isCMRPaused(),
                conf.isHostOnlyCMREnabled());
        info.setTalkEnabled(!defaultConfStatus.isTalkDisabled());
        return info;
    }

    /**
     * Signals the UI to hide the record status view. It sets the value only when that channel
     * exists.
     */
    protected void hideRecordStatusView() {
        MutableState2 data = getMutableLiveData(ZmConfLiveDataType.CENTER_HIDE_RECORD_STATUS_VIEW);
        if (data != null) {
            data.setValue(true);
        }
    }

    /**
     * Reads the meeting item from the default audio instance. If self telephony is on, the other
     * tele-conference info goes to the self-telephone dialog channel. Otherwise the no-telephone
     * channel gets whether the default drive scene is showing. That value is false when there is
     * no view model. If the scene model or the switch-scene view model is missing, nothing is
     * published at all.
     */
    public void showTelephoneInfo() {
        MeetingInfoProtos.MeetingInfoProto item = ZmAudioMultiInstHelper.getInstance().getDefault()
                                                      .getMeetingItem();
        if (item == null) {
            return;
        }
        if (item.getIsSelfTelephonyOn()) {
            MutableState2 telephoneMutableLiveData = getSingleMutableLiveData(ZmConfDialogLiveDataType.SHOW_SELF_TELEPHONE_INFO);
            if (telephoneMutableLiveData != null) {
                telephoneMutableLiveData.setValue(item.getOtherTeleConfInfo());
            }
        } else {
            MutableState2 noTelephoneLiveData = getSingleMutableLiveData(ZmConfDialogLiveDataType.SHOW_NO_SELF_TELEPHONE_INFO);
            if (noTelephoneLiveData != null) {
                boolean isDriveScene = false;
                if (mConfViewModel != null) {
                    SceneModel sceneModel = (SceneModel) mConfViewModel.getModel(SceneModel.class.getName());
                    if (sceneModel == null) {
                        return;
                    }

                    SwitchSceneViewModel switchSceneViewModel = sceneModel.getSwitchSceneViewModel();
                    if (switchSceneViewModel == null) {
                        return;
                    }
                    isDriveScene = switchSceneViewModel.isSceneShowing(PrincipleScene.DriveScene, DriveInsideScene.DefaultScene);
                }
                noTelephoneLiveData.setValue(isDriveScene);
            }
        }
    }

    /**
     * The base class gets the command first, and a true result from it ends handling.
     * Status-changed commands return the result of onConfStatusChanged only when the data is
     * ConfStatusData; otherwise they fall through to false. The other handled types return true
     * even when their data has an unexpected type, so they count as consumed.
     */
    @Override
    public <T> boolean handleUICommand(ConfUICommand<T> cmd, T data) {
        if (super.handleUICommand(cmd, data)) {
            return true;
        }
        Logger2.debug(getTag(), "handleUICommand type=%s", cmd.toString());
        ZmConfUICmdType type = cmd.getCmdInfo().getType();
        // Despite its name, this holds the instance type from the command info. It is passed as
        // the conference instance type to onMyAudioTypeChanged.
        int cmdCode = cmd.getCmdInfo().getInstType();
        if (type == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED) {
            if (data instanceof ConfStatusData) {
                return onConfStatusChanged((ConfStatusData) data);
            }
        } else if (type == ZmConfUICmdType.MY_VIEW_ONLY_TALK_CHANGED) {
            if (data instanceof Integer) {
                MutableState2 state = getMutableLiveData(ZmConfUICmdType.MY_VIEW_ONLY_TALK_CHANGED);
                if (state != null) {
                    state.postValue((Integer) data);
                }
            }
            return true;
        } else if (type == ZmConfUICmdType.MY_AUDIO_SOURCE_TYPE_CHANGED) {
            // Observers hear of the change only if they are active. Then the audio device GUID for
            // the current instance status level is applied to the current audio session manager,
            // skipped when the GUID is empty or null or when there is no manager.
            if (data instanceof Integer) {
                MutableState2 state = getMutableLiveData(ZmConfUICmdType.MY_AUDIO_SOURCE_TYPE_CHANGED);
                if (state != null && state.hasActiveObservers()) {
                    state.setValue(true);
                }
                ConfInstStatus curInstStatusObj = ConfInstMgr.getInstance().getConfInstStatus();
                String micGuid = AudioSettingHelper.getInstance().getAudioDeviceGuid(VideoBoxApplication.getNonNullInstance(), curInstStatusObj.getLevel());
                AudioSessionMgr audioSessionMgr = ZmAudioMultiInstHelper.getInstance().getAudioObj(ZmAudioMultiInstHelper.getInstance().getCurrentConfInstType());
                if (audioSessionMgr != null && !StringUtils.isEmptyOrNull(micGuid)) {
                    audioSessionMgr.setAndroidAudioDeviceGuid(micGuid);
                }
            }
            return true;
        } else if (type == ZmConfUICmdType.ACTION_PREEMPTION_AUDIO) {
            if (data instanceof Integer) {
                // A value of 2 is consumed without signalling the preemption channel. Any other
                // integer sets it to true.
                if ((Integer) data == 2) {
                    return true;
                }
                MutableState2 state = getMutableLiveData(ZmConfUICmdType.ACTION_PREEMPTION_AUDIO);
                if (state != null) {
                    state.setValue(true);
                }
            }
            return true;
        } else if (type == ZmConfUICmdType.MY_AUDIO_STATUS_CHANGED) {
            if (data instanceof OnAudioStatusChangedInfo) {
                onMyAudioStatusChanged((OnAudioStatusChangedInfo) data);
            }
            return true;
        } else if (type == ZmConfUICmdType.MY_AUDIO_TYPE_CHANGED) {
            onMyAudioTypeChanged(cmdCode);
            return true;
        } else if (type == ZmConfUICmdType.ON_BEGIN_JOIN_LEAVE_NEW_BO || type == ZmConfUICmdType.ON_NEW_BO_JOIN_LEAVE_RESULT) {
            onNewBoJoinLeaveResult(type, data);
            return true;
        }
        return false;
    }


    @Override
    public void onCleared() {
        // A null token removes every pending callback and message, including a queued delayed
        // status refresh, so the refresh cannot run after the model has been cleared.
        handler.removeCallbacksAndMessages(null);
        super.onCleared();
    }

    /**
     * For code 60 it hides the record status view and publishes the instance type and user id. It
     * still returns false, so the event is reported as not consumed even after it is handled here.
     */
    @Override
    public boolean onUserStatusChanged(int confInstType, int cmd, long userId, int result) {
        if (super.onUserStatusChanged(confInstType, cmd, userId, result)) {
            return true;
        }
        Logger2.debug(getTag(), "onUserStatusChanged instType=%d cmd=%d userId=%d userAction=%d", confInstType, cmd, userId, result);
        if (cmd == 60) {
            hideRecordStatusView();

            MutableState2 data = getUserCmdMutableLiveData(60);
            if (data != null) {
                data.setValue(new ConfCmdData(confInstType, userId));
            }
        }
        return false;
    }

    @Override
    public boolean onUsersStatusChanged(int confInstType, boolean isActiveAudioUserChangedOnly, int cmd, List<Long> users) {
        if (super.onUsersStatusChanged(confInstType, isActiveAudioUserChangedOnly, cmd, users)) {
            return true;
        }
        Logger2.debug(getTag(), "onUsersStatusChanged instType=%d isLargeGroup=%b userCmd=%d userIds size=%d", confInstType, isActiveAudioUserChangedOnly, cmd, users.size());
        if (cmd == 11) {
            onSinkUserAudioStatus(new UserInstTypeInfos(confInstType, users));
            return true;
        } else if (cmd == 25) {
            if (ShareBaseSingleton.INSTANCE.getDi().getRecordController().isDirectShareClient()) {
                return false;
            }
            MutableState2 state = getUserCmdMutableLiveData(25);
            if (state != null && state.hasActiveObservers()) {
                state.setValue(new UserInstTypeInfos(confInstType, users));
            }
            return true;
        } else if (cmd == 83) {
            onSinkUserAudioStatus(new UserInstTypeInfos(confInstType, users));
            return true;
        } else if (cmd == 15) {
            MutableState2 state = getUserCmdMutableLiveData(15);
            if (state != null && state.hasActiveObservers()) {
                state.setValue(new UserInstTypeInfos(confInstType, users));
            }
            return true;
        }
        return false;
    }

    /**
     * The stored parameter decides first: 1 gives true, and -1 (absent) falls back to the default
     * driving-mode setting. Any other stored value, for example 0, gives false. The && binds
     * tighter than ||, so the default is consulted only for -1.
     */
    private boolean isDrivingMode() {
        IDefaultConfContext conf = ConfInstMgr.getInstance().getDefaultConfContext();
        if (conf == null) {
            return false;
        }
        // 1 means on, -1 means not set yet
        int drivingMode = conf.getAppContextParams().getInt("drivingMode", -1);
        return drivingMode == 1 || drivingMode == -1 && MeetingUtils2.isDrivingModeOnByDefault();
    }

    /**
     * Maps three audio command codes to actions and returns false for any other code. 1016 always
     * tries to unmute through toggleAudio(true). 1015 sets the mute state to the current audio
     * object's mute-on-entry setting. 1021 runs the audio switch.
     */
    public boolean handleAudioCommand(int cmd) {
        if (cmd == 1016) {
            toggleAudio(true);
            return true;
        } else if (cmd == 1015) {
            AudioSessionMgr audioObj = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
            if (audioObj != null) {
                muteAudio(audioObj.isMuteOnEntryOn());
            }
            return true;
        } else if (cmd == 1021) {
            handleAudioSwitch();
            return true;
        }
        return false;
    }

    public void checkPermissionAndUnmute() {
        MutableState2 state = getMutableLiveData(ZmConfLiveDataType.CHECK_PERMISSION_AND_DO_UNMUTE_BY_REQUEST);
        if (state != null) {
            state.setValue(true);
        }
    }

    public void onAllowTalk(ConfCmdData cmdData) {
        IConfInst conf = ConfInstMgr.getInstance().getCurrentConfInst();
        int confInstType = conf.getConfinstType();
        CmmUser mySelf = conf.getMyself();
        if (mySelf == null) {
            return;
        }
        IConfStatus confStatus = ConfInstMgr.getInstance().getConfStatus(cmdData.getInstType());
        if (confStatus == null || !confStatus.isSameUser(confInstType, mySelf.getNodeId(), cmdData.getInstType(), cmdData.getUserId())) {
            return;
        }
        ConfAppProtos.CmmAudioStatus status = mySelf.getAudioStatusObj();
        if (status == null || !status.getIsMuted()) {
            return;
        }

        MutableState2 dialog = getSingleMutableLiveData(ZmConfDialogLiveDataType.SHOW_CONF_ALLOW_TALK_DIALOG);
        if (dialog != null) {
            dialog.setValue(true);
        }

        MutableState2 liveData = getMutableLiveData(ZmConfLiveDataType.REFRESH_TOOLBAR);
        if (liveData != null) {
            liveData.setValue(true);
        }
    }

    /**
     * Both the default conference context and the current audio session manager are required; if
     * either is missing it logs an error and returns. Muting stops audio and records that the mute
     * came from me. Unmuting asks canUnmuteMyself. Code 0 starts audio and clears that flag. Code
     * 256 only hides the customized disclaimer on every registered AicPlusDisclaimerViewModel and
     * does not start audio. Any other code shows the cannot-unmute dialog unless audio was stopped
     * by a disclaimer.
     */
    public void muteAudio(boolean bMuted) {
        IDefaultConfContext conf = ConfInstMgr.getInstance().getDefaultConfContext();
        AudioSessionMgr audioMgr = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        if (audioMgr == null || conf == null) {
            Logger2.error(getTag(), "muteAudio: get audioMgr failed");
            return;
        }

        // All four conditions must hold for the dialog to show. With no front activity, the mute
        // or unmute goes ahead as usual.
        if (ConfHelper2.isInSimulive() && ConfHelper2.isSimuliveRestricted() && !GRMgr.getInstance().isInGR() && ZMActivity.getFrontActivity() != null) {
            ZmSimuliveAudioOrVideoNotAvailableDialog.showDialog(ZMActivity.getFrontActivity());
            return;
        }

        if (bMuted) {
            audioMgr.stopAudio();
            AudioStatusMgrFactory.getInstance().getMgr().setMutedByMyself(true);
        } else {
            int errorCode = audioMgr.canUnmuteMyself();
            if (errorCode == 0) { // can unmute
                audioMgr.startAudio();
                AudioStatusMgrFactory.getInstance().getMgr().setMutedByMyself(false);
            } else if (errorCode == 256) {
                List<AicPlusDisclaimerViewModel> viewModels = ViewModelRegistry.getInstance().getViewModelsByClass(AicPlusDisclaimerViewModel.class);
                for (AicPlusDisclaimerViewModel viewModel : viewModels) {
                    viewModel.hideAicCustomizedDisclaimer();
                }
            } else {
                //can't unmute
                boolean isStopedbyDisclaimer = conf.isAudioStoppedByDisclaimer();
                if (!isStopedbyDisclaimer) {
                    MutableState2 state = getSingleMutableLiveData(ZmConfDialogLiveDataType.SHOW_CANNOT_UNMUTE_DIALOG);
                    if (state != null) {
                        state.setValue(true);
                    }
                }
            }
        }
    }

    /**
     * Command 5 stops the current audio, but only while driving mode is on and an audio manager
     * exists. Command 122 forwards its value to the matching channel. Any other command returns
     * false, which handleUICommand passes on as its own result.
     */
    protected boolean onConfStatusChanged(ConfStatusData data) {
        Logger2.info(getTag(), "onConfStatusChanged2, result=%s", data.toString());
        int cmd = data.getCmd();
        if (cmd == 5) {
            AudioSessionMgr audioMgr = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
            if (isDrivingMode() && audioMgr != null) {
                audioMgr.stopAudio();
            }
        } else if (cmd == 122) {
            MutableState2 mutableState2 = getConfCmdMutableLiveData(122);
            if (mutableState2 != null) {
                mutableState2.setValue(data.getValue());
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * The general audio-status flag is posted whenever its channel exists. The user list goes to
     * the code-11 channel only while it has active observers.
     */
    private void onSinkUserAudioStatus(UserInstTypeInfos userInstTypeInfos) {
        Logger2.info(getTag(), "sinkUserAudioStatus");
        //handle on user audio status changed
        MutableState2 liveData = getMutableLiveData(ZmConfLiveDataType.AUDIO_STATUS_CHANGED);
        if (liveData != null) {
            liveData.postValue(true);
        }
        liveData = getUserCmdMutableLiveData(11);
        if (liveData != null && liveData.hasActiveObservers()) {
            Logger2.info(getTag(), "sinkUserAudioStatus CMD_AUDIO_STATUS");
            liveData.setValue(userInstTypeInfos);
        }
    }

    /**
     * Returns false for a direct share client, a missing self or audio status, or an instance type
     * that differs from the current instance. In those cases nothing is published. Otherwise the
     * audio type is published when the channel has active observers, and the method returns true
     * even if no one was observing.
     */
    protected boolean onMyAudioTypeChanged(int data) {
        Logger2.debug(getTag(), "onMyAudioTypeChanged start");
        if (ShareBaseSingleton.INSTANCE.getDi().getRecordController().isDirectShareClient()) {
            return false;
        }

        CmmUser user = ConfInstMgr.getInstance().getCurrentConfInst().getMyself();
        if (user == null) {
            return false;
        }
        ConfAppProtos.CmmAudioStatus status = user.getAudioStatusObj();
        if (status == null) {
            return false;
        }

        int confInstType = data;
        if (confInstType != ConfInstMgr.getInstance().getCurrentConfInst().getConfinstType()) {
            Logger2.debug(getTag(), "onMyAudioTypeChanged confInstType = " + confInstType + ", current confInstType = " + ConfInstMgr.getInstance().getDefaultConfInst().getConfinstType());
            return false;
        }
        long audiotype = status.getAudiotype();
        MutableState2 liveData = getMutableLiveData(ZmConfUICmdType.MY_AUDIO_TYPE_CHANGED);
        if (liveData != null && liveData.hasActiveObservers()) {
            liveData.setValue(audiotype);
        }

        return true;
    }

    /**
     * Proceeds only if the self-telephone dialog channel exists and has active observers. That
     * check applies even when self telephony is off. With self telephony on, the info is shown
     * only for toolbar requests. Otherwise an auto-called or canceled call stops the method.
     * Toolbar requests publish whether the default drive scene is showing, and other requests
     * always publish false.
     */
    public void handleShowAudioSelectionDialog(boolean fromToolbar) {
        Logger2.info(getTag(), "handleCmdAudioShowAudioSelectionDlg");
        MutableState2 mutableState2 = getSingleMutableLiveData(ZmConfDialogLiveDataType.SHOW_SELF_TELEPHONE_INFO);
        if (mutableState2 == null || !mutableState2.hasActiveObservers()) {
            return;
        }
        MeetingInfoProtos.MeetingInfoProto item = ZmAudioMultiInstHelper.getInstance().getDefault()
                                                      .getMeetingItem();
        if (item == null) {
            return;
        }
        if (item.getIsSelfTelephonyOn()) {
            if (fromToolbar) {
                mutableState2.setValue(item.getOtherTeleConfInfo());
            }
        } else {
            boolean bShow = false;
            boolean autoCalledOrCanceledCall = ConfMultiInstStorageManagerForJava.getSharedStorage().isAutoCalledOrCanceledCall();
            if (autoCalledOrCanceledCall) {
                return;
            }

            if (mConfViewModel != null) {
                SceneModel sceneModel = (SceneModel) mConfViewModel.getModel(SceneModel.class.getName());
                SwitchSceneViewModel switchSceneViewModel;
                // A missing scene model or switch-scene view model leaves bShow false instead of
                // ending the method, unlike in showTelephoneInfo.
                if (sceneModel != null && (switchSceneViewModel = sceneModel.getSwitchSceneViewModel()) != null) {
                    bShow = switchSceneViewModel.isSceneShowing(PrincipleScene.DriveScene, DriveInsideScene.DefaultScene);
                } else {
                    bShow = false;
                }
            }

            MutableState2 noTeleMutableLiveData = getSingleMutableLiveData(ZmConfDialogLiveDataType.SHOW_NO_SELF_TELEPHONE_INFO);
            if (noTeleMutableLiveData != null) {
                if (fromToolbar) {
                    noTeleMutableLiveData.setValue(bShow);
                } else {
                    noTeleMutableLiveData.setValue(false);
                }
            }
        }
    }

    /**
     * The in-front flag is set only while that channel has active observers. The full status info
     * is published unless it is marked as used for holding.
     */
    private void onMyAudioStatusChanged(OnAudioStatusChangedInfo data) {
        MutableState2 liveData = getMutableLiveData(ZmConfLiveDataType.IN_FORNT_MY_AUDIO_STATUS_CHANGED);
        if (liveData != null && liveData.hasActiveObservers()) {
            liveData.setValue(true);
        }
        if (!data.isUsedForHolding()) {
            liveData = getMutableLiveData(ZmConfUICmdType.MY_AUDIO_STATUS_CHANGED);
            if (liveData != null) {
                liveData.setValue(data);
            }
        }
    }
}
