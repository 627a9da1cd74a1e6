/*
 * Supplies a SearchCallbacks instance through its single getRoute method.
 */
package us.zoom.android.navigation

interface NavigationRouteProvider {
    fun getRoute(): SearchCallbacks
}
