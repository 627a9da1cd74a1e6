package us.zoom.zmsg;

import us.zoom.zmsg.msgapp.MessengerInstance;

/** Something bound to one messenger instance. */
public interface MessengerInstHolder {
    MessengerInstance getMessengerInst();
}
