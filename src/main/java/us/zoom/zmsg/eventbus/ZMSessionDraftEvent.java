package us.zoom.zmsg.eventbus;

/** Posted when the draft of a session (and, if set, of a thread in it) changes. */
public class ZMSessionDraftEvent {
    public final String sessionId;
    private String threadId;

    public ZMSessionDraftEvent(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }
}
