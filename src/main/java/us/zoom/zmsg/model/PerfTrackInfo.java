/*
 * Write-side holder: it exposes only setters, so each field keeps the last value set, and any
 * field never set stays at its Java default, which is null for the four strings and 0 for endTime
 * and duration.
 */
package us.zoom.zmsg.model;

/** Timing and outcome of one sent message, reported by ZoomLogEventTracking.eventTrackIMPerformance (the engine reads the fields). */
public class PerfTrackInfo {
    private String errorCode;
    private String errorType;
    private String errorMessage;
    private String messageType;
    private long endTime;
    /**
     * Stored as given; nothing here derives it from endTime.
     */
    private long duration;

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
