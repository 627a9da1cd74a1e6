/*
 * Enabled when restricted mode is not reported, the zm_config_use_4_pies_meeting_tab resource is
 * false, and MessengerModule reports the messenger tab enabled.
 */
package com.belrozo.videobox.navigation.feature

import com.belrozo.videobox.VideoBoxApplication
import us.zoom.bridge.ServiceBridge
import us.zoom.libtools.utils.ResourcesUtils
import us.zoom.module.api.sign.IZmSignService
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule

class MessengerTabFeature : FeatureGate {
    override fun isEnabled(): Boolean {
        // Using != true treats a missing service or login app as unrestricted, unlike the == false
        // check in FourPiesMeetingTabFeature.
        return ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp?.isRestrictedMode() != true && !ResourcesUtils.getBoolean(
            VideoBoxApplication.getNonNullInstance(),
            R.bool.zm_config_use_4_pies_meeting_tab,
            false
        ) && MessengerModule.getInstance().isMessengerTabEnabled()
    }
}
