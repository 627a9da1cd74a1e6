package us.zoom.zphone.utils;

import android.content.Context;

import us.zoom.zphone.server.PhoneStateManager;

/** Work that follows the start of the phone service. */
public class SipServiceUtils {

    /** The device's own phone state is read again, so the new service knows about a carrier call. */
    public static void onServiceStarted(Context context) {
        if (context == null) {
            return;
        }
        PhoneStateManager.getInstance().refreshPhoneState();
    }
}
