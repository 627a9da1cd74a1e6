package com.belrozo.videobox.confapp.meeting.reaction;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingEntryPoint;

/** Emoji reactions shown on the video of the current conference instance. */
public class ZmVideoEmojiCtrl {

    public boolean isVideoEmojiReactionEnabled() {
        MeetingEntryPoint meeting = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting();
        return meeting.getInfoQuery().isReactionEnabled(meeting.getCurrentConfInstInfo());
    }
}
