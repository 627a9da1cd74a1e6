/*
 * Enabled exactly when ZmPTApp's common app returns true from isEnableMailFeature() at call time.
 */
package com.belrozo.videobox.navigation.feature

import com.belrozo.videobox.ptapp.ZmPTApp

class MailFeature : FeatureGate {
    override fun isEnabled(): Boolean {
        return ZmPTApp.getInstance().commonApp.isEnableMailFeature()
    }
}
