/*
 * Turns conference callbacks and UI commands into video behaviour and observable state. User
 * status changes, multi-user status changes and UI commands are filtered, sometimes acted on
 * through a video session manager, and then published to MutableState2 holders that the base model
 * looks up by command number or live-data type. The only field, activeVideoState, records the
 * active video user and the active speaker for each instance type; onActiveVideoChanged,
 * onUserActiveVideoForDeck, sinkUserActiveVideo and refreshActiveVideo all read or write it.
 * Starting and stopping my own video goes through startMyVideo, muteVideo and toggleVideoStatus,
 * which check the lock status before calling the default session manager and record the result in
 * shared storage. Camera-failure alerts and cannot-start dialogs go through ConfViewModel, and
 * scene re-evaluation goes through the SwitchSceneViewModel reached via SceneModel.
 */
package com.belrozo.videobox.conference.viewmodel.model.pip;

import android.os.Handler;

import com.belrozo.nydus.VideoCapturer;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.helper.CameraSelectionHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.data.ActiveUserInfo;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.model.data.ConfStatusData;
import com.belrozo.videobox.conference.model.data.UserInstTypeInfos;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.ConfActiveVideoModule;
import com.belrozo.videobox.conference.module.ConfStatusManager;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;
import com.belrozo.videobox.conference.multiinst.companionmode.CompanionModeMultiInstHelper;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.BaseConfModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.SceneModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.SceneViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.FeccUiInfo;
import com.belrozo.videobox.dialog.ZmSimuliveAudioOrVideoNotAvailableDialog;
import com.belrozo.videobox.monitorlog.MonitorLogHelper;
import com.belrozo.videobox.utils.CommonMeetingWebWbUtils;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import java.util.Iterator;
import java.util.List;

import us.zoom.aicplus.base.viewmodel.ViewModelRegistry;
import us.zoom.aicplus.conf.viewmodel.AicPlusDisclaimerViewModel;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.lifecycle.MutableState2;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.DeviceUtils2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.share.base.ShareBaseSingleton;
import us.zoom.switchscene.data.ExternalUiSwitchSceneReason;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.ui.intent.MeetingEventIntent;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * 管理视频相关的数据处理，包括对会议的监听，UI命令的处理等
 */
public class VideoPipModel extends BaseConfModel {

    /**
     * Holds the active video user and the active speaker, keyed by instance type. It is created
     * once in the constructor and never reassigned, so the object returned by getActiveVideoState
     * is the same one later events update.
     */
    private ActiveUserInfo activeVideoState;

    public VideoPipModel(ZmBaseConfViewModel confViewModel) {
        super(confViewModel);
        // Created here so that no later method needs a null check before reading or updating it.
        activeVideoState = new ActiveUserInfo();
    }

    /**
     * Handles status 27. It does nothing when there is no default video manager or my video is not
     * running. Otherwise the data is always posted to the holder for 27, and the video is stopped
     * here only when that holder is missing or has no active observer.
     */
    private void sinkUserVideoMuteByHost(ConfCmdData userInstTypeInfo) {
        Logger2.info(getTag(), "sinkUserVideoMuteByHost, userInstTypeInfo=%s", userInstTypeInfo.toString());
        VideoSessionMgr videoSessionMgr = ZmVideoMultiInstHelper.getDefaultVideoMgr();
        if (videoSessionMgr == null) {
            Logger2.error(getTag(), "sinkUserVideoMutedByHost: get videoMgr failed");
            return;
        }
        if (!ZmVideoMultiInstHelper.isMyVideoStarted()) {
            return;
        }
        MutableState2<ConfCmdData> liveData = (MutableState2<ConfCmdData>) getUserCmdMutableLiveData(
            27);
        // A missing holder counts the same as one with no active observers; in both cases the stop
        // happens here. When an observer is active, this method only posts and does not stop the
        // video.
        if (liveData == null || !liveData.hasActiveObservers()) {
            videoSessionMgr.stopMyVideo(0L);
        }

        if (liveData != null) {
            liveData.postValue(userInstTypeInfo);
        }
    }

    /**
     * Decides whether my video starts on its own. If the conference context reports video on and
     * driving mode is off, video starts, possibly after a device-specific delay. Otherwise
     * SceneViewModel is told that video did not start. The handler is used only on the delayed
     * path and must be non-null there.
     */
    public void onAutoStartVideo(Handler handler) {
        Logger2.info(getTag(), "onAutoStartVideo");
        IConfContext defaultConfInst = ConfInstMgr.getInstance().getConfContext2();
        if (defaultConfInst == null) {
            Logger2.error(getTag(), "onAutoStartVideo: confContext is null");
            return;
        }
        // isDrivingMode is checked only when isVideoOn is true, because the && short-circuits.
        if (defaultConfInst.isVideoOn() && !isDrivingMode()) {
            // On devices matched by DeviceUtils2.isVivoNexOrOnePlusGm, the capturer reports a
            // pop-up camera delay that postDelayed treats as milliseconds. For example, 800 runs
            // startMyVideo 800 ms later on the given handler, while 0 or a negative value falls
            // through to an immediate start.
            if (DeviceUtils2.isVivoNexOrOnePlusGm()) {
                final long delay = VideoCapturer.getInstance().getPopCameraDelay();
                if (delay > 0) {
                    Logger2.debug(getTag(), "onAutoStartVideo: delay=" + delay);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startMyVideo();
                        }
                    }, delay);
                    // This return skips the AUTO_MY_START_VIDEO update at the end. That state is
                    // set only when video starts at once or auto start is skipped, not when the
                    // start is deferred.
                    return;
                }
            }
            startMyVideo();
        } else {
            // With no mConfViewModel this branch does nothing. A missing SceneViewModel is
            // reported through ThrowUtils.throwNullPointer.
            if (this.mConfViewModel != null) {
                SceneViewModel sceneViewModel = (SceneViewModel) this.mConfViewModel.getModel(
                    SceneViewModel.class.getName());
                if (sceneViewModel != null) {
                    sceneViewModel.onVideoNotAutoStarted();
                } else {
                    ThrowUtils.throwNullPointer("sinkAutoStartVideo");
                }
            }
        }

        MutableState2<Boolean> startVideoLiveData = (MutableState2<Boolean>) getMutableLiveData(
            ZmConfLiveDataType.AUTO_MY_START_VIDEO);
        if (startVideoLiveData != null) {
            startVideoLiveData.setValue(true);
        }
    }

    /**
     * Publishes unconditionally and does not touch activeVideoState. onActiveVideoChanged is the
     * method that also records the user.
     */
    public void notifyActiveVideoChanged(ConfCmdData data) {
        MutableState2<ConfCmdData> activeVideoLiveData = (MutableState2<ConfCmdData>) getMutableLiveData(
            ZmConfLiveDataType.ACTIVE_VIDEO_CHANGED);
        if (activeVideoLiveData != null) {
            activeVideoLiveData.setValue(data);
        }
    }

    /**
     * onActiveVideoChanged notifies only when the user differs from the recorded one, and the call
     * below notifies again. A new user therefore reaches ACTIVE_VIDEO_CHANGED observers twice,
     * while an unchanged user reaches them once.
     */
    public void onUserActiveVideo(ConfCmdData data) {
        Logger2.info(getTag(), "onUserActiveVideo");
        onActiveVideoChanged(data);
        notifyActiveVideoChanged(data);
    }

    /**
     * Returns the model's own instance rather than a snapshot, so callers see later updates, and
     * any change a caller makes affects this model.
     */
    public ActiveUserInfo getActiveVideoState() {
        return activeVideoState;
    }

    /**
     * Reconciles activeVideoState with the video model held by ConfActiveVideoModule for the
     * default instance's type. A non-null result from either compare call goes through the same
     * methods that handle live events, and null skips that step. getDefaultConfInst is used
     * without a null check, so a default instance must exist.
     */
    public void refreshActiveVideo() {

        ActiveUserInfo activeAudioInfo = ConfActiveVideoModule.getInstance().getVideoModel();
        ConfCmdData videoSpeakerInfo = ActiveUserInfo.compareActiveUsers(
                ConfInstMgr.getInstance().getDefaultConfInst().getConfinstType(), activeAudioInfo, this.activeVideoState);
        if (videoSpeakerInfo != null) {
            onActiveVideoChanged(videoSpeakerInfo);
        }

        // Speaker changes go through onUserActiveVideoForDeck. When no one in that instance is
        // sending video, that method can also move the active video user.
        ConfCmdData audioSpeakerInfo = ActiveUserInfo.compareActiveSpeakerUsers(
                ConfInstMgr.getInstance().getDefaultConfInst().getConfinstType(), activeAudioInfo, this.activeVideoState);
        if (audioSpeakerInfo != null) {
            onUserActiveVideoForDeck(audioSpeakerInfo);
        }
    }

    /**
     * Returns true when the deck update is applied and false when it is dropped. It also returns
     * false when mConfViewModel exists but has no SceneModel or no SwitchSceneViewModel.
     */
    public boolean sinkUserActiveVideoForDeck(ConfCmdData userInstTypeInfo) {
        Logger2.info(getTag(), "sinkUserActiveVideoForDeck");
        boolean b = false;
        FeccUiInfo feccRefreshInfo = new FeccUiInfo();
        MutableState2<FeccUiInfo> feccRefreshInfoMutableState2 = (MutableState2<FeccUiInfo>)getMutableLiveData(
                ZmConfLiveDataType.REFRESH_FECC_UI);
        // User id 0 hides the FECC panel. This runs before any early return, so the hide is
        // published even when the deck update is later dropped.
        if (userInstTypeInfo.getUserId() == 0) {
            feccRefreshInfo.setShowPanel(false);
            if (feccRefreshInfoMutableState2 != null) {
                feccRefreshInfoMutableState2.setValue(feccRefreshInfo);
            }
        }

        boolean isShowing = false;
        // With no mConfViewModel, isShowing stays false, so the drop condition below cannot hold
        // and the update always goes through.
        if (null != mConfViewModel) {
            SceneModel sceneModel = (SceneModel) mConfViewModel.getModel(SceneModel.class.getName());
            if (null == sceneModel) {
                return false;
            }
            SwitchSceneViewModel switchSceneViewModel = sceneModel.getSwitchSceneViewModel();

            if (null == switchSceneViewModel) {
                return false;
            }
            isShowing = switchSceneViewModel.isSceneShowing(PrincipleScene.MainScene, MainInsideScene.SpeakerScene);
        }

        // The manager is looked up for the event's own instance type, while the share check below
        // uses a fixed argument.
        VideoSessionMgr zmVideoSessionMgr = ZmVideoMultiInstHelper.getVideoMgr(userInstTypeInfo.getInstType());
        if (ShareBaseSingleton.INSTANCE.getDi().getWhiteboardController().hasShareSource(1)) {
            b = true;
        }

        // The deck update is dropped only when all three hold: the manager is not in manual mode,
        // the default conference (1) has a share source, and the speaker scene is showing. A missing manager never blocks
        // the update.
        if (zmVideoSessionMgr != null && !zmVideoSessionMgr.isManualMode() && b && isShowing) {
            return false;
        }
        // Example: with the manager not in manual mode, a share source present and the speaker
        // scene showing, the method returns false above. Switch the manager to manual mode and the
        // same event reaches this line and returns true.
        onUserActiveVideoForDeck(userInstTypeInfo);
        return true;
    }

    @Override
    protected String getTag() {
        // Every Logger2 call in this class uses this tag.
        return "ZmVideoConfPipModel";
    }

    /**
     * Flips my video based on isMyVideoStarted. When leaving companion mode succeeds, it publishes
     * ON_LEAVE_VIDEO_COMPANION_MODE first and may stop there.
     */
    public void toggleVideoStatus() {
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getDefaultVideoMgr();
        if (videoMgr == null) {
            Logger2.error(getTag(), "toggleVideoStatus: get videoMgr failed");
            return;
        }
        // The && short-circuits, so leaveCompanionModeWithoutVideo runs only while some instance
        // is in companion mode. Only its true result raises the event below.
        if (CompanionModeMultiInstHelper.isInCompanionModeAny() && CompanionModeMultiInstHelper.leaveCompanionModeWithoutVideo()) {
            MutableState2<Boolean> mutableLiveData
                = (MutableState2<Boolean>) getMutableLiveData(
                ZmConfLiveDataType.ON_LEAVE_VIDEO_COMPANION_MODE);
            if (mutableLiveData != null) {
                mutableLiveData.setValue(true);
            }
            // If video is already running after leaving companion mode, it is logged as unmuted
            // and kept on rather than toggled off.
            if (ZmVideoMultiInstHelper.isMyVideoStarted()) {
                MonitorLogHelper.logVideoMuted(false);
                return;
            }
        }
        // The logged flag matches the requested action. It is recorded even when muteVideo returns
        // early without changing anything.
        if (ZmVideoMultiInstHelper.isMyVideoStarted()) {
            muteVideo(true);
            MonitorLogHelper.logVideoMuted(true);
        } else {
            muteVideo(false);
            MonitorLogHelper.logVideoMuted(false);
        }
    }

    /**
     * The base class goes first. VIDEO_AUTOSTART publishes but still returns false, as does
     * CONF_CMD_STATUS_CHANGED when the value is not ConfStatusData. The other four handled types
     * return true even when the value has the wrong type.
     */
    @Override
    public <T> boolean handleUICommand(ConfUICommand<T> cmd, T value) {
        if (super.handleUICommand(cmd, value)) {
            return true;
        }

        ZmConfUICmdType eventType = cmd.getCmdInfo().getType();
        Logger2.debug(getTag(), "handleUICommand type=%s", eventType.name());

        if (eventType == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED) {
            if (value instanceof ConfStatusData) {
                return sinkConfStatusChanged(cmd.getCmdInfo().getInstType(), (ConfStatusData) value);
            }
        } else if (eventType == ZmConfUICmdType.VIDEO_AUTOSTART) {
            MutableState2<Boolean> liveData = (MutableState2<Boolean>) getMutableLiveData(
                ZmConfUICmdType.VIDEO_AUTOSTART);
            // With no active observer nothing is set for VIDEO_AUTOSTART.
            if (liveData != null && liveData.hasActiveObservers()) {
                liveData.setValue(true);
            }
        } else if (eventType == ZmConfUICmdType.MY_VIDEO_STATUS_CHANGED) {
            MutableState2<Boolean> liveData = (MutableState2<Boolean>) getMutableLiveData(
                ZmConfUICmdType.MY_VIDEO_STATUS_CHANGED);
            // refreshMyVideoStatus runs before the state is set, so the refresh has finished by
            // the time observers are notified. With no active observer, neither step happens, yet
            // the command is still reported as handled.
            if (liveData != null && liveData.hasActiveObservers()) {
                if (null != mConfViewModel) {
                    ConfViewModel confViewModel = (ConfViewModel) mConfViewModel.getModel(
                        ConfViewModel.class.getName());
                    if (confViewModel != null) {
                        confViewModel.refreshMyVideoStatus();
                    } else {
                        ThrowUtils.throwNullPointer("handleUICommand");
                    }
                }
                liveData.setValue(true);
            }
            return true;
        } else if (eventType == ZmConfUICmdType.ACTION_SHOW_HIDE_MYSELF) {
            // Any positive Integer means show and 0 or a negative value means hide. For example, 1
            // stores true and 0 stores false. A non-Integer value changes nothing.
            if (value instanceof Integer) {
                ConfMultiInstStorageManagerForJava.getSharedStorage()
                    .setShowMyVideoInGalleryView(((Integer) value).intValue() > 0);
                MutableState2<Boolean> liveData
                    = (MutableState2<Boolean>) getMutableLiveData(
                    ZmConfUICmdType.ACTION_SHOW_HIDE_MYSELF);
                if (liveData != null) {
                    liveData.setValue(true);
                }
            }
            return true;
        } else if (eventType == ZmConfUICmdType.ACTION_SHOW_HIDE_VIDEO_PARTICIPANTS) {
            // Uses the same positive-means-true rule, applied to the current video manager rather
            // than the default one. The state is published even when that manager is null.
            if (value instanceof Integer) {
                VideoSessionMgr zmConfVideoMgr = ZmVideoMultiInstHelper.getCurrentVideoMgr();
                if (zmConfVideoMgr != null) {
                    zmConfVideoMgr.setHideNoVideoUserInWallView(((Integer) value).intValue() > 0);
                }
                MutableState2<Boolean> liveData
                    = (MutableState2<Boolean>) getMutableLiveData(
                    ZmConfUICmdType.ACTION_SHOW_HIDE_VIDEO_PARTICIPANTS);
                if (liveData != null) {
                    liveData.setValue(true);
                }
            }
            return true;
        } else if (eventType == ZmConfUICmdType.ON_SIMULIVE_MASTER_VIDEO_PLAYER_CHANGED) {
            // Publishes true without using the value.
            MutableState2<Boolean> liveData = (MutableState2<Boolean>) getMutableLiveData(
                ZmConfUICmdType.ON_SIMULIVE_MASTER_VIDEO_PLAYER_CHANGED);
            if (liveData != null) {
                liveData.setValue(true);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onUserStatusChanged(int confInstType, int status, long userId, int userAction) {
        // The base class gets the status first. Only statuses it does not handle reach this
        // switch.
        if (super.onUserStatusChanged(confInstType, status, userId, userAction)) {
            return true;
        }
        Logger2.debug(getTag(), "onUserStatusChanged instType=%d cmd=%d userId=%d userAction=%d",
                confInstType, status, userId, userAction);
        // Wherever a case publishes, it uses the user-command holder registered under the same
        // number as the status. Every listed case returns true, even when no holder exists. For
        // example, status 21 sets a ConfCmdData built from the instance type and user id on holder
        // 21.
        switch (status) {
            case 8: {
                // Status 8 uses postValue, while 21 and the fall-through chain below use setValue.
                MutableState2<ConfCmdData> liveData
                    = (MutableState2<ConfCmdData>) getUserCmdMutableLiveData(8);
                if (liveData != null) {
                    liveData.postValue(new ConfCmdData(confInstType, userId));
                }
                break;
            }
            case 13:
                // Status 13 records the user in activeVideoState and posts to holder 13, unless
                // the user is in silent mode.
                sinkUserActiveVideo(new ConfCmdData(confInstType, userId));
                break;
            case 21: {
                MutableState2<ConfCmdData> liveData
                    = (MutableState2<ConfCmdData>) getUserCmdMutableLiveData(21);
                if (liveData != null) {
                    liveData.setValue(new ConfCmdData(confInstType, userId));
                }
                break;
            }
            case 27:
                sinkUserVideoMuteByHost(new ConfCmdData(confInstType, userId));
                break;
            case 28:
                sinkUserVideoStartedByHost(new ConfCmdData(confInstType, userId));
                break;
            case 76:
                // Status 76 publishes nothing. sinkMyVideoStopped acts only when the video manager
                // already reports my video as stopped.
                sinkMyVideoStopped();
                break;
            case 77:
                sinkUserScreenName(confInstType, userId);
                break;
            // Each of the following commands also notifies the observers of every command listed below it.
            case 67: {
                MutableState2<ConfCmdData> liveData
                    = (MutableState2<ConfCmdData>) getUserCmdMutableLiveData(67);
                if (liveData != null) {
                    liveData.setValue(new ConfCmdData(confInstType, userId));
                }
            }
            // falls through
            case 117: {
                MutableState2<ConfCmdData> liveData
                    = (MutableState2<ConfCmdData>) getUserCmdMutableLiveData(117);
                if (liveData != null) {
                    liveData.setValue(new ConfCmdData(confInstType, userId));
                }
            }
            // falls through
            case 119: {
                MutableState2<ConfCmdData> liveData
                    = (MutableState2<ConfCmdData>) getUserCmdMutableLiveData(119);
                if (liveData != null) {
                    liveData.setValue(new ConfCmdData(confInstType, userId));
                }
            }
            // falls through
            case 118: {
                MutableState2<ConfCmdData> liveData
                    = (MutableState2<ConfCmdData>) getUserCmdMutableLiveData(118);
                if (liveData != null) {
                    liveData.setValue(new ConfCmdData(confInstType, userId));
                }
            }
            // falls through
            case 120: {
                MutableState2<ConfCmdData> liveData
                    = (MutableState2<ConfCmdData>) getUserCmdMutableLiveData(120);
                if (liveData != null) {
                    liveData.setValue(new ConfCmdData(confInstType, userId));
                }
            }
            // falls through
            case 121: {
                MutableState2<ConfCmdData> liveData
                    = (MutableState2<ConfCmdData>) getUserCmdMutableLiveData(121);
                if (liveData != null) {
                    liveData.setValue(new ConfCmdData(confInstType, userId));
                }
            }
            // falls through
            case 66: {
                // Every fall-through chain ends here. Status 66 and each of 67, 117, 119, 118, 120
                // and 121 finish by sending OnUserVideoOrderChanged to the scene view model. For
                // example, status 119 sets holders 119, 118, 120 and 121, then sends the intent.
                // The intent is skipped if any link from mConfViewModel to SwitchSceneViewModel is
                // null.
                ZmBaseConfViewModel conViewModel = mConfViewModel;
                if (null != conViewModel){
                    SceneModel sceneModel = (SceneModel) conViewModel.getModel(SceneModel.class.getName());
                    if(null != sceneModel){
                        SwitchSceneViewModel switchSceneViewModel = sceneModel.getSwitchSceneViewModel();
                        if(null != switchSceneViewModel){
                            switchSceneViewModel.sendUiIntent(new MeetingEventIntent(ExternalUiSwitchSceneReason.OnUserVideoOrderChanged));
                        }
                    }
                }
                break;
            }
            default: {
                // Unlisted statuses return false.
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onUsersStatusChanged(int confInstType, boolean forHost, int msg,
            List<Long> users) {
        // users must be non-null, because its size is logged before the switch.
        if (super.onUsersStatusChanged(confInstType, forHost, msg, users)) {
            return true;
        }
        Logger2.debug(getTag(), "onUsersStatusChanged instType=%d isLargeGroup=%b userCmd=%d userIds size=%d",
                confInstType, forHost, msg, users.size());
        // ret is never changed, so this method returns false even after handling 5, 19 or 20. Only
        // the base class can make it return true.
        boolean ret = false;
        switch (msg) {
            case 5:
                sinkUsersStatusChanged(new UserInstTypeInfos(confInstType, users));
                break;
            case 19:
            {
                // 19 and 20 are published only while their holders have active observers;
                // otherwise the users are not published.
                MutableState2<UserInstTypeInfos> state
                        = (MutableState2<UserInstTypeInfos>) getUserCmdMutableLiveData(
                        19);
                if (state != null && state.hasActiveObservers()) {
                    state.setValue(new UserInstTypeInfos(confInstType, users));
                }
            }
                break;
            case 20:
                {
                    MutableState2<UserInstTypeInfos> state
                            = (MutableState2<UserInstTypeInfos>) getUserCmdMutableLiveData(
                            20);
                    if (state != null && state.hasActiveObservers()) {
                        state.setValue(new UserInstTypeInfos(confInstType, users));
                    }
                }
        }
        return ret;
    }

    /**
     * Records the speaker for the event's instance type, publishes USER_ACTIVE_VIDEO_FOR_DECK, and
     * may also move the active video user. getConfInst is used without a null check, so the
     * instance type must be known.
     */
    public void onUserActiveVideoForDeck(ConfCmdData userInstTypeInfo) {
        Logger2.info(getTag(), "onUserActiveVideoForDeck userInstTypeInfo=%s", userInstTypeInfo.toString());
        activeVideoState.setActiveSpeakerUser(userInstTypeInfo.getInstType(),userInstTypeInfo.getUserId());
        MutableState2<ConfCmdData> activeVideoForDeckLiveData = (MutableState2<ConfCmdData>) getMutableLiveData(
            ZmConfLiveDataType.USER_ACTIVE_VIDEO_FOR_DECK);
        if (activeVideoForDeckLiveData != null) {
            activeVideoForDeckLiveData.setValue(userInstTypeInfo);
        }
        // When no one in that instance is sending video, the speaker also becomes the active video
        // user. onActiveVideoChanged ignores this when the speaker already holds that role.
        if(ConfInstMgr.getInstance().getConfInst(userInstTypeInfo.getInstType()).noOneIsSendingVideo()){
            onActiveVideoChanged(userInstTypeInfo);
        }
    }

    /**
     * With no mConfViewModel the alert is skipped. A missing ConfViewModel is reported through
     * ThrowUtils.throwNullPointer.
     */
    private void alertStartCameraFailed() {
        if (null != mConfViewModel) {
            ConfViewModel confViewModel = (ConfViewModel) mConfViewModel.getModel(
                ConfViewModel.class.getName());
            if (confViewModel != null) {
                confViewModel.alertStartCameraFailed();
            } else {
                ThrowUtils.throwNullPointer("alertStartCameraFailed");
            }
        }
    }

    /**
     * Returns false without a default conference context. When the app-context parameter is
     * absent, it defaults to -1.
     */
    private boolean isDrivingMode() {
        IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (defaultConfContext == null) {
            return false;
        }
        int drivingMode = defaultConfContext.getAppContextParams().getInt("drivingMode", -1);
        // && binds tighter than ||, so this reads as 1, or else -1 with driving mode on by default
        // and common status not ready. Example: with the parameter absent, default on and status
        // not ready, this is true. Once isCommonReady turns true it becomes false. A stored 0 is
        // always false.
        return drivingMode == 1 || drivingMode == -1
            && MeetingUtils2.isDrivingModeOnByDefault()
            && !ConfStatusManager.getInstance().isCommonReady();
    }

    private void sinkUserActiveVideo(ConfCmdData userInstTypeInfo) {
        Logger2.info(getTag(), "sinkUserActiveVideo");
        // getConfInst is not null-checked here. A user that cannot be found is treated as not
        // silent, so the event still applies.
        CmmUser user = ConfInstMgr.getInstance().getConfInst(userInstTypeInfo.getInstType()).getUserById(userInstTypeInfo.getUserId());
        // A user in silent mode is ignored completely: activeVideoState is not changed and nothing
        // is posted.
        if (user != null && user.inSilentMode()) {
            return;
        }
        activeVideoState.setActiveUser(userInstTypeInfo.getInstType(),userInstTypeInfo.getUserId());

        MutableState2<ConfCmdData> onActiveVideo = (MutableState2<ConfCmdData>) getUserCmdMutableLiveData(
            13);
        if (onActiveVideo != null) {
            onActiveVideo.postValue(userInstTypeInfo);
        }
    }

    /**
     * Sets the default camera, then acts on the lock status: 0 tries to start, 65536 hides
     * disclaimers, and any other non-zero value shows the cannot-start dialog. Whichever branch
     * runs, an active preview is stopped afterwards.
     */
    public void startMyVideo() {
        Logger2.info(getTag(), "startMyVideo");
        final VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getDefaultVideoMgr();
        if (videoMgr == null) {
            Logger2.error(getTag(), "startVideo: videoMgr is null");
            return;
        }
        videoMgr.setDefaultDevice(CameraSelectionHelper.getDefaultCameraId());
        int myVideoLockedStatus = MeetingUtils2.getMyVideoLockedStatus();
        // Lock status 65536 is handled apart from the other non-zero values. Every registered
        // AicPlusDisclaimerViewModel hides its customized disclaimer, and video is not started.
        if (myVideoLockedStatus == 65536) {
            Iterator iterator = ViewModelRegistry.getInstance().getViewModelsByClass(AicPlusDisclaimerViewModel.class).iterator();

            while (iterator.hasNext()) {
                AicPlusDisclaimerViewModel viewModel = (AicPlusDisclaimerViewModel) iterator.next();
                viewModel.hideAicCustomizedDisclaimer();
            }
        } else if (myVideoLockedStatus != 0) {
            showCannotStartVideoDialog(myVideoLockedStatus);
        } else {
            boolean isSucceedStartVideo = videoMgr.startMyVideo(0L);
            // The failure alert is skipped when the capturer is already capturing, so a false
            // return while the camera runs raises no alert.
            if (!isSucceedStartVideo && !VideoCapturer.getInstance().isCapturing()) {
                alertStartCameraFailed();
            }

            // Shared storage mirrors the start result, including false on failure.
            // MY_VIDEO_STARTED is set only to true, never to false.
            ConfMultiInstStorageManagerForJava.getSharedStorage().setMyVideoStarted(isSucceedStartVideo);
            if (isSucceedStartVideo) {
                MutableState2<Boolean> startVideoLiveData = (MutableState2<Boolean>) getMutableLiveData(ZmConfLiveDataType.MY_VIDEO_STARTED);
                if (startVideoLiveData != null) {
                    startVideoLiveData.setValue(true);
                }
            }
        }

        // Also runs after the locked branches, so the preview stops even when video was not
        // started.
        if (videoMgr.isPreviewing()) {
            videoMgr.stopPreviewDevice(0L);
        }

    }

    /**
     * Clears the started flag and calls MeetingUtils2.onMyVideoStopped only when the manager
     * confirms my video is no longer started. Otherwise the event is ignored.
     */
    private void sinkMyVideoStopped() {
        if (!ZmVideoMultiInstHelper.isMyVideoStarted()) {
            ConfMultiInstStorageManagerForJava.getSharedStorage().setMyVideoStarted(false);
            MeetingUtils2.onMyVideoStopped();
        }
    }

    /**
     * Posts to holder 28 only while my video is off. If it is already started, the request is
     * dropped.
     */
    private void sinkUserVideoStartedByHost(ConfCmdData userInstTypeInfo) {
        if (ZmVideoMultiInstHelper.isMyVideoStarted()) {
            return;
        }

        MutableState2<ConfCmdData> onUserVideoStartedByMyHost
            = (MutableState2<ConfCmdData>) getUserCmdMutableLiveData(
            28);
        if (onUserVideoStartedByMyHost != null) {
            onUserVideoStartedByMyHost.postValue(userInstTypeInfo);
        }
    }

    /**
     * Stops or starts my video, records the outcome in shared storage and publishes
     * MutedOrUnMutedVideo. Returns without changing anything when there is no manager or the
     * simulive dialog is shown.
     */
    public void muteVideo(boolean isMute) {
        boolean startSuccessful = false;
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getDefaultVideoMgr();
        if (videoMgr == null) {
            Logger2.error(getTag(), "muteVideo: get videoMgr failed");
            return;
        }
        // The simulive dialog appears only outside GR and when a front activity exists. In that
        // case nothing else in this method runs.
        if (ConfHelper2.isInSimulive() && ConfHelper2.isSimuliveAudioVideoUnavailable() && !GRMgr.getInstance().isInGR() && ZMActivity.getFrontActivity() != null) {
            ZmSimuliveAudioOrVideoNotAvailableDialog.showDialog(ZMActivity.getFrontActivity());
            return;
        }
        // Both copies of the video-on-before-share flag are cleared before any mute or start work.
        // This includes requests that later return through the locked branches.
        ConfMultiInstStorageManagerForJava.getSharedStorage().setVideoOnBeforeShare(false);
        CommonMeetingWebWbUtils.setVideoOnBeforeShare(false);
        if (isMute) {
            if (ZmVideoMultiInstHelper.isMyVideoStarted()) {
                // startSuccessful is the negation of stop's result, so a successful stop (true)
                // stores false as the started flag. A mute request while video is already off also
                // leaves it false.
                startSuccessful = !videoMgr.stopMyVideo(0L);
            }
        } else {
            int myVideoLockedStatus = MeetingUtils2.getMyVideoLockedStatus();
            // Lock status 2 does not block the start. It leaves companion mode and then continues
            // to the start below, as status 0 does.
            if (myVideoLockedStatus == 2) {
                CompanionModeMultiInstHelper.leaveCompanionModeWithoutVideo();
            } else {
                if (myVideoLockedStatus == 65536) {
                    Iterator iterator = ViewModelRegistry.getInstance().getViewModelsByClass(AicPlusDisclaimerViewModel.class).iterator();
                    while (iterator.hasNext()) {
                        AicPlusDisclaimerViewModel viewModel = (AicPlusDisclaimerViewModel) iterator.next();
                        viewModel.hideAicCustomizedDisclaimer();
                    }
                    // This return, and the dialog return below, skip the storage update and
                    // MutedOrUnMutedVideo publish at the end.
                    return;
                }
                if (myVideoLockedStatus != 0) {
                    showCannotStartVideoDialog(myVideoLockedStatus);
                    return;
                }
            }
            // The camera_is_freezed preference is removed before every start attempt made here.
            PreferenceUtil.removeValue("camera_is_freezed");
            startSuccessful = videoMgr.startMyVideo(0L);
            if (!startSuccessful && !VideoCapturer.getInstance().isCapturing()) {
                alertStartCameraFailed();
            }
        }
        // Reached for both mute and unmute, and the value is the started flag. For example, a
        // successful unmute publishes true and a successful mute publishes false.
        ConfMultiInstStorageManagerForJava.getSharedStorage().setMyVideoStarted(startSuccessful);
        MutableState2<Boolean> mutedOrUnMutedVideoLiveData = (MutableState2<Boolean>) getMutableLiveData(ZmConfLiveDataType.MutedOrUnMutedVideo);
        if (mutedOrUnMutedVideoLiveData != null) {
            mutedOrUnMutedVideoLiveData.setValue(startSuccessful);
        }
    }

    /**
     * Compares the incoming user id with the one recorded for the same instance type. Example:
     * with 5 recorded, an event for 5 is ignored, while an event for 7 records 7 and notifies
     * observers.
     */
    public void onActiveVideoChanged(ConfCmdData userInstTypeInfo) {
        Logger2.info(getTag(), "onActiveVideoChanged: userInstTypeInfo=%s", userInstTypeInfo.toString());
        long activeUserId = activeVideoState.getActiveUser(userInstTypeInfo.getInstType());
        if (userInstTypeInfo.getUserId() == activeUserId) {
            Logger2.info(getTag(), "onActiveVideoChanged: not changed, ignore. userId=%d", activeUserId);
            return;
        }

        activeVideoState.setActiveUser(userInstTypeInfo.getInstType(),userInstTypeInfo.getUserId());
        notifyActiveVideoChanged(userInstTypeInfo);
    }

    /**
     * Maps conference status commands to the conf-command holder with the same number. Returns
     * true for every listed command and false otherwise.
     */
    private boolean sinkConfStatusChanged(int confInstType, ConfStatusData info) {

        Logger2.info(getTag(), "onConfStatusChanged2, result=%s", info.toString());
        // The payload is info.getValue() for 7, 155, 156 and 157, confInstType for 22 and 216, and
        // true for all other listed commands.
        switch (info.getCmd()) {
            case 7: {
                MutableState2<Object> liveData
                    = (MutableState2<Object>) getConfCmdMutableLiveData(7);
                if (liveData != null) {
                    liveData.setValue(info.getValue());
                }
                break;
            }
            case 17: {
                MutableState2<Boolean> liveData
                    = (MutableState2<Boolean>) getConfCmdMutableLiveData(17);
                // Command 17 is published only while its holder has an active observer.
                if (liveData != null && liveData.hasActiveObservers()) {
                    liveData.setValue(true);
                }
                break;
            }
            case 19: {
                // Command 19 is read from the single-event store of mConfViewModel rather than
                // through getConfCmdMutableLiveData. mConfViewModel is dereferenced here without a
                // null check, so it must be set.
                MutableState2<Boolean> liveData
                    = (MutableState2<Boolean>) mConfViewModel.getSingleLiveDataStore().getSingleConfCmdMutableLiveData(19);
                if (liveData != null) {
                    liveData.postValue(true);
                }
                break;
            }
            case 197: {
                MutableState2<Boolean> liveData
                    = (MutableState2<Boolean>) getConfCmdMutableLiveData(197);
                if (liveData != null) {
                    liveData.setValue(true);
                }
                break;
            }
            case 231: {
                MutableState2<Boolean> liveData
                    = (MutableState2<Boolean>) getConfCmdMutableLiveData(231);
                if (liveData != null) {
                    liveData.setValue(true);
                }
                break;
            }
            case 257: {
                MutableState2<Boolean> liveData
                    = (MutableState2<Boolean>) getConfCmdMutableLiveData(257);
                if (liveData != null) {
                    liveData.setValue(true);
                }
                break;
            }
            case 259: {
                MutableState2<Boolean> liveData
                    = (MutableState2<Boolean>) getConfCmdMutableLiveData(259);
                if (liveData != null) {
                    liveData.setValue(true);
                }
                break;
            }
            case 21: {
                MutableState2<Boolean> liveData
                    = (MutableState2<Boolean>) getConfCmdMutableLiveData(21);
                if (liveData != null) {
                    liveData.setValue(true);
                }
                break;
            }
            case 22: {
                MutableState2<Integer> liveData
                    = (MutableState2<Integer>) getConfCmdMutableLiveData(22);
                if (liveData != null) {
                    liveData.setValue(confInstType);
                }
                break;
            }
            case 216: {
                MutableState2<Integer> liveData
                    = (MutableState2<Integer>) getConfCmdMutableLiveData(216);
                if (liveData != null) {
                    liveData.postValue(confInstType);
                }
                break;
            }
            case 217: {
                MutableState2<Boolean> liveData
                    = (MutableState2<Boolean>) getConfCmdMutableLiveData(217);
                if (liveData != null) {
                    liveData.setValue(true);
                }
                break;
            }
            case 228: {
                MutableState2<Boolean> liveData
                    = (MutableState2<Boolean>) getConfCmdMutableLiveData(228);
                if (liveData != null) {
                    liveData.postValue(true);
                }
                break;
            }
            case 229: {
                MutableState2<Boolean> liveData
                    = (MutableState2<Boolean>) getConfCmdMutableLiveData(229);
                if (liveData != null) {
                    liveData.postValue(true);
                }
                break;
            }
            case 155: {
                MutableState2<Object> liveData
                    = (MutableState2<Object>) getConfCmdMutableLiveData(155);
                if (liveData != null) {
                    liveData.setValue(info.getValue());
                }
                break;
            }
            case 156: {
                MutableState2<Object> liveData
                    = (MutableState2<Object>) getConfCmdMutableLiveData(156);
                if (liveData != null) {
                    liveData.setValue(info.getValue());
                }
                break;
            }
            case 157: {
                MutableState2<Object> liveData
                    = (MutableState2<Object>) getConfCmdMutableLiveData(157);
                if (liveData != null) {
                    liveData.setValue(info.getValue());
                }
                break;
            }
            case 158: {
                MutableState2<Boolean> liveData
                    = (MutableState2<Boolean>) getConfCmdMutableLiveData(158);
                if (liveData != null) {
                    liveData.setValue(true);
                }
                break;
            }
            case 183: {
                MutableState2<Boolean> liveData
                    = (MutableState2<Boolean>) getConfCmdMutableLiveData(183);
                if (liveData != null) {
                    liveData.postValue(true);
                }
                break;
            }
            case 184: {
                MutableState2<Boolean> liveData
                    = (MutableState2<Boolean>) getConfCmdMutableLiveData(184);
                if (liveData != null) {
                    liveData.setValue(true);
                }
                break;
            }
            case 185: {
                MutableState2<Boolean> liveData
                    = (MutableState2<Boolean>) getConfCmdMutableLiveData(185);
                if (liveData != null) {
                    liveData.postValue(true);
                }
                break;
            }
            case 186: {
                MutableState2<Boolean> liveData
                    = (MutableState2<Boolean>) getConfCmdMutableLiveData(186);
                if (liveData != null) {
                    liveData.postValue(true);
                }
                MutableState2<Boolean> mutableLiveData = (MutableState2<Boolean>) getMutableLiveData(
                        ZmConfLiveDataType.ON_LEAVE_VIDEO_COMPANION_MODE);
                if (mutableLiveData != null) {
                    // Receives the negation of isInVideoCompanionMode: true once out of video
                    // companion mode, false while still in it.
                    mutableLiveData.setValue(!CompanionModeMultiInstHelper.isInVideoCompanionMode());
                }

                // The scene-switch state is posted regardless of the companion-mode result.
                MutableState2<Boolean> postValue = (MutableState2<Boolean>) getMutableLiveData(
                        ZmConfLiveDataType.ON_LEAVE_VIDEO_COMPANION_MODE_TO_SWITCH_SCENE);
                if (postValue != null) {
                    postValue.postValue(true);
                }
                break;
            }
            case 187: {
                MutableState2<Boolean> liveData
                    = (MutableState2<Boolean>) getConfCmdMutableLiveData(187);
                if (liveData != null) {
                    liveData.postValue(true);
                }
                break;
            }
            default:
                return false;
        }
        return true;
    }

    /**
     * An empty user list returns early, with no camera-control check and nothing published.
     */
    protected void sinkUsersStatusChanged(UserInstTypeInfos userInstTypeInfos) {
        Logger2.info(
            getTag(),
            "sinkUsersStatusChanged userInstTypeInfos=" + userInstTypeInfos.toString());
        List<Long> userIds = userInstTypeInfos.getUserIds();
        if (userIds.isEmpty()) {
            return;
        }

        IDefaultConfContext defaultConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        // The camera-control check runs only when the meeting supports camera control and status
        // for the instance type is available.
        if (defaultConfContext != null && defaultConfContext.isMeetingSupportCameraControl()) {
            IConfStatus helper = ConfInstMgr.getInstance().getConfStatus(userInstTypeInfos.getInstType());
            if (helper != null) {
                boolean stopCameraControl = false;
                // One other user is enough. For example, ids [me, 42] set stopCameraControl on
                // reaching 42, while a list holding only my own id leaves it false and
                // checkCameraControl is not called.
                for (long userId : userIds) {
                    if (!helper.isMyself(userId)) {
                        stopCameraControl = true;
                        break;
                    }
                }
                if (stopCameraControl) {
                    if (null != mConfViewModel) {
                        ConfViewModel confViewModel = (ConfViewModel) mConfViewModel.getModel(
                            ConfViewModel.class.getName());
                        if (confViewModel != null) {
                            confViewModel.checkCameraControl();
                        } else {
                            ThrowUtils.throwNullPointer("sinkVideoStatusChanged");
                        }
                    }
                }
            }
        }

        MutableState2<UserInstTypeInfos> videoStatusChanged
            = (MutableState2<UserInstTypeInfos>) getUserCmdMutableLiveData(
            5);
        // The scene intent is sent only when holder 5 has an active observer. Without one, neither
        // the state update nor the intent happens.
        if (videoStatusChanged != null && videoStatusChanged.hasActiveObservers()) {
            videoStatusChanged.setValue(userInstTypeInfos);

            ZmBaseConfViewModel conViewModel = mConfViewModel;
            if (null != conViewModel) {

                SceneModel sceneModel = (SceneModel) conViewModel.getModel(SceneModel.class.getName());
                if (null == sceneModel) {
                    return;
                }
                SwitchSceneViewModel switchSceneViewModel = sceneModel.getSwitchSceneViewModel();
                if (null == switchSceneViewModel) {
                    return;
                }
                switchSceneViewModel.sendUiIntent(new MeetingEventIntent(ExternalUiSwitchSceneReason.OnVideoStatusChanged));
            }

        }
    }

    /**
     * getConfInst is not null-checked. An unknown user publishes nothing, and a found user's
     * screen name goes through StringUtils.safeString before reaching holder 77.
     */
    private void sinkUserScreenName(int confInstType, long userId) {
        CmmUser user = ConfInstMgr.getInstance().getConfInst(confInstType).getUserById(userId);
        if (user == null) {
            return;
        }

        MutableState2<String> userScreenNameChanged
            = (MutableState2<String>) getUserCmdMutableLiveData(
            77);
        if (userScreenNameChanged != null) {
            userScreenNameChanged.setValue(StringUtils.safeString(user.getScreenName()));
        }
    }

    /**
     * The lock status number is passed through unchanged. As with alertStartCameraFailed, a null
     * mConfViewModel skips the dialog and a missing ConfViewModel is reported through
     * ThrowUtils.throwNullPointer.
     */
    private void showCannotStartVideoDialog(int myVideoLockedStatus) {
        if (null != mConfViewModel) {
            ConfViewModel confViewModel = (ConfViewModel) mConfViewModel.getModel(
                ConfViewModel.class.getName());
            if (confViewModel != null) {
                confViewModel.showCannotStartVideoDialog(myVideoLockedStatus);
            } else {
                ThrowUtils.throwNullPointer("showCannotStartVideoDialog");
            }
        }
    }

}
