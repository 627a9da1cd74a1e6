package us.zoom.zmsg.model;

/** Where a meeting card was posted, filled in by the native side. */
public class MeetingCardPostInfo {
    public String sessionId;
}
