/*
 * Enabled exactly when BusinessUtils.isZappAvailable returns true when called with false as its
 * argument.
 */
package com.belrozo.videobox.navigation.feature

import com.belrozo.videobox.utils.BusinessUtils

class DeviceFeature : FeatureGate {
    override fun isEnabled(): Boolean {
        return BusinessUtils.isZappAvailable(false)
    }
}
