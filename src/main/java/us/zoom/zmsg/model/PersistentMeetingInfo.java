package us.zoom.zmsg.model;

/** Meeting of a persistent-meeting group, filled in by the native side. */
public class PersistentMeetingInfo {
    private Integer meetingMode;
    private Integer meetingStatus;

    public Integer getMeetingMode() {
        return meetingMode;
    }

    public Integer getMeetingStatus() {
        return meetingStatus;
    }
}
