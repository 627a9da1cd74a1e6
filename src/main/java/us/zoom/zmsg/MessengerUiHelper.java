package us.zoom.zmsg;

import android.content.Context;

import androidx.annotation.Nullable;

import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** Contact actions the messenger screens start. */
public class MessengerUiHelper {

    /** Removes the buddy from the user's contacts; true when the request went out. */
    public static boolean deleteBuddy(@Nullable ZmBuddyMetaInfo buddy, @Nullable Context context, MessengerInstance inst) {
        if (buddy == null) {
            return false;
        }
        ZoomMessenger zoomMessenger = inst.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        return zoomMessenger.removeBuddy(buddy.getJid());
    }
}
