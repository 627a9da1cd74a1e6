/*
 * Supplies the ZmNavigationItemDisplay that renders an item's tab.
 */
package us.zoom.android.navigation

interface ZmNavigationItemDisplayProvider {
    fun getItemDisplay(): ZmNavigationItemDisplay
}
