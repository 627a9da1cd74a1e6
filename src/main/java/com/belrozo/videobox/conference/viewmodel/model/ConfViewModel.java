package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.model.data.VideoFECCCmdResult;
import com.belrozo.videobox.conference.model.data.VideoFECCGroupChangedResult;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.pip.VideoPipModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.SceneViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.FeccRequestInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.FeccUiInfo;

import us.zoom.libtools.lifecycle.LiveDataWrapper;

/** The camera part of the conference view model: camera switching, my video status and rotation, camera alerts. */
public class ConfViewModel extends BaseConfModel {
    private int myVideoRotation = -1;

    public ConfViewModel(@NonNull ZmBaseConfViewModel confViewModel) {
        super(confViewModel);
    }

    @Override
    protected String getTag() {
        return "ConfViewModel";
    }

    public boolean switchToNextCamera(boolean enable) {
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getCurrentVideoMgr();
        if (videoMgr == null) {
            return false;
        }
        return videoMgr.switchToNextCam(enable);
    }

    public void updateOrientation(int orientation) {
        if (orientation == myVideoRotation) {
            return;
        }
        myVideoRotation = orientation;
        getMutableLiveData(ZmConfLiveDataType.MY_VIDEO_ROTATION_CHANGED).setValue(orientation);
    }

    /** The display changed under the same orientation: observers re-apply my video rotation against it. */
    public void updateDisplay() {
        if (myVideoRotation != -1) {
            getMutableLiveData(ZmConfLiveDataType.MY_VIDEO_ROTATION_CHANGED).setValue(myVideoRotation);
        }
    }

    /** Camera stopped (false) ahead of a switch and restarted (true) after it: the units run their before/after-switch hooks. */
    public void updateCameraState(boolean isStart) {
        getMutableLiveData(ZmConfLiveDataType.IN_SCENE_BEFORE_SWITCH_CAMERA).setValue(!isStart);
    }

    public void refreshMyVideoStatus() {
        getMutableLiveData(ZmConfUICmdType.MY_VIDEO_STATUS_CHANGED).setValue(true);
    }

    public void alertStartCameraFailed() {
        LiveDataWrapper liveData = getSingleMutableLiveData(ZmConfDialogLiveDataType.SHOW_START_CAMERA_FAILED);
        if (liveData != null) {
            liveData.setValue(true);
        }
    }

    public void showCannotStartVideoDialog(int myVideoLockedStatus) {
        LiveDataWrapper liveData = getSingleMutableLiveData(ZmConfDialogLiveDataType.SHOW_CANNOT_START_VIDEO_DIALOG);
        if (liveData != null) {
            liveData.setValue(myVideoLockedStatus);
        }
    }

    /**
     * Other users' video changed in a meeting with camera control: the active video is handed to the video model
     * again, which refreshes the far-end camera control panel for it.
     */
    public void checkCameraControl() {
        if (mConfViewModel == null) {
            return;
        }
        SceneViewModel sceneViewModel = (SceneViewModel) mConfViewModel.getModel(SceneViewModel.class.getName());
        VideoPipModel videoModel = (VideoPipModel) mConfViewModel.getModel(VideoPipModel.class.getName());
        ConfCmdData speaker = sceneViewModel == null ? null : sceneViewModel.getSpeakerUserInfo().getValue();
        if (videoModel != null && speaker != null) {
            videoModel.sinkUserActiveVideoForDeck(speaker);
        }
    }

    /** The user whose camera this device controls (far-end camera control); 0 when none. */
    private long feccUserId;
    /** The camera control command received last; onFeccCmd handles it once the panel's observer is told. */
    @Nullable
    private VideoFECCCmdResult pendingFeccCmd;
    /** The camera control group change received last; onFeccGroupChanged handles it. */
    @Nullable
    private VideoFECCGroupChangedResult pendingFeccGroupChange;

    @Override
    public void initConfUICmdToConfModel() {
        mConfViewModel.addConfUICmd(ZmConfUICmdType.VIDEO_FECC_CMD, ConfViewModel.class.getName());
        mConfViewModel.addConfUICmd(ZmConfUICmdType.VIDEO_FECC_GROUP_CHANGED, ConfViewModel.class.getName());
    }

    /** Keeps the camera control command or group change and tells the panel's observer, which calls back onFeccCmd / onFeccGroupChanged. */
    @Override
    public <T> boolean handleUICommand(@NonNull ConfUICommand<T> cmd, @Nullable T data) {
        ZmConfUICmdType type = cmd.getCmdInfo().getType();
        if (type == ZmConfUICmdType.VIDEO_FECC_CMD && data instanceof VideoFECCCmdResult) {
            pendingFeccCmd = (VideoFECCCmdResult) data;
            getMutableLiveData(ZmConfUICmdType.VIDEO_FECC_CMD).setValue(true);
            return true;
        } else if (type == ZmConfUICmdType.VIDEO_FECC_GROUP_CHANGED && data instanceof VideoFECCGroupChangedResult) {
            pendingFeccGroupChange = (VideoFECCGroupChangedResult) data;
            getMutableLiveData(ZmConfUICmdType.VIDEO_FECC_GROUP_CHANGED).setValue(true);
            return true;
        }
        return super.handleUICommand(cmd, data);
    }

    public long getFeccUserId() {
        return feccUserId;
    }

    /** Camera control of userId's camera started (started directly or my request approved): it is kept and the panel shows its controls. */
    public void onCameraControlStarted(long userId) {
        feccUserId = userId;
        refreshFeccUi(true);
    }

    /**
     * Handles the camera control command kept last: 11 another user asks to control my camera (the request dialog,
     * with the reason as the request type), 13 the user whose camera I asked for approved, 12 (declined or taken
     * over) and 14 (given up or stopped) end the control of the camera I control.
     */
    public void onFeccCmd() {
        VideoFECCCmdResult result = pendingFeccCmd;
        pendingFeccCmd = null;
        if (result == null) {
            return;
        }
        IConfStatus confStatus = ConfInstMgr.getInstance().getConfStatus(result.getInstType());
        switch (result.getCommand()) {
            case 11:
                if (confStatus != null && confStatus.isMyself(result.getRiExecutive())) {
                    getMutableLiveData(ZmConfLiveDataType.FECC_USER_REQEST_CONTROL_MY_CAM)
                            .setValue(new FeccRequestInfo(result.getRiCommander(), result.getRiReason()));
                }
                break;
            case 13:
                if (confStatus != null && confStatus.isMyself(result.getRiCommander())) {
                    onCameraControlStarted(result.getRiExecutive());
                }
                break;
            case 12:
            case 14:
                if (feccUserId != 0 && (result.getRiExecutive() == feccUserId || result.getRiCommander() == feccUserId)) {
                    onCameraControlStopped();
                }
                break;
            default:
                break;
        }
    }

    /** The owner of the camera I control revoked my camera control privileges (removed me from its group): the control ends. */
    public void onFeccGroupChanged() {
        VideoFECCGroupChangedResult result = pendingFeccGroupChange;
        pendingFeccGroupChange = null;
        if (result == null || result.isControlled() || result.isAdded()) {
            return;
        }
        if (feccUserId != 0 && result.getUserId() == feccUserId) {
            onCameraControlStopped();
        }
    }

    /** Answers userId's request to control my camera: 13 approves, 12 declines. */
    public void respondFeccRequest(boolean approve, long userId) {
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getCurrentVideoMgr();
        CmmUserList userList = ConfInstMgr.getInstance().getUserList();
        CmmUser user = userList == null ? null : userList.getUserById(userId);
        if (videoMgr == null || user == null) {
            return;
        }
        videoMgr.handleFECCCmd(approve ? 13 : 12, user.getNodeId(), approve);
    }

    /** The control of the camera I controlled ended (given up here, declined, stopped or revoked): none is kept and the panel goes. */
    public void onCameraControlStopped() {
        feccUserId = 0;
        refreshFeccUi(false);
    }

    private void refreshFeccUi(boolean show) {
        FeccUiInfo info = new FeccUiInfo();
        info.setShowPanel(show);
        info.setShowControls(show);
        getMutableLiveData(ZmConfLiveDataType.REFRESH_FECC_UI).setValue(info);
    }
}
