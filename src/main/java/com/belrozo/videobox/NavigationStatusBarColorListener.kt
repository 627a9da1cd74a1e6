package com.belrozo.videobox

import us.zoom.android.navigation.ZmNavigationSupervisor

/** Told when the navigation bar is expanded or collapsed; subclasses react to the change. */
abstract class NavigationStatusBarColorListener {
    abstract fun onCollapseToggleChanged(supervisor: ZmNavigationSupervisor, expanded: Boolean)
}
