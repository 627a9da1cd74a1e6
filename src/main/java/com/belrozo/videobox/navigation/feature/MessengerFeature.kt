/*
 * Enabled exactly when the MessengerModule instance reports hasZoomMessenger() true at call time.
 */
package com.belrozo.videobox.navigation.feature

import us.zoom.zimmsg.module.MessengerModule

class MessengerFeature : FeatureGate {
    override fun isEnabled(): Boolean {
        return MessengerModule.getInstance().hasZoomMessenger()
    }
}
