package us.zoom.zmsg.eventbus;

/** Posted from the more-send options: which send screen to open, for which chat and thread. */
public class ZMMoreSendEvent {
    public enum Command {
        OPEN_SCHEDULER,
        OPEN_SEND_MULTIPLE
    }

    public final Command command;
    public final String sessionId;
    public final String threadId;

    public ZMMoreSendEvent(Command command, String sessionId, String threadId) {
        this.command = command;
        this.sessionId = sessionId;
        this.threadId = threadId;
    }
}
