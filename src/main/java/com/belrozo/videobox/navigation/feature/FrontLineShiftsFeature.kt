/*
 * Enabled only when commonApp reports both isFrontLineEnabled and isFrontLineShiftsTabEnabled; the
 * second is read only if the first holds.
 */
package com.belrozo.videobox.navigation.feature

import com.belrozo.videobox.ptapp.ZmPTApp

class FrontLineShiftsFeature : FeatureGate {
    override fun isEnabled(): Boolean {
        return ZmPTApp.getInstance().commonApp.isFrontLineEnabled
                && ZmPTApp.getInstance().commonApp.isFrontLineShiftsTabEnabled
    }
}
