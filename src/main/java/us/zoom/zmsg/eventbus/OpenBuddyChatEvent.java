package us.zoom.zmsg.eventbus;

/** Posted to open the one-to-one chat with the buddy whose jid is given. */
public class OpenBuddyChatEvent {
    public final String jid;

    public OpenBuddyChatEvent(String jid) {
        this.jid = jid;
    }
}
