/*
 * Exposes one ZmNavigationTabItem as a read-only property.
 */
package us.zoom.android.navigation

interface ZmNavigationTabItemProvider {
    val tabItem: ZmNavigationTabItem
}
