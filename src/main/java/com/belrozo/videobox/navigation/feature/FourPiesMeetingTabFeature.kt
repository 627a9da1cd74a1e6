/*
 * Enables the gate only when the sign service's login app reports restricted mode off and the
 * zm_config_use_4_pies_meeting_tab boolean resource is true.
 */
package com.belrozo.videobox.navigation.feature

import com.belrozo.videobox.VideoBoxApplication
import us.zoom.bridge.ServiceBridge
import us.zoom.libtools.utils.ResourcesUtils
import us.zoom.module.api.sign.IZmSignService
import us.zoom.videomeetings.R

class FourPiesMeetingTabFeature : FeatureGate {
    override fun isEnabled(): Boolean {
        // A missing service or login app makes the == false comparison false, so the gate stays
        // off.
        return ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp?.isRestrictedMode() == false && ResourcesUtils.getBoolean(
            VideoBoxApplication.getNonNullInstance(),
            R.bool.zm_config_use_4_pies_meeting_tab,
            false
        )
    }
}
