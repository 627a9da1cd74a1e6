package us.zoom.android.navigation

/**
 * A navigation page with a floating action button that can also be greyed out while shown.
 */
interface IZmNavigationFab : FloatingActionCallbacks {
    fun isFloatingActionEnabled(): Boolean
}
