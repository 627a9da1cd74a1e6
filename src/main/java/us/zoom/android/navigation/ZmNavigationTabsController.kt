/*
 * Keeps a bottom navigation bar and an overflow "more" sheet in step with a priority-sorted set of
 * navigation tabs. The bar holds at most maxTabCount tabs, and the lowest-sorting tabs go into the
 * sheet, which is opened through a dedicated More item kept at the end of the bar. A
 * RecentTabHolder can show one sheet tab on the bar as a recent tab. Bar clicks arrive through
 * onItemSelected, which checks the tab, selects its page through the gesture controller, stores
 * the checked id and notifies the selection listeners. reorderTabs tears the bar down and rebuilds
 * it, and sets isReordering so that selection callbacks and automatic first-tab selection are
 * suppressed meanwhile.
 */
package us.zoom.android.navigation

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.util.HashSet
import java.util.TreeSet
import kotlinx.coroutines.launch
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.prism.navigationbar.ZMPrismNavigationBar

/**
 * Mirrors every change to the sorted tab set into viewModel.tabs, and stores the More tab and the
 * recent tab in viewModel.currentTab and viewModel.pendingTab.
 */
class ZmNavigationTabsController(
    private val navigationContext: ZmNavigationContext,
    private val moreController: ZmNavigationMoreSheetController,
    private val navigationBar: ZMPrismNavigationBar
) : TabController, ZMPrismNavigationBar.OnNavigationItemSelectListener {

    companion object {
        private const val ENABLE_DEBUG = false
        private const val DEFAULT_MAX_TABS = 4
    }

    private val viewModel: ZmNavigationInternalViewModel = navigationContext.internalViewModel
    /**
     * Ordered by PriorityComparator, so iteration order is bar order; two tabs that compare equal
     * cannot both be held.
     */
    private val tabs = TreeSet<ZmNavigationTab>(PriorityComparator())
    private val listeners = HashSet<ZmNavigationSelectionListener>()
    private val pendingTabs: HashSet<ZmNavigationTab> = HashSet()
    private val recentTabState = RecentTabHolder()

    /**
     * The first non-negative source wins: viewModel.tabCount, then the stored home tab count, then
     * 4; e.g. tabCount -1 and a stored count of 5 give 5.
     */
    val maxTabCount: Int
        get() {
            val configTabCount = viewModel.tabCount
            if (configTabCount >= 0) {
                return configTabCount
            }
            val tabCount = navigationContext.stateController.getHomeTabCount()
            if (tabCount >= 0) {
                return tabCount
            }
            return DEFAULT_MAX_TABS
        }

    private var moreTab: ZmNavigationTab? = null
        set(value) {
            field = value
            viewModel.currentTab = value?.getTabData()
        }

    private fun resetToFirstTab() {
        NavigationLogger.debug("resetToFirstTab")
        // Skipped while reordering, because reorderTabs removes and re-adds every tab and fixes
        // the selection at its end.
        if (tabs.size <= 0 || isReordering) {
            return
        }
        // The first tab in priority order matches bar position 0, so the tab flag, the bar item
        // and the page are selected together.
        val tab = tabs.itemAt(0)
        tab.setChecked(true)
        navigationBar.selectItem(0)
        tab.getNavigationContext().gestureController.selectPage(tab.toZmNavigationPage())
    }

    private fun updateMoreBadge() {
        // The More badge is a flag and not a sum: with three sheet tabs counting something the
        // badge is still 1.
        moreTab?.let { tab ->
            tab.setBadgeCount(if (moreController.moreCount() > 0) 1 else 0)
        }
    }

    fun isMoreSheetOpen() = moreController.isOpen

    fun removeMoreItem() {
        findBarItem(moreTab)?.let {
            navigationBar.removeItem(it)
        }
    }

    fun show() {
        navigationBar.visibility = View.VISIBLE
    }

    fun hide() {
        navigationBar.visibility = View.GONE
    }

    init {
        navigationBar.setOnNavigationItemSelectListener(this)
        navigationBar.setBadgeStyle(NotifierBadgeStyle.NUMBER)
        moreController.run {
            // A dismissed sheet re-selects the bar item of the page now showing, and a tab picked
            // in the sheet goes through selectTab.
            setOnMoreSheetDismissListener({ selectCurrentPage() })
            setOnMoreTabSelectListener { selectTab(it) }
        }
        navigationContext.activity.lifecycleScope.launch {
            // On each emission the current limit is saved before the supervisor reorders, so
            // maxTabCount can fall back to it later.
            viewModel.items.collect { list ->
                navigationContext.stateController.setHomeTabCount(maxTabCount)
                navigationContext.navigationSupervisor.reorderItems(list)
            }
        }
    }

    /**
     * True only inside reorderTabs.
     */
    private var isReordering = false

    private fun moveToTabBar(uniqueId: String) {
        NavigationLogger.debug("$uniqueId is moved to tab bar")
        // A missing item logs a warning and returns; a page of another type would fail the cast
        // with an exception.
        val page = navigationContext.navigationSupervisor.findItem(uniqueId)?.page as ZmNavigationPage?
        if (page == null) {
            NavigationLogger.warn("onMovedToTabBar: $uniqueId is not found!")
            return
        }
        navigationContext.eventController.uncachePage(page)
    }

    private fun moveToMore(uniqueId: String) {
        NavigationLogger.debug("$uniqueId is moved to more sheet")
        val page = navigationContext.navigationSupervisor.findItem(uniqueId)?.page as ZmNavigationPage?
        if (page == null) {
            NavigationLogger.warn("onMovedToMore: $uniqueId is not found!")
            return
        }
        navigationContext.eventController.cachePage(page)
    }

    fun addTab(tab: ZmNavigationTab): Boolean {
        val items = navigationBar.navigationItems
        // Refuses a tab that already has a bar item, and also any tab the TreeSet rejects because
        // it compares equal to a member; only a real insert is mirrored into viewModel.tabs.
        val found = items.any { getTabOfItem(it) == tab }
        if (found) {
            return false
        } else {
            if (tabs.add(tab)) {
                viewModel.tabs.add(tab.getTabData())
                return true
            } else {
                return false
            }
        }
    }

    private fun removeTab(tab: ZmNavigationTab): Boolean {
        if (tabs.remove(tab)) {
            viewModel.tabs.remove(tab.getTabData())
            return true
        } else {
            return false
        }
    }

    private fun findBarItem(tab: ZmNavigationTab?): ZMPrismNavigationBar.NavigationItem? {
        return navigationBar.navigationItems.find {
            val navTab = getTabOfItem(it)
            // Matches on the tab itself or on equal tab data, so a different instance describing
            // the same tab still finds its item.
            navTab == tab || navTab.getTabData() == tab?.getTabData()
        }
    }

    private fun isTabSelected(tab: ZmNavigationTab): Boolean {
        return navigationBar.selectedTab == findBarItem(tab)
    }

    fun getTabView(navTab: ZmNavigationTab): View? {
        // A tab that lives only in the sheet resolves to the More item's view, so callers anchor
        // to the More button.
        val item = findBarItem(navTab)
            ?: if (moreController.findTabById(navTab.getTabId()) != null) findBarItem(moreTab) else null
        return item?.viewRef?.get()
    }

    /** True once the tab bar has been laid out. */
    val isLayoutReady: Boolean get() = navigationBar.isLaidOut

    /** True when the tab's bar item shows a count. */
    fun isBadgeVisible(navTab: ZmNavigationTab): Boolean = (findBarItem(navTab)?.badgeCount ?: 0) > 0

    fun containsTab(navTab: ZmNavigationTab): Boolean {
        return findBarItem(navTab) != null || moreController.findTabById(navTab.getTabId()) != null
    }

    fun getCheckedTab(): ZmNavigationTab? {
        // Searches bar tabs first, then sheet items, then asks the sheet for its own checked tab.
        return allTabs().find { it.isChecked() }
            ?: moreController.checkedTab()
    }

    fun getMoreTab(): ZmNavigationTab? = moreTab

    private fun selectCurrentPage() {
        // A current page that lives only in the sheet has no bar item, so the bar selection is
        // left unchanged.
        navigationContext.gestureController.getCurrentPage()?.toZmNavigationTab()?.let { tab ->
            findBarItem(tab)?.let {
                navigationBar.selectItem(it)
            }
        }
    }

    fun ZmNavigationTab.createNavigationItem(): ZMPrismNavigationBar.NavigationItem {
        val item = ZMPrismNavigationBar.NavigationItem()
        item.text = appContext.getString(getName())
        item.icon = ContextCompat.getDrawable(appContext, getIcon())
        item.badgeCount = getBadgeCount()
        item.badgeStyle = getBadgeStyle()
        // getTabOfItem reads this tag back, so every bar item must be built here.
        item.tag = this
        return item
    }

    override fun addNavigationTab(tab: ZmNavigationTab): Boolean {
        // Taking the More item out first lets refreshMoreItem append it again after the new tab.
        removeMoreItem()
        val added = addTab(tab)
        var movedToRecent = false
        var index = -1
        if (added) {
            // the last tab that no longer fits goes to the more sheet
            if (tabs.size > maxTabCount) {
                // The evicted tab may be the one just added, if it sorts last; indexOf then gives
                // -1 and it only goes to the sheet. Example: limit 4 with A,B,C,D, adding E
                // between B and C evicts D and inserts E at bar position 2.
                val last = tabs.pollLast()
                viewModel.tabs.remove(last!!.getTabData())
                navigationBar.removeBarItem(last.asNavigationTab())
                movedToRecent = recentTabState.tryPlaceLastTab(last)
                moreController.addTab(last)
            }
            index = tabs.indexOf(tab)
            if (index >= 0) {
                navigationBar.addItem(tab, index)
            }
        }
        refreshMoreItem()
        // Automatic selection of position 0 happens only for the first tab, when nothing is
        // already checked and no checked id was saved; it is posted so the bar can lay the item
        // out first.
        if (tabs.size == 1 && !viewModel.isAllChecked && !isReordering) {
            if (navigationContext.stateController.getCheckedUniqueId() == null) {
                navigationContext.postOnMainThread(navigationContext.activity) { navigationBar.selectItem(0) }
            }
        }
        updateMoreBadge()
        // True when the tab got a bar slot or was shown as the recent tab.
        return index >= 0 || movedToRecent
    }

    override fun updateTab(tab: ZmNavigationTab) {
        // Only bar items are refreshed; tabs in the sheet have no item here.
        findBarItem(tab)?.let { item ->
            item.badgeCount = tab.getBadgeCount()
            item.badgeStyle = tab.getBadgeStyle()
        }
    }

    override fun clear() {
        navigationBar.clearItems()
        navigationContext.navigationSupervisor.reset()
    }

    fun onRelativePageSelected(navTab: ZmNavigationTab) {
        NavigationLogger.debug("onRelativePageSelected: " + navTab.getOwner().uniqueId)
        // Clears every checked flag first, so exactly one tab and one bar view end up checked.
        for (tab in tabs) {
            tab.setChecked(false)
            findBarItem(tab)?.viewRef?.get()?.setChecked(false)
        }
        moreController.allItems().forEach { it.setChecked(false) }
        navTab.setChecked(true)
        // While the sheet is selected, only the More item is shown as checked.
        if (moreController.isSelected) {
            findBarItem(moreTab)?.viewRef?.get()?.setChecked(true)
            return
        }
        val item = findBarItem(navTab)
        if (item != null) {
            item.viewRef?.get()?.setChecked(true)
        } else {
            findBarItem(moreTab)?.viewRef?.get()?.setChecked(true)
        }
    }

    override fun onItemSelected(
        item: ZMPrismNavigationBar.NavigationItem,
        parent: ZMPrismNavigationBar
    ) {
        // Clicks that the bar reports during a rebuild are ignored.
        if (isReordering) {
            return
        }
        val tab = getTabOfItem(item)
        // A locked page is handed to the activity starter, and the check state is left alone.
        if (tab.toZmNavigationPage().isLocked) {
            val navigationOwner = navigationContext.config.activityStarter
            navigationOwner.onItemSelected(tab.getOwner().uniqueId)
            return
        }
        // Read before the flags are cleared, so a second click on the checked tab is reported as a
        // reselect.
        val selected = tab.isChecked()
        for (aTab in tabs) {
            aTab.setChecked(false)
        }
        tab.setChecked(true)
        // The More item only opens the sheet; no page is selected and listeners are not told.
        if (tab == moreTab) {
            moreController.onSelected()
        } else {
            findBarItem(moreTab)?.viewRef?.get()?.setChecked(false)
            moreController.onDeselected()
            moreController.onSelectedNew()
            // Prerequisites for judging selected More Tab
            if (moreController.isTabInMore(tab)) {
                // A sheet tab shown on the bar as the recent tab keeps the More item checked too.
                tab.setChecked(true)
                findBarItem(moreTab)?.viewRef?.get()?.setChecked(true)
            }
            navigationContext.gestureController.selectPage(tab.toZmNavigationPage())
            navigationContext.stateController.setCheckedUniqueId(tab.getOwner().uniqueId)
            // Posted, so listeners run after the page switch and the saved id are done.
            navigationContext.postOnMainThread(navigationContext.activity) { notifyTabSelected(selected, tab) }
        }
    }

    override fun onItemUnselected(
        item: ZMPrismNavigationBar.NavigationItem,
        parent: ZMPrismNavigationBar
    ) {
        navigationContext.postOnMainThread(navigationContext.activity) {
            for (listener in listeners) {
                // An item without a tag is skipped, since getTabOfItem would fail on it.
                if (item.tag != null) {
                    listener.onUnselected(getTabOfItem(item).getOwner().uniqueId)
                }
            }
        }
    }

    private fun notifyTabSelected(reselected: Boolean, navigationTab: ZmNavigationTab) {
        if (reselected) {
            listeners.forEach { it.onReSelect(navigationTab.getOwner().uniqueId) }
        } else {
            listeners.forEach { it.onSelected(navigationTab.getOwner().uniqueId) }
        }
    }

    private fun isCheckedBarItem(item: ZMPrismNavigationBar.NavigationItem): Boolean {
        return navigationBar.selectedTab == item
    }

    fun addListener(listener: ZmNavigationSelectionListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: ZmNavigationSelectionListener) {
        listeners.remove(listener)
    }

    /**
     * Add listener for lifecycle owner, when owner is destroyed,
     * we will remove this listener automatically
     */
    fun addListenerFor(lifecycleOwner: LifecycleOwner, listener: ZmNavigationSelectionListener) {
        // The observer removes the listener when the owner reaches onDestroy, so callers need not
        // call removeListener.
        listeners.add(listener)
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                listeners.remove(listener)
            }
        })
    }

    fun onTabValueChanged(tab: ZmNavigationTab, oldValue: Int, value: Int) {
        // The More tab itself is only refreshed on the bar; other tabs in the sheet also update
        // the More badge and the sheet.
        if (tab != moreTab) {
            if (moreController.isTabInMore(tab)) {
                updateMoreBadge()
            }
            val controller = navigationContext.moreSheetController
            if (controller.isTabInMore(tab)) {
                controller.onTabValueChanged(tab, oldValue, value)
            }
        }
        navigationContext.tabsController.updateTab(tab)
    }

    fun setTabBadgeStyle(navTab: ZmNavigationTab, value: NotifierBadgeStyle) {
        findBarItem(navTab)?.badgeStyle = value
    }

    /**
     * select the item in the tab bar at position
     */
    fun selectItemAt(index: Int) {
        navigationBar.selectItem(index)
    }

    fun onSaveInstanceState(outState: Bundle) {
        // store the recent tab's id into bundle
        recentTabState.recentTabId()?.getTabId().also {
            // Stores -1 when there is no recent tab; onRestoreInstanceState reads this key back.
            outState.putInt("recentTabId", it ?: -1)
        }
    }

    /**
     * A non-zero third segment is a custom priority written by findMatchingTab during a reorder.
     */
    fun hasCustomOrder(): Boolean {
        return tabs.any { it.topBar.getThirdSegment() != 0u }
    }

    /**
     * Gives the position the tab would take in default order among all bar and sheet tabs.
     */
    fun calculateTabIndex(tab: ZmNavigationTab): Int {
        // Works on copies of the packed sort keys, so zeroing does not change the live tabs.
        val sortData = allTabs().map<ZmNavigationTab, TopBarHost> { t -> TopBarCopy(PackedSegmentId(t.topBar.value)) }
        // Zeroing the third segment drops custom priorities, so only the default order counts; the
        // argument tab keeps its own key.
        sortData.forEach { it.topBar.setThirdSegment(0) }
        // Copies that compare equal collapse into one entry in the sorted set, which can lower the
        // index found.
        val sortedData = sortData.toSortedSet(PriorityComparator())
        sortedData.add(tab)
        return sortedData.indexOf(tab)
    }

    /**
     * The sorter gets bar tabs followed by sheet tabs; itemTab is also passed as a candidate so it
     * can be matched by id.
     */
    fun moveTab(itemTab: ZmNavigationTab, targetIndex: Int) {
        reorderTabs(
            NavigationItemSorter.reorder((tabs + moreController.allItems()).toList(), itemTab, targetIndex),
            listOf(itemTab)
        )
    }

    private fun findMatchingTab(
        item: ZmNavigationItemSortData,
        newItemTabs: List<ZmNavigationTab> = allTabs()
    ): ZmNavigationTab? {
        // Matches by owner uniqueId and writes the item's priority into the tab's third segment as
        // a side effect, which is what the sorted set orders by on re-add.
        return newItemTabs.find { it.getOwner().uniqueId == item.uniqueId }?.apply {
            topBar.setThirdSegment(item.priority)
        }
    }

    /**
     * Rebuilds the tab bar and the more sheet in the order of [sortableTabs].
     */
    fun reorderTabs(
        sortableTabs: List<ZmNavigationItemSortData>,
        candidateTabs: List<ZmNavigationTab>
    ) {
        // Cleared only at the end of this method; until then onItemSelected and resetToFirstTab do
        // nothing.
        isReordering = true

        // allTabs lists bar tabs before sheet tabs, so the reversed list removes the sheet tabs
        // first and then the bar tabs from the last position.
        val previousTabs = allTabs().toList().asReversed()

        // remember which tabs were in the more sheet before reordering
        val originalTabAndPosition = previousTabs.associate { it.getOwner().uniqueId to moreController.isTabInMore(it) }

        // Captured before removal, because removing tabs can move the selection.
        val currentPage = navigationContext.gestureController.getCurrentPage()?.toZmNavigationTab()

        previousTabs.forEach {
            // Each removal goes through removeNavigationTab, which also updates the recent tab and
            // the More item.
            removeNavigationTab(it)
            NavigationLogger.info(
                "reorderToItems after remove tab(${it.getOwner().uniqueId}): -> " +
                    "${tabs.map { t -> t.getOwner().uniqueId }}|" +
                    "${moreController.allItems().map { t -> t.getOwner().uniqueId }}"
            )
            navigationContext.gestureController.removePage(it.getOwner().page as ZmNavigationPage)
        }
        // Sort entries whose id matches no previous or candidate tab are dropped.
        val sortedTabs = sortableTabs.mapNotNull { findMatchingTab(it, previousTabs + candidateTabs) }

        sortedTabs.forEach { tab ->
            addNavigationTab(tab)
            NavigationLogger.info(
                "reorderToItems after add tab(${tab.getOwner().uniqueId}(${tab.getOwner().title}) -> " +
                    "${tabs.map { t -> t.getOwner().uniqueId }}|" +
                    "${moreController.allItems().map { t -> t.getOwner().uniqueId }}"
            )
            // save priority of tabs
            navigationContext.stateController.setCustomSegmentPriority(
                tab.getOwner().uniqueId,
                tab.topBar.getThirdSegment().toInt()
            )
            // Each re-add applies the usual overflow, so the first maxTabCount tabs in the new
            // order land on the bar and the rest go to the sheet.
            navigationContext.gestureController.addPage(tab.getOwner().page as ZmNavigationPage)
        }
        // Restores the page that was showing before the rebuild.
        currentPage?.let { cp ->
            cp.toZmNavigationPage()?.let { page ->
                navigationContext.gestureController.selectPage(page, true)
            }
        }
        navigationContext.gestureController.notifyPagesChanged()
        val allSortedTabs = allTabs()
        val newTabAndPosition = allSortedTabs.associate { it.getOwner().uniqueId to moreController.isTabInMore(it) }

        // call onMovedToTabBar and onMovedToMore
        newTabAndPosition.forEach {
            // Tabs that were not present before have no original entry and trigger neither
            // callback.
            if (!it.value && originalTabAndPosition[it.key] == true) {
                moveToTabBar(it.key)
            }
        }
        newTabAndPosition.forEach {
            if (it.value && originalTabAndPosition[it.key] == false) {
                moveToMore(it.key)
            }
        }
        // The current page's sheet item lost its check when it was removed, so it is checked
        // again.
        moreController.allItems()
            .find { it.getOwner().uniqueId == currentPage?.getOwner()?.uniqueId }
            ?.setChecked(true)

        moreController.reorder()
        // Falls back to the More item when the current page now sits in the sheet.
        currentPage?.let { cp -> (findBarItem(cp) ?: findBarItem(moreTab))?.let { item -> navigationBar.selectItem(item) } }

        updateMoreBadge()
        isReordering = false
    }

    private fun refreshMoreItem() {
        // More is shown only with at least two sheet tabs; it is appended at the end because
        // addItem defaults to index -1.
        if (moreController.moreTabs().size >= 2) {
            moreTab?.let { navigationBar.addItem(it) }
            if (moreController.checkedTab() != null) {
                findBarItem(moreTab)?.viewRef?.get()?.setChecked(true)
            }
        }
    }

    override fun selectTab(navTab: ZmNavigationTab) {
        // Clears every tab flag and bar view, then checks only the target.
        allTabs().forEach { it.setChecked(false) }
        for (tab in tabs) {
            findBarItem(tab)?.viewRef?.get()?.setChecked(false)
        }
        findBarItem(moreTab)?.viewRef?.get()?.setChecked(false)
        val item = findBarItem(navTab)
        // A tab on the bar is selected through the bar unless it already is the selected item,
        // which avoids a repeated onItemSelected.
        if (item != null) {
            if (!isCheckedBarItem(item)) {
                navigationBar.selectItem(item)
            }
            item.viewRef?.get()?.setChecked(true)
        } else {
            val tab = navTab as ZmNavigationTab
            // Inactive owners are ignored, leaving nothing checked.
            if (tab.getOwner().isActive) {
                val page = tab.toZmNavigationPage()
                // A locked sheet tab is handed to the activity starter instead of being shown.
                if (page.isLocked) {
                    navigationContext.config.activityStarter.onItemSelected(page.owner.uniqueId)
                } else {
                    navigationContext.postOnMainThread(navigationContext.activity) {
                        navigationContext.gestureController.selectPage(page)
                    }
                    navigationContext.stateController.setCheckedUniqueId(tab.getOwner().uniqueId)
                    tab.setChecked(true)
                    // An unlocked sheet tab is pinned as the recent tab, which gives it a bar item
                    // and selects it.
                    recentTabState.pinTab(tab)
                    findBarItem(moreTab)?.viewRef?.get()?.setChecked(true)
                }
                // Runs for both locked and unlocked active tabs.
                moreController.onDeselected()
            }
        }
    }

    /**
     * Only the first call sets the More tab; later calls just log.
     */
    fun addMoreTab(tab: ZmNavigationTab) {
        if (moreTab == null) {
            moreTab = tab as ZmNavigationTab
            refreshMoreItem()
        } else {
            NavigationLogger.warn("more tab is already exists")
        }
    }

    /**
     * A selected bar tab is refilled from the sheet and the selection is reset to the first tab.
     */
    override fun removeNavigationTab(tab: ZmNavigationTab): Boolean {
        val barItem = findBarItem(tab)
        // For a bar tab, selection means the bar's selected item; a tab removed from the sheet
        // uses its own checked flag instead.
        var wasSelected = if (barItem != null) isCheckedBarItem(barItem) else false
        val inBar = findBarItem(tab) != null
        var removed = false
        if (moreController.removeTab(tab)) {
            wasSelected = tab.isChecked()
            removed = true
        }
        // first tab of the more sheet that is not the recent tab
        val candidate = moreController.moreTabs().find { it != recentTabState.tab }
        // When the removed tab was the recent tab, the recent slot takes the candidate and the
        // method returns at once, without removing the tab from the sorted set.
        if (recentTabState.replaceRemovedTab(tab, candidate)) {
            if (wasSelected) {
                resetToFirstTab()
            }
            return true
        }
        if (removeTab(tab)) {
            removed = true
        }
        // A freed bar slot is refilled by the first sheet tab that is not the recent tab, and its
        // page is inserted only if it really got a place.
        if (inBar) {
            if (candidate != null) {
                moreController.removeTab(candidate)
                navigationBar.removeBarItem(tab)
                if (addNavigationTab(candidate)) {
                    navigationContext.gestureController.insertPage(candidate.toZmNavigationPage())
                }
            } else {
                navigationBar.removeBarItem(tab)
            }
        }
        // When every enabled item fits on the bar plus one slot, More is dropped; e.g. 5 enabled
        // items with 4 bar tabs gives 5 <= 5.
        if (navigationContext.navigationSupervisor.countEnabledItems() <= tabs.size + 1) {
            moreTab?.let {
                navigationBar.removeBarItem(it)
                moreController.onDeselected()
            }
        }
        if (wasSelected) {
            resetToFirstTab()
        }
        if (removed) {
            tab.setChecked(false)
        }
        return removed
    }

    /**
     * Restore the selected tab
     */
    fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Returns at once unless isRestored is set.
        if (!isRestored) {
            return
        }
        // select recent tab first.
        savedInstanceState.getInt("recentTabId").also { recentTabId ->
            moreController.findTabById(recentTabId)?.let { recentTab ->
                navigationContext.gestureController.insertPage(recentTab.toZmNavigationPage())
                // Pinning adds the recent tab's bar item and selects it.
                recentTabState.pinTab(recentTab)
            }
        }
        // select checked tab
        (tabs + recentTabState.tab)
            .find { it?.isChecked() == true }?.let { tab ->
                findBarItem(tab)?.apply {
                    // Looks for a checked tab among bar tabs and the recent tab, in that order,
                    // and selects its bar item.
                    navigationBar.selectItem(this)
                }
            }
    }

    /**
     * A fresh list of bar tabs in priority order followed by sheet items.
     */
    private fun allTabs() = (tabs + moreController.allItems()).toList()

    /**
     * Throws for an item whose tag is not a tab, so bar items must come from createNavigationItem.
     */
    private fun getTabOfItem(item: ZMPrismNavigationBar.NavigationItem): ZmNavigationTab {
        return (item.tag as ZmNavigationTab)
    }

    private fun ZMPrismNavigationBar.removeBarItem(tab: ZmNavigationTab) {
        findBarItem(tab)?.let {
            removeItem(it)
        }
    }

    private fun ZMPrismNavigationBar.hasMoreItem(): Boolean {
        return findBarItem(moreTab) != null
    }

    private fun Any?.asNavigationTab(): ZmNavigationTab {
        return this as ZmNavigationTab
    }

    /**
     * The default index of -1 is passed straight to the bar's addItem, which is how the More and
     * recent items are appended.
     */
    private fun ZMPrismNavigationBar.addItem(
        tab: ZmNavigationTab,
        index: Int = -1
    ) {
        val item = tab.createNavigationItem()
        addItem(item, index)
        // Badge fields are set again after insertion, along with the optional badge type and text.
        item.badgeStyle = tab.getBadgeStyle()
        item.badgeCount = tab.getBadgeCount()
        tab.getBadgeType()?.let { item.customBadgeDesc = it }
        tab.getBadgeText()?.let { item.textBadge = it }
        // The click listener finds the tab's fragment by owner uniqueId in the page's parent child
        // fragment manager and calls onTabDoubleClicked on the listener it exposes.
        item.viewRef?.get()?.setOnClickListener(DoubleClickTabListener(this, item) {
            val page = tab.toZmNavigationPage()
            // A fragment may expose the listener through a tab item, through a provider method or
            // by being the listener itself; any other fragment is ignored.
            page.parentFragment?.childFragmentManager?.findFragmentByTag(tab.getOwner().uniqueId)?.run {
                (
                    when (this) {
                        is ZmNavigationTabItemProvider -> tabItem
                        is ZmNavigationTabListenerProvider -> getTabListener()
                        is ZmNavigationTabListener -> this
                        else -> null
                    }
                )?.apply {
                    onTabDoubleClicked()
                }
            }
        })
    }

    /**
     * Holds the one sheet tab that may appear on the bar as the recent tab.
     */
    private inner class RecentTabHolder {
        /**
         * The setter mirrors the tab into viewModel.pendingTab, which recentTabId reads back for
         * saving state.
         */
        var tab: ZmNavigationTab? = null
            set(value) {
                field = value
                navigationContext.internalViewModel.pendingTab = value?.getTabData()
            }
        /**
         * Set by pinTab, after which overflow no longer replaces the recent tab.
         */
        private var locked = false
        private val comparator = PriorityComparator()

        fun recentTabId() = navigationContext.internalViewModel.pendingTab

        /**
         * Shows [lastTabItem] as the recent tab when there is none yet
         * or when it sorts before the current recent tab.
         */
        fun tryPlaceLastTab(lastTabItem: ZmNavigationTab): Boolean {
            if (!isRestored) return false
            if (locked) {
                return false
            }
            // An empty slot takes the evicted tab; an occupied slot is replaced only when the
            // evicted tab sorts before the current one, i.e. compare(current, new) > 0.
            val currentTab = tab
            if (currentTab == null) {
                tab = lastTabItem
                navigationBar.addItem(lastTabItem)
                return true
            } else {
                if (comparator.compare(currentTab, lastTabItem) > 0) {
                    val old = tab as ZmNavigationTab
                    tab = lastTabItem
                    navigationBar.removeBarItem(old)
                    navigationBar.addItem(lastTabItem)
                    return true
                }
            }
            return false
        }

        /**
         * Swaps the old recent item for the new one and selects it; More is removed and re-added
         * so it stays last.
         */
        fun pinTab(tabItem: ZmNavigationTab) {
            if (!isRestored) return
            locked = true
            removeMoreItem()
            val old = tab
            tab = tabItem
            old?.also { t -> navigationBar.removeBarItem(t) }
            navigationBar.addItem(tabItem)
            findBarItem(tabItem)?.also {
                navigationBar.selectItem(it)
            }
            refreshMoreItem()
        }

        fun replaceRemovedTab(removedTab: ZmNavigationTab, candidateTab: ZmNavigationTab?): Boolean {
            if (!isRestored) {
                return false
            }
            // Only the recent tab is handled; the candidate goes just before More when More is
            // shown, and the call returns true even with no candidate.
            if (removedTab == tab) {
                navigationBar.removeBarItem(removedTab)
                tab = candidateTab
                candidateTab?.also {
                    if (navigationBar.hasMoreItem()) {
                        navigationBar.addItem(it, navigationBar.navigationItems.size - 1)
                    } else {
                        navigationBar.addItem(it)
                    }
                    navigationContext.gestureController.insertPage(it.toZmNavigationPage())
                }
                return true
            } else {
                return false
            }
        }
    }

    /**
     * Gates RecentTabHolder and onRestoreInstanceState; while it is false they return without
     * effect.
     */
    private var isRestored = false

    /** A copy of a tab's sort key, so calculateTabIndex can change it without touching the tab. */
    private class TopBarCopy(override var topBar: PackedSegmentId) : TopBarHost
}
