package com.belrozo.videobox.navigation.feature

import us.zoom.zphone.server.CmmSIPCallManager

/**
 * Mirrors the SIP call manager's isSipCallEnabled2() on each call; nothing is cached.
 */
class SipCallManagerFeature : FeatureGate {
    override fun isEnabled(): Boolean {
        return CmmSIPCallManager.getInstance().isSipCallEnabled2()
    }
}
