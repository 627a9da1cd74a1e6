/*
 * Fixed record of a failed meeting join: the constructor sets every field once and the getters
 * return them unchanged. The only computed answer, isSpecialMeetingNumber, is drawn from the
 * stored meeting number.
 */
package com.belrozo.videobox.broadcast.model.conf;

import androidx.annotation.Nullable;

/** A failed meeting join, as reported to the PT process. */
public class JoinError {
    private final boolean needReportProblem;
    private final int errorCode;
    @Nullable
    private final String errorDesc;
    private final boolean webinarAttendee;
    @Nullable
    private final String attendeeJoinInfo;
    @Nullable
    private final String meetingNumber;

    /**
     * Subclasses pass arguments in this order; attendeeJoinInfo and meetingNumber are easy to swap
     * because both are strings.
     */
    public JoinError(boolean needReportProblem, int errorCode, @Nullable String errorDesc, boolean webinarAttendee,
                     @Nullable String attendeeJoinInfo, @Nullable String meetingNumber) {
        this.needReportProblem = needReportProblem;
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
        this.webinarAttendee = webinarAttendee;
        this.attendeeJoinInfo = attendeeJoinInfo;
        this.meetingNumber = meetingNumber;
    }

    public boolean isNeedReportProblem() {
        return needReportProblem;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Nullable
    public String getErrorDesc() {
        return errorDesc;
    }

    public boolean isWebinarAttendee() {
        return webinarAttendee;
    }

    @Nullable
    public String getAttendeeJoinInfo() {
        return attendeeJoinInfo;
    }

    /** A 10 or 11 digit meeting number starting with "16" (the rule of MeetingHelper2.isSixteenPrefixedMeeting). */
    public boolean isSpecialMeetingNumber() {
        // E.g. "1612345678" (10 digits, prefix 16) gives true, "161234567" (9 digits) gives false,
        // and null gives false.
        return meetingNumber != null && (meetingNumber.length() == 10 || meetingNumber.length() == 11)
                && meetingNumber.startsWith("16");
    }
}
