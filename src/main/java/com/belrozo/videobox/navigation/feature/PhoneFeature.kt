/*
 * Enabled exactly when BusinessUtils.isCurrentUserSelfProfile() returns true, checked anew on
 * every call.
 */
package com.belrozo.videobox.navigation.feature

import com.belrozo.videobox.utils.BusinessUtils

class PhoneFeature : FeatureGate {
    override fun isEnabled(): Boolean {
        return BusinessUtils.isCurrentUserSelfProfile()
    }
}
