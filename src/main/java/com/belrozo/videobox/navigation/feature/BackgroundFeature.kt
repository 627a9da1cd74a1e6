/*
 * Enabled exactly when BusinessUtils.shouldAddZoomDocsToFirstPage() returns true, checked anew on
 * every call.
 */
package com.belrozo.videobox.navigation.feature

import com.belrozo.videobox.utils.BusinessUtils

class BackgroundFeature : FeatureGate {
    override fun isEnabled(): Boolean {
        return BusinessUtils.shouldAddZoomDocsToFirstPage()
    }
}
