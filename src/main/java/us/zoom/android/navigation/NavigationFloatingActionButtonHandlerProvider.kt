/*
 * Supplies the FloatingActionCallbacks object that handles a navigation page's floating action
 * button.
 */
package us.zoom.android.navigation

interface NavigationFloatingActionButtonHandlerProvider {
    fun getNavigationFloatingActionButtonHandler(): FloatingActionCallbacks
}
