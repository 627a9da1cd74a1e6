package com.belrozo.videobox.utils;

import java.util.Locale;

import us.zoom.core.helper.Logger2;

/** Trace lines of the meeting UI in the client log, and small display helpers. */
public class ZmUtils {
    private static final String TAG = "ZmUtils";

    public static void trace(String message) {
        Logger2.info(TAG, "%s", message);
    }

    public static void logException(String message) {
        Logger2.error(TAG, "%s", message);
    }

    /** The region (a country code, as the region lists hold them) as the user reads it, like the dial-in country items. */
    public static String getDisplayRegionName(String region) {
        return new Locale("", region).getDisplayCountry();
    }

    /** Notes in the client log that the meeting screen started (the trace line the meeting UI leaves there). */
    public static void onConfUIStarted(android.app.Activity activity) {
        trace("onConfUIStarted " + (activity == null ? "null" : activity.getClass().getSimpleName()));
    }
}
