/*
 * Keeps a set of navigation items ordered by PriorityComparator and turns each into a tab and a
 * pager page through the tabs and gesture controllers of a shared ZmNavigationContext. Items
 * arrive through addItem, which reads stored priority and sort-group state, builds the item and
 * passes it to insertItem and then showItem. showItem adds the tab only if every enabled filter
 * allows it, and hideTab removes it. Reordering stores each item's new priority in the state
 * controller before the tabs are reordered. The activity's layout must contain the navigation
 * container view before construction.
 */
package us.zoom.android.navigation

import android.os.Bundle
import android.view.View
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import java.util.Collections
import java.util.TreeSet
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.NavigationContainerBinding

/**
 * Built once per activity; the configure callback is passed through to the navigation context,
 * which is created from the activity's navigation container view.
 */
class ZmNavigationSupervisor(
    fragmentActivity: FragmentActivity,
    configure: (ZmNavigationContext) -> ZmNavigationGlobalConfig
) : ZmNavigationItemHost {

    /**
     * TreeSet treats items that compare equal as one, so add can return false for an item with a
     * new uniqueId, and an item's sort key must not change while it sits in the set.
     */
    private val sortedItems = TreeSet<ZmNavigationItem>(PriorityComparator())

    private val navigationContext = run {
        // findViewById returns null when the layout lacks the container, and the non-null
        // assertion then throws during construction.
        val binding = NavigationContainerBinding.bind(fragmentActivity.findViewById<View>(R.id.navigation_container)!!)
        ZmNavigationContext(fragmentActivity, this, binding, configure)
    }

    /**
     * Scoped to the activity, so the same view model is returned across configuration changes.
     */
    private val viewModel = ViewModelProvider(fragmentActivity).get(ZmNavigationViewModel::class.java)

    /**
     * Filters are kept by equality, so adding the same filter twice keeps one copy.
     */
    private val filters = HashSet<TabStateSource>()

    /**
     * Runs after the property initializers, so the context exists before it is attached and the
     * pager is set up.
     */
    init {
        viewModel.attach(navigationContext)
        appContext = navigationContext.activity.applicationContext
        navigationContext.gestureController.setUpPager()
    }

    /**
     * Saves controller state in the same order restoreState reads it back.
     */
    fun saveState(outState: Bundle) {
        navigationContext.stateController.saveState(outState)
        navigationContext.tabsController.onSaveInstanceState(outState)
    }

    fun restoreState(savedInstanceState: Bundle) {
        navigationContext.stateController.restoreState(savedInstanceState)
        navigationContext.tabsController.onRestoreInstanceState(savedInstanceState)
    }

    override fun getContext() = navigationContext

    fun registerObserver(observer: ZmNavigationStateController.LoginObserver) {
        navigationContext.stateController.observeLogin(navigationContext.activity, observer)
    }

    /**
     * The tab count stored is the number of requested ids, including any that match no item.
     */
    fun raiseItemsPriority(itemUniqueIds: List<String>) {
        NavigationLogger.logInfo(ZmNavigationLogger, "raiseItemsPriority: ${itemUniqueIds.joinToString("|")}")
        val sizeToReorder = itemUniqueIds.size
        ZmNavigationInternalViewModel.getInstance().tabCount = sizeToReorder
        navigationContext.stateController.setHomeTabCount(sizeToReorder)
        // Maps ids to items in request order and skips ids with no item.
        fun List<String>.toItems(): List<ZmNavigationItem> {
            val out = mutableListOf<ZmNavigationItem>()
            forEach { id ->
                val found = sortedItems.find { it.uniqueId == id }
                if (found != null) {
                    out.add(found)
                }
            }
            return out
        }
        val ownedListRO = itemUniqueIds.toItems().toMutableList()
        // Appends every item not requested, in its current sorted order; with items [a, b, c] and
        // ids ["b"] the list becomes [b, a, c].
        sortedItems.forEach { item ->
            if (!ownedListRO.contains(item)) {
                ownedListRO.add(item)
            }
        }
        // Requested items first, each following item one priority lower
        var priority = PackedSegmentId.highestPriority()
        val reordered = ownedListRO.map { with(NavigationItemSorter) { it.toItem() } }
        // Continuing the example, b gets the highest priority H, a gets H-1 and c gets H-2.
        reordered.forEach {
            it.priority = priority
            priority--
        }
        NavigationLogger.logInfo(ZmNavigationLogger, "raiseItemsPriority: ${reordered.joinToString("|")}")
        reorderItems(reordered)
    }

    /**
     * Priorities are stored only for items present in the set; addItem later reads them back into
     * an item's third sort segment.
     */
    fun reorderItems(sortDataList: List<ZmNavigationItemSortData>) {
        NavigationLogger.logInfo(ZmNavigationLogger, "reorderItems: $sortDataList")
        sortedItems.forEach {
            val found = sortDataList.find { d -> d.uniqueId == it.uniqueId }
            if (found != null) {
                navigationContext.stateController.setCustomSegmentPriority(it.uniqueId, found.priority)
            }
        }
        navigationContext.tabsController.reorderTabs(sortDataList, emptyList())
    }

    /**
     * An enabled filter hides active items whose names it does not list, but adding a filter never
     * shows a tab again.
     */
    fun addFilter(filter: TabStateSource) {
        filters.add(filter)
        sortedItems.filter { it.isActive }
            .forEach { item ->
                if (filter.isEnabled() && !filter.getPageIds().contains(item.name)) {
                    hideTab(item)
                }
            }
    }

    /**
     * Remove and add both locate the item by comparator, so its tab and page are discarded only if
     * it was present and added back only if the add succeeds.
     */
    fun updateItem(item: ZmNavigationItem) {
        if (sortedItems.remove(item)) {
            navigationContext.tabsController.removeNavigationTab(item.display as ZmNavigationTab)
            navigationContext.gestureController.discardPage(item.page as ZmNavigationPage)
        }
        if (sortedItems.add(item)) {
            navigationContext.tabsController.addNavigationTab(item.display as ZmNavigationTab)
            navigationContext.gestureController.addPage(item.page as ZmNavigationPage)
        }
    }

    /** Forgets every item; the tabs controller calls this after clearing its tabs. */
    fun reset() {
        sortedItems.clear()
    }

    fun refreshItems() {
        // Iterates over a copy, so the set may change during refresh calls without disturbing the
        // loop.
        sortedItems.toList().forEach { it.refresh() }
    }

    /**
     * Counts by isActive, not by whether a tab is shown, so an active item a filter has hidden is
     * still counted.
     */
    fun countEnabledItems(): Int {
        return sortedItems.filter { it.isActive }.count()
    }

    /**
     * Index runs over active items in sorted order; an index outside that range throws
     * IndexOutOfBoundsException.
     */
    fun getEnabledItem(index: Int): ZmNavigationItemContract {
        return sortedItems.filter { it.isActive }[index]
    }

    fun isTabsReady(): Boolean {
        return navigationContext.tabsController.isLayoutReady
    }

    private fun insertItem(item: ZmNavigationItem) {
        // Rejects duplicates by uniqueId first; the add below can still fail for an item that
        // compares equal to another.
        val existingItem = sortedItems.find { it.uniqueId == item.uniqueId }
        if (existingItem != null) {
            NavigationLogger.logWarning(ZmNavigationLogger, "add navigation item: $item is already exists")
            return
        }
        val isNewItem = sortedItems.add(item)
        if (isNewItem) {
            if (item.isActive) {
                val enabledItems = sortedItems.filter { it.isActive }
                // The visible index is used only for the log line.
                val visibleIndex = enabledItems.indexOf(item)
                NavigationLogger.logInfo(ZmNavigationLogger, "add navigation item: $visibleIndex -> $item")
                showItem(item)
            } else {
                NavigationLogger.logInfo(ZmNavigationLogger, "add navigation item: $item is not enabled")
            }
        } else {
            NavigationLogger.logWarning(ZmNavigationLogger, "add navigation item: $item is already exists")
        }
        // Set whenever the uniqueId check passes, even if the set rejected the item.
        item.isExpanded = true
    }

    private fun showItem(item: ZmNavigationItem) {
        // Re-evaluated on each call, because a filter's enabled state can change between calls.
        fun noEnabledFilter() = filters.filter { it.isEnabled() }
        // Every enabled filter has to allow the item
        if (noEnabledFilter().isNotEmpty() && !noEnabledFilter().all { it.getPageIds().contains(item.name) }) {
            NavigationLogger.logInfo(ZmNavigationLogger, "add navigation item: $item is not allow by filters ${noEnabledFilter()}")
            return
        }
        fun showTabAfterAdd(item: ZmNavigationItem, supervisor: ZmNavigationSupervisor) {
            // The tab is moved to its calculated index before its page is inserted; this deferred
            // path does not reselect the tab.
            val indexOfTab = supervisor.navigationContext.tabsController.calculateTabIndex(item.display as ZmNavigationTab)
            supervisor.navigationContext.tabsController.moveTab(item.display as ZmNavigationTab, indexOfTab)
            supervisor.navigationContext.gestureController.insertPage(item.page as ZmNavigationPage)
            NavigationLogger.logInfo(ZmNavigationLogger, "add ${item.uniqueId} ${item.topBar.toFormattedString()} tab successfully")
        }

        // Without a custom order, or for an item that has its own sort order, the tab is added at
        // once and reselected if its uniqueId matches the stored checked id; otherwise placement
        // waits for the tab bar layout.
        if (!isTabLayoutEnabled() || item.hasSortOrder()) {
            val added = navigationContext.tabsController.addNavigationTab(item.display as ZmNavigationTab)
            if (added) {
                navigationContext.gestureController.insertPage(item.page as ZmNavigationPage)
                NavigationLogger.logInfo(ZmNavigationLogger, "add ${item.uniqueId} ${item.topBar.toFormattedString()} tab successfully")
            }
            val checked = navigationContext.stateController.getCheckedUniqueId()
            val itemSelected = checked != null && item.uniqueId == checked
            if (itemSelected) {
                navigationContext.tabsController.selectTab(item.display as ZmNavigationTab)
            }
        } else {
            runWhenTabsReady {
                showTabAfterAdd(item, this)
            }
        }
    }

    private fun isTabLayoutEnabled(): Boolean {
        return navigationContext.tabsController.hasCustomOrder()
    }

    /**
     * The page is removed only when the tab was removed, so hiding an item that has no tab does
     * nothing.
     */
    private fun hideTab(item: ZmNavigationItem) {
        val removed = navigationContext.tabsController.removeNavigationTab(item.display as ZmNavigationTab)
        if (removed) {
            navigationContext.gestureController.removePageItem(item.page as ZmNavigationPage)
            NavigationLogger.logInfo(ZmNavigationLogger, "remove ${item.uniqueId} tab successfully")
        }
    }

    /**
     * Shows or hides the tab only; the item stays in the set and no stored state changes.
     */
    fun setItemEnabled(item: ZmNavigationItem, newValue: Boolean) {
        if (newValue) {
            showItem(item)
        } else {
            hideTab(item)
        }
    }

    /**
     * Linear search over the set; returns null when no item has the id.
     */
    override fun findItem(uniqueId: String): ZmNavigationItem? {
        return sortedItems.find {
            it.uniqueId == uniqueId
        }
    }

    fun addCustomView(
        layoutRes: Int,
        shouldShow: () -> Boolean,
        clickListener: View.OnClickListener
    ) {
        navigationContext.moreSheetController.addCustomView(layoutRes, shouldShow, clickListener)
    }

    fun removePage(page: ZmNavigationPage) {
        // Moves the selection to the first tab before a checked tab loses its page; the tab itself
        // stays.
        val shouldChangeTab = (page.owner.display as ZmNavigationTab).isChecked()
        if (shouldChangeTab) {
            navigationContext.tabsController.selectItemAt(0)
        }
        navigationContext.gestureController.removePageItem(page)
    }

    fun addItem(
        uniqueId: String,
        name: Int,
        sortStrategy: PackedSegmentId = PackedSegmentId.defaultSegment(),
        sortGroupEnabled: () -> Boolean = { false },
        obtainFactory: (ZmNavigationItem, ZmNavigationItemData) -> Unit
    ) {
        navigationContext.stateController.let { controller ->
            val hasCustomLevel = controller.getCustomSegmentPriority(uniqueId)
            sortStrategy.setThirdSegment(hasCustomLevel)
            // && binds before ||: logged in with the group check false, or logged out with no
            // stored group flag for this id, leaves the flag unset.
            val disabled = controller.isLoggedIn() && !sortGroupEnabled() || !controller.isLoggedIn() && !controller.isSortGroupEnabledForJid(uniqueId)
            if (!disabled) {
                sortStrategy.setFlag(true)
                controller.setSortGroupEnabled(uniqueId, true)
            }
        }
        val customizable = ZmNavigationItemData(uniqueId, name, sortStrategy)
        val item = ZmNavigationItem(sortGroupEnabled, customizable, navigationContext)
        obtainFactory(item, customizable)
        // Items the factory left in the default group get a default top bar titled with the item's
        // title.
        if (customizable.itemGroup == ZmNavigationTopBar.defaultItemGroup()) {
            customizable.setItemTopBar(ZmNavigationTopBar.TopBarBuilder(item).withDefaults().title(item.title).build())
        }
        insertItem(item)
        // On each login the item is refreshed and its enabled state is stored before the group is
        // checked again.
        navigationContext.stateController.let { controller ->
            controller.observeLogin(navigationContext.activity) {
                NavigationLogger.logInfo(ZmNavigationLogger, "configureItem after login: ${item.uniqueId}, enabled: ${item.isActive}")
                item.refresh()
                controller.setItemEnabled(uniqueId, item.isActive)
                if (item.isActive) {
                    val isLoggedGroup = sortGroupEnabled()
                    val isRemovingGroup = isLoggedGroup != sortStrategy.hasFlag()
                    // Re-add the item so it is sorted into its new group
                    if (isRemovingGroup) {
                        // Removing before setFlag lets the set find the item under its old sort
                        // key; the tab is hidden first and shown again after the re-add.
                        hideTab(item)
                        sortedItems.remove(item)
                        sortStrategy.setFlag(isLoggedGroup)
                        sortedItems.add(item)
                        controller.setSortGroupEnabled(uniqueId, isLoggedGroup)
                        showItem(item)
                    }
                }
            }
        }
    }

    fun getItems(): Set<ZmNavigationItem> {
        return Collections.unmodifiableSet(sortedItems)
    }

    /**
     * The "more" item is never added to the set, so findItem cannot return it; its page holds a
     * placeholder fragment.
     */
    override fun setMoreButton(moreTitle: Int, moreIcon: Int) {
        fun asTab(item: ZmNavigationItem): ZmNavigationTab {
            val moreItem = ZmNavigationTab.TabBuilder(item)
                .icon(moreIcon)
                .badgeStyle(NotifierBadgeStyle.DOT)
                .build() as ZmNavigationTab
            return moreItem
        }

        val moreSegmentId = PackedSegmentId
            .MutableSegments(0u)
            .build()
        val customizableMore = ZmNavigationItemData("more", moreTitle, moreSegmentId)
        val dockItem = ZmNavigationItem({ false }, customizableMore, navigationContext)
        customizableMore.apply {
            setItemTab(ZmNavigationTab.TabBuilder(dockItem).build())
            setItemPage(ZmNavigationPage.Builder(dockItem).build { createPlaceholderFragment() })
        }
        // The tab added here is built separately by asTab, with the more icon and a dot badge, not
        // the tab stored in the item data.
        navigationContext.tabsController.addTab(asTab(dockItem))
    }

    /** Runs [block] now if the tab bar is laid out, else once it is. */
    private fun runWhenTabsReady(block: ZmNavigationSupervisor.() -> Unit) {
        if (isTabsReady()) block() else navigationContext.binding.navigationTabs.doOnLayout { block() }
    }

    private fun createPlaceholderFragment(): Fragment {
        return Fragment()
    }

    /** The activity's fragment manager, which holds the tab pages. */
    fun getFragmentManager(): androidx.fragment.app.FragmentManager = navigationContext.activity.supportFragmentManager

    /** A new transaction on the tab pages; null once the activity's state is saved or it is destroyed. */
    fun getFragmentTransaction(): androidx.fragment.app.FragmentTransaction? {
        val fragmentManager = getFragmentManager()
        // Committing after the state is saved throws IllegalStateException, so callers get null in
        // that case and must check for it.
        return if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) null else fragmentManager.beginTransaction()
    }

    /** The view the tab pages are placed in. */
    fun getFragmentContainerId(): Int = navigationContext.binding.root.id
}
