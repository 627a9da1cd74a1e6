package com.belrozo.videobox.conference.viewmodel.model;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.LobbyUIInfo;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingEntryPoint;

/** The lobby (livestream before the meeting) part of the conference view model. */
public class LobbyModel extends BaseConfModel {

    public LobbyModel(@NonNull ZmBaseConfViewModel confViewModel) {
        super(confViewModel);
    }

    @Override
    protected String getTag() {
        return "LobbyModel";
    }

    /** Whether the current meeting has a lobby, and whether it is a webinar, read when asked. */
    @NonNull
    public LobbyUIInfo getLobbyUIInfo() {
        MeetingEntryPoint meeting = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting();
        LobbyUIInfo info = new LobbyUIInfo();
        info.setWebinar(ConfHelper2.isWebinar());
        info.setShowLobby(meeting.getInfoQuery().isLobbyEnabled(meeting.getCurrentConfInstInfo()));
        return info;
    }
}
