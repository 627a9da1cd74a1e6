/*
 * Join failure for a full meeting. The base fields come through the constructor, while the
 * participant limit and live-stream view URL are filled afterwards by setters and read as 0 and
 * null until then.
 */
package com.belrozo.videobox.broadcast.model.conf;

import androidx.annotation.Nullable;

/** Join failed because the meeting is full; carries the participant limit and the live stream to watch instead. */
public class FullJoinError extends JoinError {
    private int participantLimit;
    @Nullable
    private String liveStreamViewUrl;

    public FullJoinError(boolean needReportProblem, int errorCode, @Nullable String errorDesc, @Nullable String meetingNumber,
                         @Nullable String attendeeJoinInfo, boolean webinarAttendee) {
        // Arguments are reordered to the base's order, with webinarAttendee before
        // attendeeJoinInfo and meetingNumber.
        super(needReportProblem, errorCode, errorDesc, webinarAttendee, attendeeJoinInfo, meetingNumber);
    }

    public int getParticipantLimit() {
        return participantLimit;
    }

    public void setParticipantLimit(int participantLimit) {
        this.participantLimit = participantLimit;
    }

    @Nullable
    public String getLiveStreamViewUrl() {
        return liveStreamViewUrl;
    }

    public void setLiveStreamViewUrl(@Nullable String liveStreamViewUrl) {
        this.liveStreamViewUrl = liveStreamViewUrl;
    }
}
