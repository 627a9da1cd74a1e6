package us.zoom.android.navigation

/**
 * Implemented by a page's content fragment that can lock navigation away from its page.
 */
interface NavigationPageCallbacks {
    fun isNavigationLocked(): Boolean
}
