package com.belrozo.zauto.api;

/**
 * The main interface for the auto app
 */
public interface ZmAutoApi {

    /**
     * Get the interface for meeting controlling
     * @return the interface for meeting controlling
     */
    MeetingController getMeetingController();

    /**
     * Get the interface for meeting info read.
     * @return the interface for meeting info read.
     */
    MeetingInfo getMeetingInfo();

    /**
     * Get the interface for service connector.
     * @return the interface for service connector
     */
    ServiceConnector getServiceConnector();

    /**
     * Get the interface for phone audio controller
     * @return the interface for phone audio controller
     */
    PhoneAudioController getPhoneAudioController();

    /**
     * Release all resources.
     */
    void close();

}
