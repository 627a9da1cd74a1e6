/*
 * Shows one page per tab in a ViewPager2 where swiping is off, so pages change only when a chip is
 * picked. onSelectTab finds the tab's position in getTabList and jumps there without animation.
 * The adapter builds pages through createTabFragment and keeps weak references keyed by tabId,
 * which is how the current page is looked up. Back presses, tab state, filter and sort changes and
 * scroll-to-top go to that page when it implements the matching interface. Positions index
 * getTabList directly, so it must give the same order on every call.
 */
package us.zoom.zmsg.list

import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import java.lang.ref.WeakReference
import us.zoom.videomeetings.R
import us.zoom.zmsg.dataflow.KeyedItem

abstract class AbsMultiTabFragment<K, V : KeyedItem<K>> : AbsMultiModeFragment<K, V>(), TabStateHolder {

    private var viewPager: ViewPager2? = null
    override val contentLayout: Int
        @LayoutRes get() = R.layout.layout_zm_multi_tab_view_pager

    /**
     * Maps the pager position to a tabId and then to the weak reference, giving null if that page
     * was never created or has been collected.
     */
    private fun currentFragment(): Fragment? {
        return viewPager?.currentItem?.let {
            tabAdapter.getFragment(it)
        }
    }

    protected fun currentTab(): TabData2? {
        return viewPager?.currentItem?.let {
            getTabList().getOrNull(it)
        }
    }

    protected open val tabAdapter: TabPagerAdapter by lazy {
        TabPagerAdapter(this)
    }

    /**
     * A limit of 1 keeps one neighbour on each side of the current page attached.
     */
    protected open val offscreenLimit: Int
        get() = 1


    /**
     * With no TabStateHolder page, the state is DESTROYED and onBack returns false.
     */
    override val onBackEventListener: TabStateHolder = object : TabStateHolder {

        override val currentState: TabLifecycle.State
            get() = currentFragment()?.let {
                if (it is TabStateHolder) {
                    it.currentState
                } else null
            } ?: TabLifecycle.State.DESTROYED

        override fun onBack(): Boolean {
            return currentFragment()?.let {
                if (it is TabStateHolder) {
                    it.onBack()
                } else null
            } ?: false
        }
    }

    override val currentState: TabLifecycle.State
        get() = onBackEventListener.currentState

    override fun onBack(): Boolean {
        return onBackEventListener.onBack()
    }

    override fun onInflateContent(view: View) {
        viewPager = view.findViewById<ViewPager2>(R.id.viewPager)?.apply {
            adapter = tabAdapter
            offscreenPageLimit = offscreenLimit
        }
        // Turning off user input blocks swiping between pages.
        viewPager?.isUserInputEnabled = false
    }

    override fun onSelectTab(id: Int) {
        // For example, with tab ids [5, 7], id 7 gives index 1. An unknown id gives -1, so the
        // page doesn't change, but pruning still runs.
        getTabList().indexOfFirst {
            it.tabId == id
        }.takeIf {
            it >= 0
        }?.let {
            viewPager?.setCurrentItem(it, false)
        }
        tabAdapter.pruneClearedFragments()
    }

    override fun onSelectedFilter(filter: FilterOption<V>) {
        super.onSelectedFilter(filter)
        (currentFragment() as? FilterSortListener<V>)?.onFilterChanged(filter)
    }

    override fun onSelectedSort(sort: SortOption<V>) {
        super.onSelectedSort(sort)
        (currentFragment() as? FilterSortListener<V>)?.onSortChanged(sort)
    }

    protected abstract fun createTabFragment(
        data: TabData2
    ): Fragment?

    override fun notifyScrollToTheTop() {
        (currentFragment() as? FilterSortListener<*>)?.notifyScrollToTheTop()
    }

    inner class TabPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        /**
         * Keyed by tabId rather than by position, so lookups go through the tab list.
         */
        private val fragmentRefs = LinkedHashMap<Int, WeakReference<Fragment>>()

        fun getFragment(position: Int): Fragment? {
            val item = getTabList().getOrNull(position) ?: return null
            return fragmentRefs[item.tabId]?.get()
        }


        override fun createFragment(position: Int): Fragment {
            val data = getTabList()[position]
            val fragment =
                createTabFragment(data) ?: throw IllegalArgumentException("can not create tab for: ${getString(data.titleResId)}")
            fragmentRefs[data.tabId] = WeakReference(fragment)
            return fragment
        }

        override fun getItemCount(): Int {
            return getTabList().size
        }

        /**
         * Removes entries whose fragment has been garbage-collected so the map doesn't keep
         * growing.
         */
        fun pruneClearedFragments() {
            val it = fragmentRefs.iterator()
            while (it.hasNext()) {
                val entry = it.next()
                if (entry.value.get() == null) {
                    it.remove()
                }
            }
        }
    }
}
