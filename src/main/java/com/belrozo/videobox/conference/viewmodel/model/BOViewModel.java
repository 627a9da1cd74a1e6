package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.view.panel.LeaveBtnAction;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingEntryPoint;
import us.zoom.core.helper.Logger2;
import us.zoom.feature.newbo.BOControl;

/** The breakout-room part of the conference view model: ending all rooms and leaving one. */
public class BOViewModel extends BaseConfModel {
    /** Conference instance type of a personal breakout room. */
    private static final int CONF_INST_TYPE_PBO = 8;

    public BOViewModel(@NonNull ZmBaseConfViewModel confViewModel) {
        super(confViewModel);
    }

    @Override
    protected String getTag() {
        return "BOViewModel";
    }

    /** Closes every breakout room, which sends their participants back to the main session. */
    public void endAllBO() {
        if (!BOControl.getInstance().stopBO()) {
            Logger2.error(getTag(), "endAllBO failed");
        }
    }

    /** Runs the breakout-room leave buttons; other actions are not this model's. */
    public void handleLeaveBtnAction(@NonNull LeaveBtnAction action) {
        Logger2.info(getTag(), "handleLeaveBtnAction action=%s", action);
        if (action == LeaveBtnAction.BO_LEAVE_BO_BTN) {
            BOControl.getInstance().leaveBO();
        } else if (action == LeaveBtnAction.PBO_LEAVE_PBO_BTN) {
            MeetingEntryPoint meeting = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting();
            meeting.getInfoQuery().leaveMeeting(
                    meeting.newConfInstInfo(CONF_INST_TYPE_PBO, MeetingEntryPoint.DEFAULT_ROOM_ID));
        }
    }
}
