package us.zoom.zmsg.view.mm;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

/** Action data of a scheduled-meeting card: the meeting and, when known, the session it was posted in. */
public class MeetingActionPayload implements MessageItemAction2 {
    @Nullable
    private final IMProtos.ScheduleMeetingInfo meetingInfo;
    @Nullable
    private final String sessionId;

    public MeetingActionPayload(@Nullable IMProtos.ScheduleMeetingInfo meetingInfo) {
        this(meetingInfo, null);
    }

    public MeetingActionPayload(@Nullable IMProtos.ScheduleMeetingInfo meetingInfo, @Nullable String sessionId) {
        this.meetingInfo = meetingInfo;
        this.sessionId = sessionId;
    }

    @Nullable
    public IMProtos.ScheduleMeetingInfo getMeetingInfo() {
        return meetingInfo;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }
}
