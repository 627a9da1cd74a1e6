/*
 * Enabled exactly when BusinessUtils.isZoomTasksEnabled() returns true, checked anew on every
 * call.
 */
package com.belrozo.videobox.navigation.feature

import com.belrozo.videobox.utils.BusinessUtils

class WhiteboardFeature : FeatureGate {
    override fun isEnabled(): Boolean {
        return BusinessUtils.isZoomTasksEnabled()
    }
}
