package us.zoom.zimmsg.contacts;

import androidx.annotation.Nullable;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** Starts a server buddy search for the contact pickers; the result comes back by request id. */
public class ContactSearchHelper {
    private static final String TAG = "ContactSearchHelper";

    /** Returns the search request id, or null without a messenger. */
    @Nullable
    public static String startBuddySearch(String keyword) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }
        return zoomMessenger.searchBuddyByKeyV2(keyword, "IMClient_" + TAG, false);
    }
}
