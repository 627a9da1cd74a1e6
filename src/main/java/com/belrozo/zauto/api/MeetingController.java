package com.belrozo.zauto.api;

/**
 * The APIs for controlling a meeting
 */
public interface MeetingController {

    /**
     * Join the current meeting
     */
    void joinMeeting();

    /**
     * Leave the current meeting.
     */
    void leaveMeeting();

    /**
     * Return current joined meeting's topic
     * @return the topic string or null if not in a meeting.
     */
    String getMeetingTopic();

    /**
     * Set the connect service mode.
     * @param connectServiceMode
     */
    void setConnectServiceMode(boolean connectServiceMode);

}
