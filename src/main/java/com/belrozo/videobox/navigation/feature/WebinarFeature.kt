/*
 * Enabled exactly when BusinessUtils.isZClipsEnabled() returns true at call time.
 */
package com.belrozo.videobox.navigation.feature

import com.belrozo.videobox.utils.BusinessUtils

class WebinarFeature : FeatureGate {
    override fun isEnabled(): Boolean {
        return BusinessUtils.isZClipsEnabled()
    }
}
