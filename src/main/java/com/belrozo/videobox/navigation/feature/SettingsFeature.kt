/*
 * Enabled exactly when BusinessUtils.isWorkspaceEntryEnabled() returns true, checked anew on every
 * call.
 */
package com.belrozo.videobox.navigation.feature

import com.belrozo.videobox.utils.BusinessUtils

class SettingsFeature : FeatureGate {
    override fun isEnabled(): Boolean {
        return BusinessUtils.isWorkspaceEntryEnabled()
    }
}
