/*
 * Callbacks invoked when the user logs in and when the user logs out.
 */
package us.zoom.android.navigation

interface LoginStateListener {
    fun onLoggedIn()
    fun onLoggedOut()
}
