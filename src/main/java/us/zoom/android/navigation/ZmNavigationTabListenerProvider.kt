/*
 * Supplies a tab listener, or null when there is none.
 */
package us.zoom.android.navigation

interface ZmNavigationTabListenerProvider {
    fun getTabListener(): ZmNavigationTabListener?
}
