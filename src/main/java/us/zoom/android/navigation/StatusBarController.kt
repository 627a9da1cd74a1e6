/*
 * Sets the status bar color; the global config holds one as statusBarCtr.
 */
package us.zoom.android.navigation

interface StatusBarController {
    fun setStatusBarColor(color: Int)
}
