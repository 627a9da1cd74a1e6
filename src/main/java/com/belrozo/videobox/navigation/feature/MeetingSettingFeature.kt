/*
 * Enabled exactly when BusinessUtils.isCciEnabled() returns true, checked anew on every call.
 */
package com.belrozo.videobox.navigation.feature

import com.belrozo.videobox.utils.BusinessUtils

class MeetingSettingFeature : FeatureGate {
    override fun isEnabled(): Boolean {
        return BusinessUtils.isCciEnabled()
    }
}
