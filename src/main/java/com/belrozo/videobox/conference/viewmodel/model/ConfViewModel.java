package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.pip.VideoPipModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.SceneViewModel;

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
}
