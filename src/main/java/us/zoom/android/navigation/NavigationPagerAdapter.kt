/*
 * FragmentStateAdapter for the navigation ViewPager2. Pages live in a TreeSet ordered by
 * PriorityComparator, so a page's adapter position is its rank in that order, and its stable item
 * id is its creationTimeNanos. addPage and removePage keep the view model's allPages and the event
 * controller's page cache in step with the set. insertPage and removePageItem also notify the
 * adapter and widen offscreenPageLimit to the page count. The set methods that skip those steps
 * leave the adapter unnotified.
 */
package us.zoom.android.navigation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import java.util.TreeSet

internal class NavigationPagerAdapter(
    private val navigationContext: ZmNavigationContext,
    private val viewPager: ViewPager2
) : FragmentStateAdapter(navigationContext.activity) {

    private val viewModel = navigationContext.internalViewModel
    /**
     * A page that compares equal to one already present is treated as a duplicate, so add returns
     * false.
     */
    private val pages = TreeSet<ZmNavigationPage>(PriorityComparator())

    fun getNavigationContext(): ZmNavigationContext {
        return navigationContext
    }

    fun getPages(): TreeSet<ZmNavigationPage> {
        return pages
    }

    /**
     * Adds only to the set: no view model entry, no caching and no adapter notification.
     */
    fun registerPage(itemPage: ZmNavigationPage): Boolean {
        return pages.add(itemPage)
    }

    /**
     * The adapter compares these ids with getItemId when deciding which fragments to keep, so both
     * must use creationTimeNanos.
     */
    override fun containsItem(itemId: Long): Boolean {
        return pages.map { it.creationTimeNanos }.contains(itemId)
    }

    override fun createFragment(position: Int): Fragment {
        val itemPage = pages.itemAt(position)
        NavigationLogger.i("page adapter create fragment: $itemPage at position:$position")
        val fragment = ZmNavigationParentFragment()
        // The page keeps a reference to its fragment until removePageItem clears it.
        itemPage.setFragment(fragment)
        // The parent fragment receives its page's title and unique id as arguments.
        fragment.arguments = bundleOf(
            "child.name" to itemPage.owner
                .title,
            "unique.id" to itemPage.owner.uniqueId
        )
        return fragment
    }

    fun removePage(itemPage: ZmNavigationPage): Boolean {
        val result = pages.remove(itemPage)
        viewModel.allPages.remove(itemPage.pageData)
        navigationContext.eventController.uncachePage(itemPage)
        return result
    }

    fun removePageItem(itemPage: ZmNavigationPage) {
        // Read before removal, since afterwards indexOf no longer finds the page.
        val fragmentIndex = pages.indexOf(itemPage)
        if (removePage(itemPage)) {
            NavigationLogger.i("removePageItem: $itemPage at position:$fragmentIndex ")
            // ViewPager2 rejects a limit of 0, so the limit is only updated while pages remain.
            if (pages.size > 0) {
                viewPager.offscreenPageLimit = pages.size
            }
            itemPage.setFragment(null)
            notifyItemRemoved(fragmentIndex)
        }
    }

    /**
     * Removes from the set only, leaving the view model, cache and adapter untouched.
     */
    fun removePageFromSet(itemPage: ZmNavigationPage): Boolean {
        return pages.remove(itemPage)
    }

    override fun getItemCount(): Int {
        return pages.size
    }

    override fun getItemId(position: Int): Long {
        return pages.itemAt(position).creationTimeNanos
    }

    fun addPage(itemPage: ZmNavigationPage): Boolean {
        // If page is flagged for new activity, abort adding to viewpager.
        if (itemPage.isOpenPageByNewActivity) {
            return false
        }

        // A duplicate under the comparator stops here, so no view model or cache updates happen.
        if (pages.add(itemPage)) {
            viewModel.allPages.add(itemPage.pageData)
            // LRU pages are cached only when the more sheet already contains their tab.
            if (itemPage.cacheStrategy == PageCacheStrategy.LRU_CACHE) {
                val tab = itemPage.toZmNavigationTab()
                if (navigationContext.moreSheetController
                        .containsTab(tab)
                ) {
                    navigationContext.eventController.cachePage(itemPage)
                }
            }
            return true
        }
        return false
    }

    fun insertPage(itemPage: ZmNavigationPage): Boolean {
        val resultAdd = addPage(itemPage)
        if (resultAdd) {
            val fragmentIndex = pages.indexOf(itemPage)
            NavigationLogger.i("addPageItem: $itemPage is add to position:$fragmentIndex ")
            // Keeps every page offscreen-retained rather than recreated on scroll.
            viewPager.offscreenPageLimit = pages.size
            notifyItemInserted(fragmentIndex)
        }
        return resultAdd
    }

    /**
     * Returns null for an empty set instead of looking up the current position.
     */
    fun getCurrentPage(): ZmNavigationPage? {
        val result = if (pages.isNotEmpty()) {
            pages.itemAt(viewPager.currentItem)
        } else {
            return null
        }
        return result
    }

    fun getPageAt(position: Int): ZmNavigationPage {
        return pages.itemAt(position)
    }

    fun selectPage(navigationPage: ZmNavigationPage, immediately: Boolean = false) {
        // A missing page is inserted first; if insertion is refused, for example for a
        // new-activity page, selection is abandoned.
        var targetIndex = pages.indexOf(navigationPage)
        if (targetIndex < 0) {
            // page not exists, insert it.
            insertPage(navigationPage)
            targetIndex = pages.indexOf(navigationPage)
            if (targetIndex < 0) {
                return
            }
        }
        if (immediately) {
            viewPager.setCurrentItem(targetIndex, false)
        } else {
            // Posted selection recomputes the index when it runs, since the set may change
            // meanwhile.
            navigationContext.postOnMainThread(navigationContext.activity) {
                viewPager.setCurrentItem(pages.indexOf(navigationPage), false)
            }
        }
    }

    fun findPageByUniqueId(uniqueId: String?): ZmNavigationPage? {
        // Linear scan; returns the first page whose owner's uniqueId matches, or null.
        return pages.find { it.owner.uniqueId == uniqueId }
    }
}
