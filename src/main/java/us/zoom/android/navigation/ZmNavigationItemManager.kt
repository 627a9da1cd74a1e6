/*
 * Item manager bound to the ZmNavigationContext passed at construction and exposed as a property.
 */
package us.zoom.android.navigation

class ZmNavigationItemManager(val navigationContext: ZmNavigationContext) {
    private val listeners: List<NavigationItemListener> = listOf()

    fun notifyListeners() {
        listeners.forEach {
        }
    }
}
