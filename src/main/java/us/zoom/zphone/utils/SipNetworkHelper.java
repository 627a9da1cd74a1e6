package us.zoom.zphone.utils;

import android.content.Context;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.zphone.server.CmmSipApi;

/** Reports the device's network to the phone service, with the IP family it prefers. */
public class SipNetworkHelper {
    private static final String TAG = "SipNetworkHelper";

    private static boolean ipv4First = true;

    public static void setIpv4First(boolean isV4First) {
        ipv4First = isV4First;
    }

    /** Sends the current network type and name to the phone service. */
    public static void refreshNetworkInfo(Context context) {
        if (context == null) {
            return;
        }
        Logger2.info(TAG, "[refreshNetworkInfo]ipv4First:%b", ipv4First);
        CmmSipApi.updateNetworkInfo(NetworkUtils.getNetworkType(context), NetworkUtils.getNetworkName(context));
    }
}
