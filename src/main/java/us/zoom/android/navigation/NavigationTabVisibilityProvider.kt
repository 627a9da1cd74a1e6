package us.zoom.android.navigation

/**
 * A navigation page that decides whether its tab is offered at all.
 */
interface NavigationTabVisibilityProvider {
    fun canShowPhoneTab(): Boolean
}
