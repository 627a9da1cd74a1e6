package com.belrozo.videobox

import us.zoom.android.navigation.ZmNavigationSupervisor
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.track.PageTrackable

/**
 * Told when the navigation bar registers and selects a tab. By default the selected tab's page (the
 * fragment tagged with its unique id on the front activity) is answered when it tracks its views.
 */
abstract class NavigationTabRegistrationHandler {

    abstract fun onTabRegistered(supervisor: ZmNavigationSupervisor, definition: NavigationTabDefinition)

    open fun onTabSelected(uniqueId: String): PageTrackable? {
        val activity = ZMActivity.getFrontActivity() ?: return null
        return activity.supportFragmentManager.findFragmentByTag(uniqueId) as? PageTrackable
    }
}
