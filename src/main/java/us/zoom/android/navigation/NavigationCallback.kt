/*
 * A single argument-free callback that is invoked on navigation.
 */
package us.zoom.android.navigation

interface NavigationCallback {

    fun onNavigate()
}
