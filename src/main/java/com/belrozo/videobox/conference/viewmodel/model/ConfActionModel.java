package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.companionmode.CompanionModeMultiInstHelper;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.utils.meeting.AttendeeVideoUtil;

import us.zoom.libtools.lifecycle.LiveDataWrapper;

/** The meeting actions the conference screens take on the video layout (pinning, companion mode). */
public class ConfActionModel extends BaseConfModel {

    public ConfActionModel(@NonNull ZmBaseConfViewModel confViewModel) {
        super(confViewModel);
    }

    @Override
    protected String getTag() {
        return "ConfActionModel";
    }

    public boolean hasPinnedVideo() {
        return AttendeeVideoUtil.hasPinnedVideo(ConfInstMgr.getInstance().getCurrentConfInstType());
    }

    public boolean isInCompanionMode() {
        return CompanionModeMultiInstHelper.isInCompanionMode();
    }

    public boolean pinVideo(long userId, boolean forceZoomRoom) {
        return MeetingCommonUtils.pinVideo(userId, forceZoomRoom);
    }

    /** The flag pairs with pinVideo's; unpinning has no leadship check, so it does not change the result. */
    public boolean unpinVideo(boolean forceZoomRoom) {
        return MeetingCommonUtils.unpinVideo();
    }

    /** Tells the scenes whether the conference is now in silent mode: they pause while it is, and resume when it is not. */
    public void refreshSilentModeState() {
        LiveDataWrapper liveData = getMutableLiveData(ZmConfLiveDataType.CONF_SILENT_MODE_SCENE_CHANGED);
        if (liveData != null) {
            liveData.setValue(ConfHelper2.isInSilentMode());
        }
    }

    /** Leaves companion mode from this device (not at a remote request), keeping my video when asked. */
    public boolean leaveCompanionMode(boolean keepVideo) {
        return CompanionModeMultiInstHelper.leaveCompanionModeForInstance(
                ConfInstMgr.getInstance().getCurrentConfInstType(), false, keepVideo, false);
    }

    /** Makes the user the active video by pinning them. */
    public boolean setActiveVideoUser(long userId) {
        return pinVideo(userId, false);
    }


    /** The conference view is shown again: its toolbar is refreshed. */
    public void refreshConfView() {
        LiveDataWrapper liveData = getMutableLiveData(ZmConfLiveDataType.REFRESH_TOOLBAR);
        if (liveData != null) {
            liveData.setValue(true);
        }
    }

    /** The avatar permission changed: the video sinks (UPDATE_ACTIVE_SCENE_AVATAR observers) redraw the avatars. */
    public void refreshAvatarPermission() {
        LiveDataWrapper liveData = getMutableLiveData(ZmConfLiveDataType.UPDATE_ACTIVE_SCENE_AVATAR);
        if (liveData != null) {
            liveData.setValue(true);
        }
    }


    /** The device's network changed: the video sinks (ON_NETWORK_RESTRICTION_MODE_CHANGED observers) read the network restriction mode again. */
    public void refreshNetworkState() {
        LiveDataWrapper liveData = getMutableLiveData(ZmConfLiveDataType.ON_NETWORK_RESTRICTION_MODE_CHANGED);
        if (liveData != null) {
            liveData.setValue(true);
        }
    }
}
