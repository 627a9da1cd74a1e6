/*
 * Builds the tab groups shown on the tab reorder screen and writes edited orders back to the tab
 * repository. Tab entries from the repository are split by pinType: entries with pinType 1 become
 * items of a copy of the tab bar group, entries with pinType 0 become items of a copy of the more
 * group, each list is sorted by index, and the "All" entry is kept out of both. Groups that are
 * loaded locally or reset to default go out on tabListFlow, while groups rebuilt from the
 * repository's tabsFlow go out on remoteTabListFlow, which only receives data once start() has
 * launched its collector. A messenger listener added in init reloads the list on sidebar updates
 * until onCleared removes it, and every save first passes through ensureAllTabFirst.
 */
package us.zoom.zimmsg.teamchat.tabreorder

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.ptapp.IMProtos
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import us.zoom.core.helper.Logger2
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zimmsg.teamchat.tab.def.addTabsToFirstGroup
import us.zoom.zimmsg.teamchat.tab.def.addTabsToLastGroup
import us.zoom.zimmsg.teamchat.tab.def.defaultTabGroups
import us.zoom.zimmsg.teamchat.tab.def.getMoreGroup
import us.zoom.zimmsg.teamchat.tab.def.getTabBarGroup
import us.zoom.zimmsg.teamchat.tab.model.TabGroup
import us.zoom.zimmsg.teamchat.tab.model.TabItem2
import us.zoom.zimmsg.teamchat.tab.model.TabPinEntry
import us.zoom.zimmsg.teamchat.tab.model.containsName
import us.zoom.zimmsg.teamchat.tab.model.removeDuplicates
import us.zoom.zimmsg.teamchat.tab.repository.AcquisitionRepositoryFactory
import us.zoom.zimmsg.teamchat.tab.repository.getGroupPriority
import us.zoom.zimmsg.teamchat.tab.repository.getTabKeyFromName
import us.zoom.zimmsg.teamchat.tab.repository.isTabEnabled
import us.zoom.zimmsg.teamchat.tab.repository.TabsAcquisitionRepository
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener

class ReorderTabBarViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Built on first access, so constructing the ViewModel does not create the repository; the
     * factory is handed viewModelScope.
     */
    private val _tabService: TabsAcquisitionRepository by lazy {
        AcquisitionRepositoryFactory().createAcquisitionRepository(viewModelScope)
    }

    /**
     * Read-only alias used by every method; the first read triggers the lazy creation above.
     */
    private val tabService: TabsAcquisitionRepository
        get() = _tabService

    /**
     * Receives groups from loadCustomizeTabList and resetToDefault. With no replay and no buffer,
     * emit waits for current collectors, and a value emitted while nobody collects is dropped, so
     * the screen must already be collecting before a load.
     */
    private val tabListFlow = MutableSharedFlow<List<TabGroup>>()
    /**
     * Receives groups rebuilt by the tabsFlow collector in registerObservers, with the same
     * no-replay behavior as tabListFlow.
     */
    private val remoteTabListFlow = MutableSharedFlow<List<TabGroup>>()

    /**
     * True for CUSTOMIZE_DELAY_MS after a successful load; a load started in that window waits
     * that long before reading the repository.
     */
    private val isLoadingTabs: AtomicBoolean = AtomicBoolean(false)
    /**
     * Also makes a new load wait; it is cleared both at the start and at the end of each load.
     */
    private val isRefreshRequested: AtomicBoolean = AtomicBoolean(false)
    /**
     * Set once the tabsFlow collector has been launched; registerObservers returns early when it
     * is set, so repeated start() calls add no second collector.
     */
    private var TAG_UNUSED = false

    /**
     * Forwards sidebar setting updates from the messenger to handleSidebarOption; it is added in
     * init and removed in onCleared.
     */
    private val sidebarListener = object : SimpleZoomMessengerUIListener() {

        override fun Notify_SidebarOptionUpdate(param: IMProtos.SidebarSettingInfoPara) {
            handleSidebarOption(param)
        }
    }

    private fun registerObservers() {
        if (TAG_UNUSED) {
            return
        }

        Logger2.e(TAG, "[registerObservers] starts to register observers.")

        // The collector runs until viewModelScope is cancelled and rebuilds the groups for each
        // list the repository publishes.
        viewModelScope.launch {
            tabService.tabsFlow.collect {
                // A null or empty list emits nothing, so remote subscribers keep the last groups
                // they received.
                if (it.isNullOrEmpty()) {
                    Logger2.e(TAG, "[tabService_remoteTabList] remote tab is null.")
                } else {
                    // Duplicates are removed before grouping so that a tab cannot appear twice.
                    val tabList = it.toMutableList().removeDuplicates()

                    // Items are parented to copies of the group definitions, not to the objects
                    // returned by getMoreGroup and getTabBarGroup.
                    val bottomGroup = getMoreGroup().copy()
                    val tabBarGroup = getTabBarGroup().copy()
                    // Tab bar items are the pinType 1 entries whose name findByKey resolves,
                    // excluding "All", ordered by stored index. Example: A(index 2, pin 1),
                    // B(index 0, pin 1), C(index 1, pin 0) give [B, A] here and [C] in moreList.
                    val barTabList = tabList
                        .map { tab ->
                            MMCLTabItemDef.findByKey(tab.name)?.tab.let { mmcl ->
                                return@let when (tab.name) {
                                    "All" -> {
                                        null
                                    }

                                    else -> {
                                        if (null != mmcl && tab.pinType == 1) {
                                            TabItem2(
                                                tabBarGroup,
                                                mmcl, tab.index.toInt(),
                                                isNew = false,
                                                isRedPoint = false,
                                                isEnabled = isTabEnabled(
                                                    tab.name
                                                )
                                            )
                                        } else
                                            null
                                    }
                                }
                            }
                        }
                        .filterNotNull()
                        .sortedBy { tabItem -> tabItem.order }

                    // Same mapping for pinType 0 entries, which go under the more group; entries
                    // with any other pinType or an unresolved name land in neither list.
                    val moreList =tabList
                        .map { tab ->
                            MMCLTabItemDef.findByKey(tab.name)?.tab.let { mmcl ->
                                return@let when (tab.name) {
                                    "All" -> {
                                        null
                                    }

                                    else -> {
                                        if (null != mmcl && tab.pinType == 0) {
                                            TabItem2(bottomGroup,
                                                mmcl,
                                                tab.index.toInt(),
                                                isNew = false,
                                                isRedPoint = false,
                                                isEnabled = isTabEnabled(
                                                    tab.name
                                                )
                                            )
                                        } else
                                            null
                                    }
                                }
                            }
                        }
                        .filterNotNull()
                        .sortedBy { tabItem -> tabItem.order }

                    // Fresh default groups are filled each time: bar items go into the first group
                    // and more items into the last.
                    val tabGroups = defaultTabGroups()
                    tabGroups.addTabsToFirstGroup(barTabList).addTabsToLastGroup(moreList)
                    remoteTabListFlow.emit(tabGroups)
                }
            }
        }

        // Set right after the launch, because collect does not return while the scope is alive.
        TAG_UNUSED = true
    }

    init {
        MessengerModule.getInstance().getMessengerUIListenerMgr()
            .addListener(sidebarListener);
    }

    companion object {
        private const val TAG = "ReorderTabBarViewModel"
        /**
         * Used both for the pause before a load that overlaps another and for the busy window
         * after a successful load.
         */
        private const val CUSTOMIZE_DELAY_MS = 1000L
    }

    /**
     * The observer must be registered before syncSidebarWithRemoteSide() so the collector is in place when refreshed
     * tabs are emitted.
     */
    fun start() {
        registerObservers()
        // Runs on every start() call, even when the observers were already registered.
        tabService.syncSidebarWithRemoteSide()
    }

    /**
     * Exposes the mutable flow itself, so callers can emit into it as well as collect.
     */
    fun getTabListFlow(): MutableSharedFlow<List<TabGroup>> = tabListFlow

    /**
     * load the list of customized tabs, retrying up to twice when the data is invalid
     */
    fun loadCustomizeTabList(countForGettingData: Int = 0) {
        Logger2.e(
            TAG,
            "[getCustomizeTabList] starts ${countForGettingData} count."
        )
        // Each call, including each retry, launches its own coroutine; the caller does not wait
        // for the result.
        viewModelScope.launch {
            // If a load finished less than CUSTOMIZE_DELAY_MS ago or a refresh is flagged, wait
            // once before reading; the flags are not rechecked after the wait.
            if (isLoadingTabs.get() || isRefreshRequested.get()) {
                delay(CUSTOMIZE_DELAY_MS)
            }

            isRefreshRequested.set(false)

            // Set when nothing is stored and the visible tabs are used instead; such a list is
            // pushed to the remote side after it has been emitted.
            var editorEnabled = false

            // fetch data from repository directly
            var tabList: List<TabPinEntry> = tabService.getTabs() ?: emptyList()

            if (tabList.isNotEmpty()) {
                Logger2.e(
                    TAG,
                    "[getCustomizeTabList] list=" + tabList.joinToString(",") { "${it.name}:${it.pinType}" }
                )
            } else {
                // Fallback when the stored list is empty: the visible tabs, which also cause a
                // sync after the emit below.
                tabList = tabService.getVisibleTabs()
                editorEnabled = true
            }

            tabList = tabList.toMutableList().removeDuplicates()


            // The data is valid only when an "All" entry exists with pinType 1; a missing "All"
            // and an "All" pinned to the more group both fail.
            val invalidData = tabList.find { tab ->
                tab.name == "All"
            }.let { allFound ->
                null == allFound || allFound.pinType != 1
            }

            if (invalidData) {

                // countForGettingData goes 0, 1, 2, so a call with the default 0 reads the
                // repository at most three times; the third failure returns without emitting
                // anything.
                if (countForGettingData < 2) {
                    Logger2.e(TAG, "[getCustomizeTabList] tab list is not illegal.")
                    tabService.syncSidebarWithRemoteSide()

                    // The retry is launched as soon as the sync has been requested; whether it
                    // sees synced data depends on the repository.
                    loadCustomizeTabList(countForGettingData.inc())
                }
                return@launch
            }

            // "All" is required above but is never shown as a movable tab, so it is removed before
            // grouping.
            tabList = tabList.filterNot { tab ->
                tab.name == "All"
            }

            val bottomGroup = getMoreGroup().copy()
            val tabBarGroup = getTabBarGroup().copy()

            // Same grouping as in registerObservers: pinType 1 entries go to the tab bar copy,
            // sorted by index.
            val firstGroupItems = tabList
                .map { tab ->
                    MMCLTabItemDef.findByKey(tab.name)?.tab.let { mmcl ->
                        if (null != mmcl && tab.pinType == 1) {
                            TabItem2(
                                tabBarGroup,
                                mmcl, tab.index.toInt(),
                                isNew = false,
                                isRedPoint = false,
                                isEnabled = isTabEnabled(tab.name)
                            )
                        } else
                            null
                    }
                }
                .filterNotNull()
                .sortedBy { tabItem -> tabItem.order }

            // pinType 0 entries go to the more group copy, sorted by index.
            val secondGroupItems = tabList
                .map { tab ->
                    MMCLTabItemDef.findByKey(tab.name)?.tab.let { mmcl ->
                        if (null != mmcl && tab.pinType == 0) {
                            TabItem2(
                                bottomGroup,
                                mmcl, tab.index.toInt(),
                                isNew = false,
                                isRedPoint = false,
                                isEnabled = isTabEnabled(tab.name)
                            )
                        } else
                            null
                    }
                }
                .filterNotNull()
                .sortedBy { tabItem -> tabItem.order }

            val tabGroups = defaultTabGroups()
            tabGroups
                .addTabsToFirstGroup(firstGroupItems)
                .addTabsToLastGroup(secondGroupItems)

            // An empty result is handled like invalid data: sync and retry under the same limit of
            // three reads.
            if (tabGroups.isEmpty()) {
                Logger2.e(
                    TAG,
                    "[getCustomizeTabList] tab list is null."
                )

                if (countForGettingData < 2) {
                    tabService.syncSidebarWithRemoteSide()

                    loadCustomizeTabList(countForGettingData.inc())
                }
                return@launch
            }

            tabListFlow.emit(tabGroups)

            // Only a list taken from the visible tabs is pushed back to the remote side here.
            if (editorEnabled) {
                tabService.syncSidebarWithRemoteSide()
            }

            // clear the refresh requested flag
            isRefreshRequested.set(false)

            // Opens a busy window after the emit, so loads started within CUSTOMIZE_DELAY_MS, for
            // example from several sidebar notifications in a row, first wait that long.
            isLoadingTabs.set(true)
            delay(CUSTOMIZE_DELAY_MS)
            isLoadingTabs.set(false)
        }

    }

    /**
     * Saves an order given as TabItem2 items; the group each item belongs to decides its pin value
     * through getGroupPriority.
     */
    fun reorderTabs(tabList: List<TabItem2>) {
        // An empty list is logged and not saved, so the stored order stays as it was.
        if (tabList.isEmpty()) {
            Logger2.e(
                TAG,
                "[reorderTabBar] result list is empty."
            )

            return
        }

        viewModelScope.launch {

            // Maps each item's tabKey back to a repository name; an unmatched key makes error()
            // throw inside the coroutine, and then nothing is saved.
            val barEntriesList = tabList.map { tabItem ->
                TabPinEntry(
                    getTabKeyFromName(tabItem.tabValue.tabKey)
                        ?: error("There is no any vendor name matched with ${tabItem.tabValue.tabKey}."),
                    tabItem.order.toLong(),
                    getGroupPriority(tabItem.parent.groupKey)
                )
            }

            // The list passes through ensureAllTabFirst, so "All" is pinned and placed at the
            // front before the update.
            tabService.updateCustomTabList(barEntriesList.toMutableList().ensureAllTabFirst())

        }
    }

    /**
     * Like getTabListFlow, this returns the mutable flow itself.
     */
    fun getRemoteTabFlow(): MutableSharedFlow<List<TabGroup>> = remoteTabListFlow

    /**
     * Saves an order given as whole groups and calls the repository directly on the caller's
     * thread rather than in a coroutine.
     */
    fun updateTabList(tabs: List<TabGroup>) {
        Logger2.e(
            TAG,
            "[updateTabList] starts."
        )

        var entries = mutableListOf<TabPinEntry>()

        // Only groups keyed "tabBar" (pinType 1) and "moreCategory" (pinType 0) are saved, and
        // items of any other group are dropped. The tabKey is stored as the name without a
        // getTabKeyFromName lookup.
        tabs.forEach { groupItem ->
            if (groupItem.groupKey == "tabBar") {
                groupItem.tabProtoes.forEach { item ->
                    entries.add(
                        TabPinEntry(item.tabValue.tabKey, item.order.toLong(), 1)
                    )
                }
            } else if (groupItem.groupKey == "moreCategory") {
                groupItem.tabProtoes.forEach { item ->
                    entries.add(
                        TabPinEntry(item.tabValue.tabKey, item.order.toLong(), 0)
                    )
                }
            }
        }

        // When no item falls in those two groups nothing is written, so "All" is not added either.
        if (entries.isNotEmpty()) {
            val result = tabService.updateCustomTabList(entries.ensureAllTabFirst())

            Logger2.e(
                TAG,
                "[updateTabList] update result=$result"
            )
        }
    }

    /**
     * Changes and returns the same list, leaving "All" pinned at position 0 with index 0. With
     * "All": [A(0), B(1), All(2)] pins All, gives A index 2, then removes All and inserts it at 0,
     * giving [All(0), A(2), B(1)]. Without "All": [A(5), B(7)] becomes [All(0), A(1), B(2)].
     */
    private fun MutableList<TabPinEntry>.ensureAllTabFirst(): MutableList<TabPinEntry> {
        val allProvider = containsName("All")
            .let { found ->
                if (found) {
                    // Fix the bounding for "All"
                    var pinPosAll = -1
                    // Finds the first "All"; any later duplicates are left untouched.
                    for (index in 0..this.lastIndex) {
                        if (this[index].name == "All") {
                            pinPosAll = index
                            break
                        }
                    }

                    if (pinPosAll > -1) {
                        this[pinPosAll].pinType = 1
                    }

                    // When "All" is already at position 0, only its pin value changes and all
                    // indices stay as they were.
                    if (pinPosAll > -1 && pinPosAll != 0) {
                        first().let { pinningAll ->
                            pinningAll.index = pinPosAll.toLong()
                            // Position of the current first entry, which is 0; "All" is put back
                            // at that position.
                            val newIndexOfAll = indexOf(pinningAll)

                            removeAt(pinPosAll).apply {
                                this.index = 0
                            }.also {
                                this.add(newIndexOfAll, it)
                            }
                        }
                    }

                    return@let this
                } else {

                    // add a tab for All
                    TabPinEntry("All", 0L, 1).also { all ->
                        add(0, all)

                        // Renumbers every entry to its position, since inserting at 0 shifts all
                        // the others.
                        forEachIndexed { index, item ->
                            item.index = index.toLong()
                        }
                    }

                    return@let this
                }
            }

        return allProvider
    }

    /**
     * Only update types 0 and 1 reload the list, and other types are ignored. The reload starts
     * over with a retry count of 0.
     */
    private fun handleSidebarOption(info: IMProtos.SidebarSettingInfoPara) {
        Logger2.e(
            TAG,
            "[notify_SidebarOptionUpdate] try to update the list."
        )

        when (info.updateType) {
            0,
            1 -> {

                // force the list refreshing
                loadCustomizeTabList()

            }
        }
    }

    /**
     * Shows the visible tabs as the default layout without writing anything to the repository;
     * saving still needs updateTabList or reorderTabs.
     */
    fun resetToDefault() {

        Logger2.e(
            TAG,
            "[resetToDefault] starts."
        )

        viewModelScope.launch {
            // fetch data from repository directly
            var tabList: MutableList<TabPinEntry> = tabService.getVisibleTabs().toMutableList().removeDuplicates()

            // "All" is dropped outright, with no validity check or retry as in
            // loadCustomizeTabList.
            tabList.removeIf { it.name == "All" }



            val bottomGroup = getMoreGroup().copy()
            val tabBarGroup = getTabBarGroup().copy()

            val firstGroupItems = tabList
                .map { tab ->
                    MMCLTabItemDef.findByKey(tab.name)?.tab.let { mmcl ->
                        if (null != mmcl && tab.pinType == 1) {

                            TabItem2(
                                tabBarGroup,
                                mmcl, tab.index.toInt(),
                                isNew = false,
                                isRedPoint = false,
                                isEnabled = isTabEnabled(tab.name)
                            )
                        } else
                            null
                    }
                }
                .filterNotNull()
                .sortedBy { tabItem -> tabItem.order }

            val secondGroupItems = tabList
                .map { tab ->
                    MMCLTabItemDef.findByKey(tab.name)?.tab.let { mmcl ->
                        if (null != mmcl && tab.pinType == 0) {

                            TabItem2(
                                bottomGroup,
                                mmcl, tab.index.toInt(),
                                isNew = false,
                                isRedPoint = false,
                                isEnabled = isTabEnabled(tab.name)
                            )
                        } else
                            null
                    }
                }
                .filterNotNull()
                .sortedBy { tabItem -> tabItem.order }

            val tabGroups = defaultTabGroups()
            tabGroups
                .addTabsToFirstGroup(firstGroupItems)
                .addTabsToLastGroup(secondGroupItems)

            // An empty result is only logged, and the screen keeps whatever it last showed.
            if (tabGroups.isNotEmpty()) {
                tabListFlow.emit(tabGroups)
            } else {
                Logger2.e(
                    TAG,
                    "[resetToDefault] tab list is null."
                )
            }
        }
    }

    /**
     * Removes the listener added in init so that sidebar updates stop reaching this ViewModel.
     */
    override fun onCleared() {

        MessengerModule.getInstance().getMessengerUIListenerMgr()
            .removeListener(sidebarListener);
    }
}
