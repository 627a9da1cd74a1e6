package us.zoom.zmsg.eventbus;

/** Posted when a mention of a mention group is clicked; jid is the mention group's id. */
public class MentionGroupEvent {
    public final String jid;

    public MentionGroupEvent(String jid) {
        this.jid = jid;
    }
}
