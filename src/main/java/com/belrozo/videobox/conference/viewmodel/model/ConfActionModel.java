package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.companionmode.CompanionModeMultiInstHelper;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.utils.MeetingCommonUtils;
import com.belrozo.videobox.utils.meeting.AttendeeVideoUtil;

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
}
