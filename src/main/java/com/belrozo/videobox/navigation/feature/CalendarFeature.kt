/*
 * Enabled exactly when ZmPTApp.getInstance().commonApp.isEnableCalendarFeature() returns true at
 * call time.
 */
package com.belrozo.videobox.navigation.feature

import com.belrozo.videobox.ptapp.ZmPTApp

class CalendarFeature : FeatureGate {
    override fun isEnabled(): Boolean {
        return ZmPTApp.getInstance().commonApp.isEnableCalendarFeature()
    }
}
