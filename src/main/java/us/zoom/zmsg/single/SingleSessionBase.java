package us.zoom.zmsg.single;

import androidx.annotation.NonNull;

import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Single-session helper of one messenger (IM or meeting); the navigation components hand it out
 * through getSingleChatHelper().
 */
public abstract class SingleSessionBase {
    @NonNull
    protected final MessengerInstance messengerInstance;

    protected SingleSessionBase(@NonNull MessengerInstance messengerInstance) {
        this.messengerInstance = messengerInstance;
    }
}
