/*
 * Base for JNI-backed Zapp apps that switch themselves on and off from a feature bitmask, each
 * subclass naming its own bit in featureFlag.
 */
package us.zoom.zapp.internal.app.base;

import us.zoom.business.common.BaseJniApp;

public abstract class BaseZappApp extends BaseJniApp {

    final boolean isEnabled(int features) {
        // For example, featureFlag 4 with features 6 gives 6 & 4 = 4, so the app is enabled;
        // features 8 gives 0.
        return (features & featureFlag()) != 0;
    }

    public final void onFeaturesChanged(int features) {
        boolean nowEnabled = isEnabled(features);
        if (nowEnabled) {
            if (!isInitialized()) {
                // if module enabled, and currently module uninitialized
                initialize();
            }
        } else {
            if (isInitialized()) {
                // disabled now, but was enabled before
                unInitialize();
            }
        }
    }

    abstract protected int featureFlag();
}
