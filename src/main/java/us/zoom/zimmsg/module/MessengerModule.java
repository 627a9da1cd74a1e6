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

    /** Whether adding contacts is allowed, the same policy that shows the chat menu's invite-contact item. */
    public static boolean isInviteNewContactEnabled() {
        ZoomMessenger zoomMessenger = getZoomMessenger();
        return zoomMessenger != null && !zoomMessenger.isAddContactDisable();
    }
}
