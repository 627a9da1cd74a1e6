/*
 * Enabled exactly when BusinessUtils.isZoomNotesAvailable() returns true, checked anew on every
 * call.
 */
package com.belrozo.videobox.navigation.feature

import com.belrozo.videobox.utils.BusinessUtils

class ScreenShareFeature : FeatureGate {
    override fun isEnabled(): Boolean {
        return BusinessUtils.isZoomNotesAvailable()
    }
}
