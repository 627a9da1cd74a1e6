/*
 * Feature gate that is open exactly while SurvivabilityMgr reports disaster mode.
 */
package com.belrozo.videobox.survivability

import com.belrozo.videobox.navigation.feature.FeatureGate

class SurvivabilityModeCheck : FeatureGate {
    override fun isEnabled() : Boolean {
        return SurvivabilityMgr.isDisasterMode()
    }
}
