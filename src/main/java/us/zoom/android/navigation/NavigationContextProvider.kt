/*
 * Declares one method that supplies a ZmNavigationContext on request.
 */
package us.zoom.android.navigation

interface NavigationContextProvider {
    fun getNavigationContext(): ZmNavigationContext
}
