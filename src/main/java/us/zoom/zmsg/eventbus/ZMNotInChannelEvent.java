package us.zoom.zmsg.eventbus;

/** Posted when a mentioned user who is not in the channel is tapped; jid is that user's. */
public class ZMNotInChannelEvent {
    public final String jid;

    public ZMNotInChannelEvent(String jid) {
        this.jid = jid;
    }
}
