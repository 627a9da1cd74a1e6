/*
 * Enabled exactly when the ZmPTApp common app's isFrontLineEnabled property is true at call time.
 */
package com.belrozo.videobox.navigation.feature

import com.belrozo.videobox.ptapp.ZmPTApp

class FrontLineFeature : FeatureGate {
    override fun isEnabled(): Boolean {
        val res = ZmPTApp.getInstance().commonApp.isFrontLineEnabled
        return res
    }
}
