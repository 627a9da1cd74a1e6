/*
 * Add and remove report success as a Boolean; select, update and clear return nothing.
 */
package us.zoom.android.navigation

/**
 * Contract for managing navigation tabs.
 */
internal interface TabController {
    fun addNavigationTab(tab: ZmNavigationTab): Boolean

    fun selectTab(navTab: ZmNavigationTab)

    fun removeNavigationTab(tab: ZmNavigationTab): Boolean

    fun clear()

    fun updateTab(tab: ZmNavigationTab)
}
