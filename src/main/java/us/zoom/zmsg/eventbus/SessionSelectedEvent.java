package us.zoom.zmsg.eventbus;

/** Posted when a chat session is to be shown selected; sessionId is the session's id. */
public class SessionSelectedEvent {
    public final String sessionId;

    public SessionSelectedEvent(String sessionId) {
        this.sessionId = sessionId;
    }
}
