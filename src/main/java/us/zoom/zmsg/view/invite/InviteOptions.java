package us.zoom.zmsg.view.invite;

import androidx.annotation.Nullable;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** Whether the shared contact picker offers an item for the typed filter itself (an e-mail or a jid); the engine holds the setting. */
public class InviteOptions {
    public static boolean isAvailable(@Nullable MessengerInstance inst) {
        if (inst == null) {
            return false;
        }
        ZoomMessenger messenger = inst.getZoomMessenger();
        return messenger != null && messenger.isEnableInviteOptions();
    }
}
