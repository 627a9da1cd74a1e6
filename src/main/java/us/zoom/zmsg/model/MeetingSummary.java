package us.zoom.zmsg.model;

/** The meeting a summary message reports on. */
public class MeetingSummary {
    public String meetingId;
    public String topic;
    public int participantCount;
}
