package us.zoom.zmsg.eventbus;

/** Posted when a file action on a message finished, so the lists refresh that message. */
public class FileActionEvent {
    public final String sessionId;
    public final String messageId;
    public final int action;

    public FileActionEvent(String sessionId, String messageId, int action) {
        this.sessionId = sessionId;
        this.messageId = messageId;
        this.action = action;
    }
}
