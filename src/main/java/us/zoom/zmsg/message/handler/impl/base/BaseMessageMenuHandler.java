package us.zoom.zmsg.message.handler.impl.base;

import us.zoom.zmsg.message.MessageHost;

/**
 * Context-menu handler of the message reaction bar (CommReactionHandler).
 */
public abstract class BaseMessageMenuHandler extends BaseContextMenuHandler {
    public BaseMessageMenuHandler(MessageHost host) {
        super(host);
    }
}
