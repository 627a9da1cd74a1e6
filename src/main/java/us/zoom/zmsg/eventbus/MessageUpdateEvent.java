package us.zoom.zmsg.eventbus;

/** Posted when a message's display changed (e.g. translation toggled) so the lists refresh its row. */
public class MessageUpdateEvent {
    public final String sessionId;
    public final String messageId;

    public MessageUpdateEvent(String sessionId, String messageId) {
        this.sessionId = sessionId;
        this.messageId = messageId;
    }
}
