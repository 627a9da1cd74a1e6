package us.zoom.android.navigation

/**
 * Contract for managing navigation tabs.
 */
internal interface TabController {
    fun addTabItem(tab: ZmNavigationTab2): Boolean

    /**
     * This takes the item display, while removeTabItem takes the ZmNavigationTab2 itself.
     */
    fun removeTab(navTab: ZmNavigationItemDisplay)

    fun removeTabItem(tab: ZmNavigationTab2): Boolean

    fun clearTabs()

    fun updateTab(tab: ZmNavigationItemDisplay)
}
