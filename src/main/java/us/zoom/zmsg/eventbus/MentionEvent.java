package us.zoom.zmsg.eventbus;

/** Posted when the mentions of a session change; type tells the kind of change. */
public class MentionEvent {
    public final String sessionId;
    public final int type;

    public MentionEvent(String sessionId, int type) {
        this.sessionId = sessionId;
        this.type = type;
    }
}
