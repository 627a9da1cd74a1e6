package us.zoom.zimmsg.module;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.MessengerUIListenerMgr;
import us.zoom.zmsg.ptapp.trigger.ZMBuddySyncInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** Entry point of the team-chat (IM) module: hands out the IM messenger instance. */
public final class MessengerModule {

    private MessengerModule() {
    }

    public static MessengerInstance getInstance() {
        return ZmIMMessengerInst.getInstance();
    }

    public static MessengerInstance getMessengerInstance() {
        return getInstance();
    }

    public static MessengerInstance getMessengerInst() {
        return getInstance();
    }

    public static MessengerInstance getMessenger() {
        return getInstance();
    }

    public static MessengerInstance getMessengerUI() {
        return getInstance();
    }

    public static MessengerUIListenerMgr getMessengerUIListenerMgr() {
        return getInstance().getMessengerUIListenerMgr();
    }

    public static ZMBuddySyncInstance getBuddySyncInstance() {
        return getInstance().getBuddySyncInstance();
    }

    public static ZoomMessenger getZoomMessenger() {
        return getInstance().getZoomMessenger();
    }
}
