package us.zoom.zimmsg.teamchat.tab.repository

import kotlinx.coroutines.flow.SharedFlow
import us.zoom.zimmsg.teamchat.tab.model.TabPinEntry

/** Source of the sidebar tab list: the stored entries, the default ones, and updates to them. */
interface TabsAcquisitionRepository {
    val tabsFlow: SharedFlow<List<TabPinEntry>?>

    fun getTabs(): List<TabPinEntry>?

    fun getVisibleTabs(): List<TabPinEntry>

    fun getTabKeys(): List<String>

    fun resetToDefault(): Boolean

    fun syncSidebarWithRemoteSide()

    fun updateCustomTabList(tabsInfo: List<TabPinEntry>): Boolean
}
