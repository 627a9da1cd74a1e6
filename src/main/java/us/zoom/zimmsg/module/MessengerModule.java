package us.zoom.zimmsg.module;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** Entry point of the team-chat (IM) module: hands out the IM messenger instance. */
public final class MessengerModule {

    private MessengerModule() {
    }

    public static MessengerInstance getInstance() {
        return ZmIMMessengerInst.getInstance();
    }

    public static ZoomMessenger getZoomMessenger() {
        return getInstance().getZoomMessenger();
    }
}
