package us.zoom.zmsg.util;

import androidx.annotation.NonNull;

import us.zoom.zmsg.msgapp.MessengerInstance;

/** Base of the per-module messenger helper singletons: each is bound to the messenger instance of its module. */
public abstract class MessengerUtilBase {
    @NonNull
    protected final MessengerInstance messengerInst;

    protected MessengerUtilBase(@NonNull MessengerInstance messengerInst) {
        this.messengerInst = messengerInst;
    }
}
