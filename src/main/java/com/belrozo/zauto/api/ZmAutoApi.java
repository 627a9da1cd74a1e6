package com.belrozo.zauto.api;

/**
 * The main interface for the auto app
 */
public interface ZmAutoApi {

    /**
     * Get the interface for meeting controlling
     * @return the interface for meeting controlling
     */
    AutoMeetingActionCallback getCallInfo();

    /**
     * Get the interface for meeting info read.
     * @return the interface for meeting info read.
     */
    AutoMeetingInfoProvider getMeetingInfoProvider();

    /**
     * Get the interface for the car audio state tracking.
     * @return the interface for the car audio state tracking
     */
    AutoCarActionCallback getAudioState();

    /**
     * Get the interface for the meeting audio
     * @return the interface for the meeting audio
     */
    AutoAudioEventCallback getMeetingAudio();

    /**
     * Release all resources.
     */
    void release();

}
