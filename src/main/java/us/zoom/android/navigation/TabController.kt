package us.zoom.android.navigation

/**
 * Contract for managing navigation tabs.
 */
internal interface TabController {
    fun addTabItem(tab: ZmNavigationTab): Boolean

    /**
     * This takes the item display, while removeTabItem takes the ZmNavigationTab itself.
     */
    fun removeTab(navTab: ZmNavigationItemDisplay)

    fun removeTabItem(tab: ZmNavigationTab): Boolean

    fun clearTabs()

    fun updateTab(tab: ZmNavigationItemDisplay)
}
