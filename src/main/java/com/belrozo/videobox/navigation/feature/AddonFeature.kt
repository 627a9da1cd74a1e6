/*
 * Enabled exactly when BusinessUtils.isWorkspacePortalEnabled() returns true, checked anew on
 * every call.
 */
package com.belrozo.videobox.navigation.feature

import com.belrozo.videobox.utils.BusinessUtils

class AddonFeature : FeatureGate {
    override fun isEnabled(): Boolean {
        return BusinessUtils.isWorkspacePortalEnabled()
    }
}
