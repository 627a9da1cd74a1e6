/*
 * Enabled only when the sign service and its login app exist and isRestrictedMode() returns false;
 * any null gives false.
 */
package com.belrozo.videobox.navigation.feature

import us.zoom.bridge.ServiceBridge
import us.zoom.module.api.sign.IZmSignService

class LoginSignFeature : FeatureGate {
    override fun isEnabled(): Boolean {
        return ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp?.isRestrictedMode() == false
    }
}
