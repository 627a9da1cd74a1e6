package us.zoom.zmsg.eventbus;

/** Posted when a buddy changes; jid is the buddy's. */
public class BuddyEvent {
    private final String jid;

    public BuddyEvent(String jid) {
        this.jid = jid;
    }

    public String getJid() {
        return jid;
    }
}
