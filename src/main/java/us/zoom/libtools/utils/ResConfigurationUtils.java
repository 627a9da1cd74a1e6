/*
 * Caches one Configuration in a static field, filled either by setConfiguration or lazily from the
 * first Context seen, and answers desk-mode queries from it. Once it has been cached, later
 * resource changes are not seen until setConfiguration replaces it.
 */
package us.zoom.libtools.utils;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

import us.zoom.core.helper.Logger2;

public class ResConfigurationUtils {
    private static final String TAG = "ZmResConfigurationUtils";

    private static Configuration configuration = null;

    public static void setConfiguration(Configuration configuration2) {
        // The argument must be non-null because it is logged through toString.
        configuration = configuration2;
        Logger2.info(TAG, "setConfiguration configuration=" + configuration2.toString());
    }

    public static boolean isDeskUIMode(Context context) {
        if (configuration == null) {
            configuration = context.getResources().getConfiguration();
        }
        // A uiMode of 0 means no type bits are set, so the UiModeManager is asked instead.
        if (configuration == null || configuration.uiMode == 0) {
            Logger2.info(TAG, "isDeskUIMode uiMode can not read from Configuration");
            UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
            if (uiModeManager == null) {
                return false;
            }
            return (Configuration.UI_MODE_TYPE_DESK == uiModeManager.getCurrentModeType());
        }
        Logger2.info(TAG, "isDeskUIMode uiMode=" + configuration.uiMode);
        // The mask keeps the low type bits. For example, uiMode 0x22 gives 0x22 & 0x0f = 2, which
        // is UI_MODE_TYPE_DESK.
        return (Configuration.UI_MODE_TYPE_DESK == (Configuration.UI_MODE_TYPE_MASK & configuration.uiMode));
    }

    public static Configuration getConfiguration2(Context context) {
        // Calls made off the main thread are passed to ThrowUtils as an
        // IllegalThreadStateException.
        if (!AppUtils.isOnMainThread()) {
            ThrowUtils.rethrowRuntime(new IllegalThreadStateException("getConfiguration not main thread"));
        }

        Logger2.info(TAG, "getConfiguration configuration=" + (configuration == null ? "" : configuration.toString()));
        if (configuration == null) {
            configuration = context.getResources().getConfiguration();
        }

        // Returns the shared cached instance, so changes made by callers affect every later
        // reader.
        return configuration;
    }
}
