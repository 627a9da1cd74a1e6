package us.zoom.zimmsg.teamchat.tab.repository

import com.belrozo.videobox.ptapp.IMProtos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import us.zoom.core.helper.Logger2
import us.zoom.zimmsg.teamchat.tab.model.TabPinEntry
import us.zoom.zimmsg.utils.MessengerProvider

/**
 * Reads and writes the sidebar tab list through the messenger. Stored entries carry storage keys
 * ("left_tab_all"), and the UI entries carry display names ("All"). Names are translated both ways
 * through TAB_KEY_NAME_MAP and TAB_NAME_KEY_MAP.
 */
internal class MMCLTabsAcquisitionRepository(
    private val coroutineScope: CoroutineScope,
    private val mLogger: TabsLogger = DefaultTabsLogger("MMCLTabsAcquisitionRepository"),
) : TabsAcquisitionRepository {

    companion object {

        /** Log tag for debugging purposes. */
        private const val TAG = "MMCLTabsAcquisitionRepository"

        /**
         * Maps an item pin type [itemPinType] to its tab group key.
         * 0 -> "moreCategory",
         * 1 -> "tabBar",
         * else -> null.
         */
        fun tabGroupKeyFor(itemPinType: Int): String? = when (itemPinType) {
            0 -> "moreCategory"
            1 -> "tabBar"
            else -> null
        }
    }

    /**
     * Internal mutable shared flow holding tab data.
     */
    private val mutableTabs = MutableSharedFlow<List<TabPinEntry>?>()

    /**
     * Public shared flow exposing immutable access to tab data.
     */
    override val tabsFlow: SharedFlow<List<TabPinEntry>?> = mutableTabs

    /**
     * Returns null when there is no messenger or no sidebar option. Stored keys with no display
     * name are logged and dropped, so the result can be shorter than the stored list.
     */
    override fun getTabs(): List<TabPinEntry>? {
        val sidebarInfo = MessengerProvider.getZoomMessenger()?.getSidebarOption()
        val itemListList = sidebarInfo?.itemListList ?: return null
        return itemListList.mapNotNull { itemInfo ->
            getTabNameFromKey(itemInfo.name)
                ?.takeIf { it.isNotBlank() }
                ?.let { name ->
                    TabPinEntry(name, itemInfo.index, itemInfo.pinType)
                } ?: run {
                    mLogger.logError("cannot look up the ${itemInfo.name} name in android enum")
                    null
                }
        }
    }

    /**
     * Example: the 6 tab bar names get indices 0..5 with pin type 1, then the 9 more names get
     * 6..14 with pin type 0.
     */
    override fun getVisibleTabs(): List<TabPinEntry> {
        // Tab bar entries come first, then the "more" entries, sharing one running index.
        var index = 0L
        // Throws if TAB_GROUP_MAP ever loses its "tabBar" entry.
        val allEntries = TAB_GROUP_MAP["tabBar"]
            ?.map { name ->
                TabPinEntry(name, index++, 1)
            }!!

        val moreEntries = TAB_GROUP_MAP["moreCategory"]
            ?.map { name ->
                TabPinEntry(name, index++, 0)
            } ?: emptyList()
        return allEntries + moreEntries
    }

    override fun getTabKeys(): List<String> = TAB_GROUP_KEYS.toList()

    /**
     * Resets the sidebar to the default tab order.
     *
     * @return true if the sidebar option was updated.
     */
    override fun resetToDefault(): Boolean {
        // Writes the default order over the stored one. Returns false when there is no messenger.
        val newTabList = getVisibleTabs()
        val updated = updateCustomTabList(tabsInfo = newTabList)
        Logger2.info(TAG, "[resetToDefault] update custom tab list result=$updated")

        return updated
    }

    /** Reloads the sidebar option and emits the resulting tabs to [tabsFlow]. */
    override fun syncSidebarWithRemoteSide() {
        // Runs asynchronously, so tabsFlow updates after this returns. The flow has no replay, so
        // a value emitted with no subscriber is lost.
        coroutineScope.launch {
            val sidebarInfo = MessengerProvider.getZoomMessenger()?.getSidebarOption(false)
            val tabs = sidebarInfo?.itemListList?.mapNotNull { itemInfo ->
                getTabNameFromKey(itemInfo.name)
                    ?.takeIf { it.isNotBlank() }
                    ?.let { name ->
                        TabPinEntry(name, itemInfo.index, itemInfo.pinType)
                    }
            }
            // Null is emitted when the messenger or sidebar option is missing. Unknown keys are
            // dropped here without logging.
            mutableTabs.emit(tabs)
        }
    }

    /**
     * Updates the custom tab list, mapping each tab name to its storage key.
     *
     * @param tabsInfo Flattened list of the new tab entries.
     * @return true if the sidebar option was set successfully.
     */
    override fun updateCustomTabList(tabsInfo: List<TabPinEntry>): Boolean {
        // An empty list never reaches the messenger, so the stored order is kept.
        if (tabsInfo.isEmpty()) return false

        val messenger = MessengerProvider.getZoomMessenger() ?: return false
        val builder = IMProtos.SidebarItemInfoList.newBuilder()

        // Map UI name to storage key; entries without a key are skipped
        val newMap = tabsInfo
            .mapNotNull { entry ->
                getTabKeyFromName(entry.name)?.takeIf { it.isNotBlank() }?.let { key ->
                    IMProtos.SidebarItemInfo.newBuilder()
                        .setName(key)
                        .setIndex(entry.index)
                        .setPinType(entry.pinType)
                        .build()
                }
            }

        // Entries whose name has no storage key are left out. If every entry is left out, an empty
        // list is still written.
        return messenger.setSidebarOption(builder.addAllItemList(newMap).build())
    }

}
