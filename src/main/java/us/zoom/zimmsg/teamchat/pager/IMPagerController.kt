/*
 * Binds a ViewPager2 to the team chat tab bar: tab bar events add, remove, pin and select pages in
 * an IMChipFragmentAdapter, and the pager's own page callbacks reach registered
 * PageChangeObservers through PageChangeListener. Badge updates from the messenger badge manager
 * fan out to BadgeListeners. Search bar clicks and scroll-to-top requests from the parent view
 * model go to the fragment of the current page. initialize wires all of this and must run before
 * pages are used; release undoes part of that wiring. The adapter's itemPages list is the state
 * every path reads and changes.
 */
package us.zoom.zimmsg.teamchat.pager

import android.content.ComponentCallbacks2
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import us.zoom.core.helper.Logger2
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout
import us.zoom.zimmsg.teamchat.TeamChatBodyCompose
import us.zoom.zimmsg.teamchat.checkRange
import us.zoom.zimmsg.teamchat.ifInRange
import us.zoom.zimmsg.teamchat.tab.TabChipListener
import us.zoom.zimmsg.teamchat.tab.model.TabItem2
import us.zoom.zimmsg.teamchat.viewmodel.IMTeamChatViewModel
import us.zoom.zmsg.dataflow.ScrollToTopHandler
import us.zoom.zmsg.dataflow.SearchBarClickHandler
import us.zoom.zmsg.list.TabStateHolder
import us.zoom.zmsg.view.viewpager.FragmentPagerStateAdapter
import us.zoom.zmsg.view.viewpager.PageRecyclableStrategy

class IMPagerController(
    private val mContext: Context,
    private val parentFragment: Fragment,
    internal val teamChatBodyCompose: TeamChatBodyCompose,
) : PageChangeNotifier {
    
    companion object {
        private const val TAG = "IMPagerController"
    }
    
    private val viewPager = teamChatBodyCompose.binding.viewPager2
    /**
     * Created on first use; initialize touches it when attaching the adapter, and the
     * fragmentManager getter also reads through it.
     */
    private val mPagerAdapter by lazy { IMChipFragmentAdapter(parentFragment, teamChatBodyCompose) }
    
    /**
     * 页面滑动事件的监听器collection
     */
    private val pageChangeObservers = mutableListOf<PageChangeObserver>()
    
    /**
     * badge的监听器collection
     */
    private val badgeListeners = mutableListOf<BadgeListener>()
    
    private val parentViewModel by lazy {
        ViewModelProvider(parentFragment.requireActivity()).get(IMTeamChatViewModel::class.java)
    }
    /**
     * Despite the name, this holds ViewPager2's private mCurrentItem field, which the currentItem
     * setter writes directly so the stored index moves without a page change or scroll.
     */
    private val setCurrentItemMethod by lazy {
        ViewPager2::class.java.getDeclaredField("mCurrentItem")
    }
    
    /**
     * pager的回调监听器
     */
    private val mPageChangeListener = PageChangeListener(this)
    
    /**
     * tabBar的回调监听器
     */
    private val mHostTabContentChangeObserver = object : TabChipListener {
        // A null tab means removal by position only; otherwise a page is built from the tab and
        // the adapter removes the page that matches it. The return value is whether the adapter
        // reported a removal.
        override fun onTabRemoved(tab: TabItem2?, index: Int) : Boolean {
            if (tab == null) {
                if (removeTabAt(index)) {
                    Logger2.e(TAG, "[onTabRemoved] index = $index")
                    return true
                } else {
                    Logger2.e(TAG, "[onTabRemoved] invalid index = $index")
                    return false
                }
            }
            val page = PageDataCreator.createPageData(tab) ?: run {
                Logger2.e(TAG, "[onTabAdded] create a null value for page data.")
                return false
            }
            if (removePage(page)) {
                Logger2.e(TAG, "onTabRemoved")
                return true
            }
            return false
        }
        
        override fun onTabAdded(tab: TabItem2, index: Int): Boolean {
            PageDataCreator.createPageData(tab)?.also {
                // The page is marked not visible for the "All" tab or a tab brought to front;
                // every other tab gets visible = true.
                it.visible = !(tab.tabValue.tabKey == "All" ||
                        tab.isBroughtToFrontValue)
                // Returns true only when the adapter accepts the page at index; a rejected page or
                // a null page data returns false.
                if (addPage(it, index)) {
                    Logger2.e(TAG, "[onTabAdded] added tab=${tab.tabValue.tabKey}, index=$index")
                    return true
                }
                Logger2.e(TAG, "[onTabAdded] added tab(tab=${tab.tabValue.tabKey}, index=$index) failed. ")
            } ?: run {
                Logger2.e(TAG, "[onTabAdded] create a null value for page data.")
            }
            return false
        }
        
        override fun onPinned(
            tab: TabItem2
        ): Boolean {
            PageDataCreator.createPageData(tab)?.also {
                it.visible = !(tab.tabValue.tabKey == "All" ||
                        tab.isBroughtToFrontValue)
                // Inserting at position 0 shifts every page right by one, so the stored index is
                // bumped first to keep pointing at the same page: with current 2 the field becomes
                // 3 before the insert. If the insert fails, the old value is written back.
                val current = currentItem
                currentItem = current + 1
                if (addPage(it, 0)) {
                    Logger2.e(TAG,"onTabPinned")
                    return true
                }
                currentItem = current
                // 加失败了的情况currentItem回归原来的值
            }?: run {
                Logger2.e(TAG,"[onTabPinned] create a null value for page data.")
            }
            return false
        }
        
        // Refresh only clears the adapter's pages; no page is re-added here.
        override fun onRefresh() {
            clearPages()
        }
        
        override fun onTabSelected(
            chip: ZMPrismChipTabLayout.TabChip,
            tab: String,
            position: Int,
            parent: ZMPrismChipTabLayout
        ) {
            // The search only checks that some page belongs to this tab key; when none does, index
            // stays -1 and nothing is selected. The pager then moves to the chip's position, not
            // to the found index, so the found index acts only as a guard.
            val subPages = mPagerAdapter.itemPages.map { it.pageData }
            var index = -1
            for ((i,sub) in subPages.withIndex()) {
                if (tab == sub.parentTabKey) {
                    index = i
                    break
                }
            }
            ifInRange(subPages, index, outOfBounds = {
                Logger2.e(TAG,"[onSelect] out of bounds in subPages: index[${index}],position[${position}]")
            },inBounds = {
                selectTab(tab, position)
            })
        }
        
        override fun onTabUnselected(
            chip: ZMPrismChipTabLayout.TabChip,
            tab: String,
            position: Int,
            parent: ZMPrismChipTabLayout
        ) {
            // Same guard as onTabSelected; the adapter is told to unselect the chip's position,
            // not the found index.
            val subPages = mPagerAdapter.itemPages.map { it.pageData }
            var index = -1
            for ((i,sub) in subPages.withIndex()) {
                if (tab == sub.parentTabKey) {
                    index = i
                    break
                }
            }
            ifInRange(subPages, index, outOfBounds = {
                Logger2.e(TAG,"[onUnselect] out of the range of the subPages: index=$index")
            },inBounds = {
                (getAdapter() as IMChipFragmentAdapter).onPageUnselected(position)
            })
        }
        
        override val tabCount: Int get() {
            return mPagerAdapter.itemCount
        }
    }
    
    /**
     * badge更新的监听器
     */
    val badgeUpdateListener = object : BadgeUpdateListener {
        // Forwards each update to every registered BadgeListener in the order they were added.
        override fun onBadgeUpdated(fragName: String, curBadgeNumber: Int, hasUnread: Boolean) {
            for (listener in badgeListeners) {
                listener.onBadgeChanged(fragName, curBadgeNumber, hasUnread)
            }
        }
    }
    
    private val fragmentCB by lazy {
        // Only fragments that implement TabStateHolder are reported to the team chat view model;
        // when that view model is null the events are dropped.
        object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                if (f is TabStateHolder) {
                    teamChatBodyCompose.teamChatViewModel?.onTabFragmentStarted(f)
                }
            }
            
            override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
                if (f is TabStateHolder) {
                    teamChatBodyCompose.teamChatViewModel?.onTabFragmentStopped(f)
                }
            }
        }
    }
    
    private fun registerFragmentCallbacks() {
        // recursive is false, so only fragments held directly by the adapter's FragmentManager are
        // reported, not their child fragments.
        fragmentManager.registerFragmentLifecycleCallbacks(
            fragmentCB,
            false
        )
    }
    
    private fun unregisterFragmentCallbacks() {
        fragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCB)
    }
    
    private fun registerObservers() {
        getAdapter().addFragmentCallback(LifecycleStrategy())
        // The current page's fragment gets the click first. The view model's fallback runs only if
        // that fragment is not a SearchBarClickHandler or returns false. When currentItem is out
        // of range, curData stays null and the fallback receives null.
        parentViewModel.searchBarState.observe(parentFragment) {
            var handled = false
            var curData: SubpageData? = null
            // Fragments are looked up by the adapter's item id for the position, not by the
            // position itself.
            ifInRange(mPagerAdapter.itemPages, currentItem, outOfBounds = {
                Logger2.e(TAG,"[searchClickEventEmitter] out of the range of the subPages: position=$currentItem")
            },inBounds = {
                val fragment = mPagerAdapter.fragments[mPagerAdapter.getItemId(currentItem)]
                if (fragment is SearchBarClickHandler) {
                    handled = fragment.onClickSearchBar()
                }
                curData = mPagerAdapter.itemPages[currentItem].pageData
            })
            if (!handled) {
                parentViewModel.handleSearchBarClick(curData)
            }
        }
        // Every emission, whatever its value, asks the current page to scroll to the top.
        parentViewModel.scheduleTabLiveData.observe(parentFragment) {
            ifInRange(mPagerAdapter.itemPages, currentItem, outOfBounds = {
                Logger2.e(TAG,"[notifyPageScrollToTheTopEvent] out of the range of the subPages: position=$currentItem")
            },inBounds = {
                val fragment = mPagerAdapter.fragments[mPagerAdapter.getItemId(currentItem)]
                if (fragment is ScrollToTopHandler) {
                    // Scrolling happens only for a resumed, visible fragment; otherwise the event
                    // is logged and dropped, not queued.
                    if (fragment.isResumed && fragment.isVisible) {
                        fragment.notifyScrollToTheTop()
                    } else {
                        Logger2.e(TAG,"[notifyPageScrollToTheTopEvent] cur frag is invisible.")
                    }
                }
            })
        }
    }
    
    fun saveState(outState: Bundle) {
    }
    
    fun getAdapter(): FragmentPagerStateAdapter = mPagerAdapter
    
    fun initialize() {
        // Swiping is off, so pages change only programmatically, as in selectTab.
        viewPager.setUserInputEnabled(false)
        viewPager.registerOnPageChangeCallback(mPageChangeListener)
        // 关闭RecyclerView的item动画
        (viewPager.getChildAt(0) as RecyclerView).itemAnimator = null
        viewPager.adapter = mPagerAdapter
        // Tab bar events are hooked up only after the adapter is attached, so add and remove calls
        // act on an adapter already bound to viewPager.
        teamChatBodyCompose.tabBarController.addObserver(mHostTabContentChangeObserver)
        registerFragmentCallbacks()
        registerObservers()
        MessengerModule.getInstance().badgeManager?.addObserver(badgeUpdateListener)
    }
    
    /**
     * Undoes the fragment callbacks, the badge observer and the two LiveData observers set up in setup.
     */
    fun release() {
        unregisterFragmentCallbacks()
        MessengerModule.getInstance().badgeManager?.removeObserver(badgeUpdateListener)
        parentViewModel.searchBarState.removeObservers(parentFragment)
        parentViewModel.scheduleTabLiveData.removeObservers(parentFragment)
    }
    
    fun restoreState(savedInstanceState: Bundle?) {
        // Only a non-null bundle resets the adapter; a first start keeps its pages.
        if (savedInstanceState != null) {
            mPagerAdapter.reset()
        }
    }
    
    /**
     * Removal by position goes straight to the adapter, which reports through the return value
     * whether the index was removed.
     */
    internal fun removeTabAt(index: Int): Boolean {
        return mPagerAdapter.removeItemPageAt(index)
    }
    
    private val fragmentManager: FragmentManager
        get() = mPagerAdapter.mFragmentManager
    
    fun addPage(
        page: FragmentSubpage,
        position: Int = -1
    ): Boolean {
        // -1 appends, so with 4 pages the new page goes to index 4. Any other value is passed as
        // is, and the adapter's result decides success.
        val index = if (position == -1) mPagerAdapter.itemCount else position
        return mPagerAdapter.addItemPage(page, index)
    }
    
    fun removePage(page: FragmentSubpage): Boolean {
        return mPagerAdapter.removeItemPage(page)
    }
    
    private fun selectTab(tab: String?, index: Int) {
        // A null tab only logs, and the pager and adapter stay unchanged.
        if (tab == null) {
            Logger2.f(TAG,"[onPageSelected] No any tab selected at present")
            return
        }
        // smoothScroll is false, so the page jumps without animation.
        viewPager.setCurrentItem(index, false)
        // 将要选中的tab 发送到对应的subPager的onPageSelected中。
        (getAdapter() as IMChipFragmentAdapter).onPageSelected2(index)
    }
    
    var currentItem: Int
        /**
         * Writes ViewPager2's backing field through reflection, so no page callback, scroll or
         * layout follows. Only onPinned uses it, to keep the index on the same page after
         * inserting at 0. Access is switched back off after each write.
         */
        private set(value) {
            setCurrentItemMethod.isAccessible = true
            setCurrentItemMethod.setInt(viewPager, value)
            setCurrentItemMethod.isAccessible = false
        }
        get() = viewPager.currentItem
    
    /**
     * Resolves the page at position and calls itemBlock once per registered observer with that
     * position and page. A null page at a checked position throws IllegalStateException, so
     * callers must pass an index that is valid for the adapter's itemPages.
     */
    internal fun dispatchPageChangeEvent(position: Int, itemBlock: (PageChangeObserver, Int, FragmentSubpage) -> Unit) {
        val itemPages = (getAdapter() as IMChipFragmentAdapter).itemPages
        checkRange(position, itemPages)
        val curF = itemPages[position] ?: throw java.lang.IllegalStateException("curF is null.")
        pageChangeObservers.forEach { itemBlock(it, position, curF) }
    }
    
    private fun clearPages() {
        mPagerAdapter.clearItemPages()
    }
    
    /**
     * The config is replaced only when the strategy changes, so repeated trim callbacks at the
     * same level leave the current config in place.
     */
    private fun applyRecycleStrategy(newStrategy: PageRecyclableStrategy) {
        val strategy = getAdapter().recycleConfig.pageRecyclableStrategy
        if (strategy != newStrategy) {
            getAdapter().recycleConfig = FragmentPagerStateAdapter.PageRecycleConfig(newStrategy, 3000L)
        }
    }
    
    fun changeGcStrategy(level: Int) {
        Logger2.e(TAG,"[changeGCStrategy] level=$level")
        // Moderate pressure recycles invisible pages, low, critical and complete switch to
        // priority recycling, and UI hidden or moderate restore the default. For example,
        // TRIM_MEMORY_RUNNING_LOW applies PRIORITY_RECYCLING. Levels not listed leave the strategy
        // unchanged.
        when(level) {
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE,
            ComponentCallbacks2.TRIM_MEMORY_BACKGROUND -> {
                applyRecycleStrategy(PageRecyclableStrategy.RECYCLE_INVISIBLE_PAGE)
            }
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW,
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL,
            ComponentCallbacks2.TRIM_MEMORY_COMPLETE -> {
                applyRecycleStrategy(PageRecyclableStrategy.PRIORITY_RECYCLING)
            }
            ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN,
            ComponentCallbacks2.TRIM_MEMORY_MODERATE -> {
                applyRecycleStrategy(PageRecyclableStrategy.DEFAULT)
            }
        }
    }
    
    /**
     * Duplicates are allowed: a listener added twice gets each event twice, and one remove drops
     * only one entry.
     */
    override fun addObserver(listener: PageChangeObserver) {
        pageChangeObservers.add(listener)
    }
    
    override fun removeObserver(listener: PageChangeObserver) {
        pageChangeObservers.remove(listener)
    }
    
    /**
     * Same list rules as page observers; each badge update is delivered once per entry.
     */
    override fun addBadgeListener(listener: BadgeListener) {
        badgeListeners.add(listener)
    }
    
    override fun removeBadgeListener(listener: BadgeListener) {
        badgeListeners.remove(listener)
    }
}
