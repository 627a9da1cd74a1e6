package us.zoom.zmsg.eventbus;

import us.zoom.zmsg.view.mm.MessageItem;

/** Posted to show a message in its chat. */
public class JumpToMessageEvent {
    public final MessageItem message;

    public JumpToMessageEvent(MessageItem message) {
        this.message = message;
    }
}
