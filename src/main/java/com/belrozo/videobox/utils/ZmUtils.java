package com.belrozo.videobox.utils;

import us.zoom.core.helper.Logger2;

/** Trace lines of the meeting UI in the client log. */
public class ZmUtils {
    private static final String TAG = "ZmUtils";

    public static void trace(String message) {
        Logger2.info(TAG, "%s", message);
    }

    public static void logException(String message) {
        Logger2.error(TAG, "%s", message);
    }
}
