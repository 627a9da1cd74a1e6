package us.zoom.zmsg.model;

/** Where a meeting card was posted, filled in by the native side: the session, its name and its type (3: a channel). */
public class MeetingCardPostInfo {
    public String sessionId;
    public String sessionName;
    public int sessionType;
}
