/*
 * Enabled exactly when BusinessUtils.isClinicalNotesEntryEnabled() returns true, checked anew on
 * every call.
 */
package com.belrozo.videobox.navigation.feature

import com.belrozo.videobox.utils.BusinessUtils

class ZoomRoomFeature : FeatureGate {
    override fun isEnabled(): Boolean {
        return BusinessUtils.isClinicalNotesEntryEnabled()
    }
}
