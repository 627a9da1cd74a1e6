package us.zoom.zmsg.util;

import androidx.annotation.NonNull;

import us.zoom.zmsg.msgapp.MessengerInstance;

/** Base of the per-module utility singletons: each is bound to the messenger instance of its module. */
public abstract class UtilSingletonBase {
    @NonNull
    protected final MessengerInstance messengerInst;

    protected UtilSingletonBase(@NonNull MessengerInstance messengerInst) {
        this.messengerInst = messengerInst;
    }
}
