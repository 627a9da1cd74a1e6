package us.zoom.business.utils;

import us.zoom.business.common.CommonBusinessHelper;

/**
 * Business states read from the native app: conference connections, and what a Zapp enable state allows.
 */
public class BusinessStateUtils {
    /** Zapp enable states: apps not supported; supported but turned off; turned on. */
    public static final int ZAPP_STATE_UNSUPPORTED = 0;
    public static final int ZAPP_STATE_SUPPORTED = 1;
    public static final int ZAPP_STATE_ENABLED = 2;

    public static int getConfConnectionCount() {
        return CommonBusinessHelper.getInstance().getConfConnectionCount();
    }

    /** Whether Zapps are turned on in the meeting. */
    public static boolean isConfZappEnabled(int zappEnableState) {
        return zappEnableState == ZAPP_STATE_ENABLED;
    }

    /** Whether Zapps are turned on in the main app. */
    public static boolean isPtZappEnabled(int zappEnableState) {
        return zappEnableState == ZAPP_STATE_ENABLED;
    }

    /** Whether the meeting supports Zapps, turned on or not. */
    public static boolean isConfZappSupported(int zappEnableState) {
        return zappEnableState == ZAPP_STATE_SUPPORTED || zappEnableState == ZAPP_STATE_ENABLED;
    }
}
