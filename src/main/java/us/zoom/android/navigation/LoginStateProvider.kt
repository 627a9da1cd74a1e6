/*
 * Supplies, on demand, the LoginStateListener that receives login and logout callbacks.
 */
package us.zoom.android.navigation

fun interface LoginStateProvider {
    fun getLoginListener(): LoginStateListener
}
