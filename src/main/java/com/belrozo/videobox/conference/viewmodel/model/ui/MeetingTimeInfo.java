/*
 * Mutable holder of a label, a detail text and start and end times. The strings start null and the
 * times start at 0, and no check ties the end time to the start time.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

public class MeetingTimeInfo {
    /**
     * label and detail are package-private, so classes in this package can set them without going
     * through the setters.
     */
    String label;
    String detail;
    private long startTime;
    private long endTime;
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getLabel() {
        return label;
    }

    public String getDetail() {
        return detail;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
