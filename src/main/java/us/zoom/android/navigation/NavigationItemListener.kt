/*
 * Callback that receives a navigation item, passed whole, after that item has been updated.
 */
package us.zoom.android.navigation

interface NavigationItemListener {
    fun onItemUpdated(item: ZmNavigationItemContract)
}
