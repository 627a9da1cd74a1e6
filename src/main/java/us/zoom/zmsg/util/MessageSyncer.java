package us.zoom.zmsg.util;

import us.zoom.zmsg.msgapp.MessengerInstance;

/** Base of the per-messenger session helpers; a subclass marks itself ready once it can serve. */
public class MessageSyncer {
    protected final MessengerInstance messengerInst;
    protected boolean ready;

    protected MessageSyncer(MessengerInstance messengerInst) {
        this.messengerInst = messengerInst;
    }
}
