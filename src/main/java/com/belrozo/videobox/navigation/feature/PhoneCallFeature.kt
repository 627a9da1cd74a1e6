/*
 * Enabled when isPbxCallAvailable() is true, or when isCloudPBXEnabled2() is false and
 * isSipPhoneEnabled() is true, since && binds tighter than ||.
 */
package com.belrozo.videobox.navigation.feature

import us.zoom.zphone.server.CmmSIPCallManager

class PhoneCallFeature : FeatureGate {
    override fun isEnabled(): Boolean {
        return (CmmSIPCallManager.getInstance().isPbxCallAvailable() || !CmmSIPCallManager.getInstance()
            .isCloudPBXEnabled2() && CmmSIPCallManager.getInstance().isSipPhoneEnabled())
    }
}
