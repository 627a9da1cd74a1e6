package us.zoom.zmsg.eventbus;

import us.zoom.zmsg.view.mm.MessageItem;

/** Posted when the mention of a user who is not in the channel is tapped in a message. */
public class AtNotInChannelClickEvent {
    public final String jid;
    public final MessageItem messageItem;

    public AtNotInChannelClickEvent(String jid, MessageItem messageItem) {
        this.jid = jid;
        this.messageItem = messageItem;
    }
}
