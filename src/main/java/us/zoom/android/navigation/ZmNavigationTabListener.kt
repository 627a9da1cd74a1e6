/*
 * Selection listener that adds a double-click callback, which does nothing by default.
 */
package us.zoom.android.navigation

interface ZmNavigationTabListener : ZmNavigationSelectionListener {
    fun onTabDoubleClicked() { }
}
