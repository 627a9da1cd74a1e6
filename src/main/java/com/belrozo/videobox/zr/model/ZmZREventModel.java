/*
 * Serializable event record with four int codes for source, feature, location and name, plus
 * context and error-reason strings. Values are set and read through plain accessors, and toString
 * prints all six. The int fields default to 0 and the strings to null until set.
 */
package com.belrozo.videobox.zr.model;

import java.io.Serializable;

public class ZmZREventModel implements Serializable {
    private int eventSource;
    private int featureName;
    private int eventLocation;
    private int eventName;
    /**
     * Stays null until setEventContext; toString then prints null inside the quotes.
     */
    private String eventContext;
    private String errorReason;

    public String getErrorReason() {
        return errorReason;
    }

    public String getEventContext() {
        return eventContext;
    }

    public int getEventLocation() {
        return eventLocation;
    }

    public int getEventName() {
        return eventName;
    }

    public int getEventSource() {
        return eventSource;
    }

    public int getFeatureName() {
        return featureName;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    public void setEventContext(String eventContext) {
        this.eventContext = eventContext;
    }

    public void setEventLocation(int eventLocation) {
        this.eventLocation = eventLocation;
    }

    public void setEventName(int eventName) {
        this.eventName = eventName;
    }

    public void setEventSource(int eventSource) {
        this.eventSource = eventSource;
    }

    public void setFeatureName(int featureName) {
        this.featureName = featureName;
    }

    public String toString() {
        // The string fields are quoted, so an empty value shows as '' and a null one as 'null'.
        return "ZmZREventModel{eventSource=" + this.eventSource + ", featureName=" + this.featureName + ", eventLocation=" + this.eventLocation + ", eventName=" + this.eventName + ", eventContext='" + this.eventContext + "', errorReason='" + this.errorReason + "'}";
    }
}
