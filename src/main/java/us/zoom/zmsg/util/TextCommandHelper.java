package us.zoom.zmsg.util;

import us.zoom.zmsg.msgapp.MessengerInstance;

/** Text (slash) commands of the chat input, for one messenger instance; each app holds one through its navigation. */
public class TextCommandHelper {
    protected final MessengerInstance messengerInst;

    protected TextCommandHelper(MessengerInstance messengerInst) {
        this.messengerInst = messengerInst;
    }
}
