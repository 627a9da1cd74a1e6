/*
 * Supplies the menu items provider, or null when there is none.
 */
package us.zoom.android.navigation

fun interface NavigationMenuProvider {
    fun getMenu(): MenuItemsProvider?
}
