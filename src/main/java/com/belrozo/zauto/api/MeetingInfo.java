package com.belrozo.zauto.api;

/**
 * Meeting info getter
 */
public interface MeetingInfo {

    /**
     * Return current joined meeting number
     * @return the meeting number or null if not in a meeting.
     */
    String getMeetingId();

    /**
     * Return current meeting's total participant count,
     * @return total participant count in current joined meeting.
     */
    int getParticipantCount();
}
