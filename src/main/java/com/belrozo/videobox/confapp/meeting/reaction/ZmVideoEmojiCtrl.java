package com.belrozo.videobox.confapp.meeting.reaction;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingEntryPoint;

/** Emoji reactions shown on the video of the current conference instance. */
public class ZmVideoEmojiCtrl {

    public boolean isVideoEmojiReactionEnabled() {
        MeetingEntryPoint meeting = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting();
        return meeting.getInfoQuery().isReactionEnabled(meeting.getCurrentConfInstInfo());
    }

    /** Whether raise hand is offered apart from the emoji reactions in this meeting. */
    public boolean isRaiseHandSeparateFromReactionsEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isRaiseHandSeparateFromReactionsEnabled();
    }
}
