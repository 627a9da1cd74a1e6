/*
 * Drives a fragment pager from the ordered list itemPages, where a page's position is its index
 * and its pageData.pageId serves as the stable item id. Adding or removing a page updates
 * itemPages, mirrors the change into the view model's subpages and adjusts lastPosition. It then
 * reports the change through defaultObservable, which tells externalObserver first and then
 * notifies this adapter. Fragments come from each page's pageData, and the page at the pager
 * controller's current item stays pinned. clearItemPages, which reset also calls, empties both
 * lists together and notifies a full data change directly.
 */
package us.zoom.zimmsg.teamchat.pager

import androidx.fragment.app.Fragment
import us.zoom.core.helper.Logger2
import us.zoom.zimmsg.teamchat.TeamChatBodyCompose
import us.zoom.zmsg.view.viewpager.FragmentPagerStateAdapter
import us.zoom.zmsg.view.viewpager.PageViewHolder

class IMChipFragmentAdapter(
    private val parentFragment: Fragment,
    private val teamChatCompose: TeamChatBodyCompose,
) : FragmentPagerStateAdapter(parentFragment) {

    companion object {

        private const val TAG = "ChipFragmentAdapter"
    }

    // A null value is ignored and keeps the current observer.
    var externalObserver: PageDataAdapterObserver? = null
        set(value) {
            if (value == null) return
            field = value
        }

    /**
     * Each callback forwards to externalObserver before notifying this adapter, so an outside
     * listener sees a change first. The insert callback notifies only positionStart, which matches
     * the itemCount of 1 that addItemPage passes.
     */
    private val defaultObservable: PageDataAdapterObserver by lazy {
        object : PageDataAdapterObserver() {

            override fun onChanged() {
                externalObserver?.onChanged()
                notifyDataSetChanged()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                externalObserver?.onItemRangeChanged(
                    positionStart,
                    itemCount
                )

                notifyItemRangeChanged(positionStart, itemCount)
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                externalObserver?.onItemRangeInserted(
                    positionStart,
                    itemCount
                )

                notifyItemInserted(positionStart)
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                externalObserver?.onItemRangeMoved(fromPosition, toPosition, itemCount)
                notifyItemMoved(fromPosition, toPosition)
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                externalObserver?.onItemRangeRemoved(positionStart, itemCount)
                notifyItemRangeRemoved(positionStart, itemCount)
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                externalObserver?.onItemRangeChanged(positionStart, itemCount, payload)
                notifyItemRangeChanged(positionStart, itemCount, payload)
            }
        }
    }

    /**
     * List order defines adapter positions, and pages are matched by equality when added or
     * removed.
     */
    val itemPages: MutableList<FragmentSubpage> = ArrayList()

    override fun getItemCount(): Int {
        return itemPages.size
    }

    override fun isValidItemId(itemId: Long): Boolean {
        // Builds a list of every page id and then scans it, so the cost grows with the page count.
        return itemPages.map { it.pageData.pageId }.contains(itemId)
    }

    override fun getItemId(position: Int): Long {
        // Out-of-range positions yield -1 instead of throwing; with three pages, position 3 gives
        // -1.
        if (position <= -1 || position >= itemCount) {
            return -1L
        }
        return itemPages[position].pageData.pageId
    }

    override fun itemIdToPosition(itemId: Long): Int {
        // Returns the index of the first page with a matching id, or -1 when none matches.
        itemPages.forEachIndexed { p, page ->
            if (itemId == page.pageData.pageId) {
                return p
            }
        }
        return -1
    }

    override fun getItemTag(position: Int): String {
        // There is no range check here, so an out-of-range position throws from the list.
        return itemPages[position].pageData.name
    }

    // A known page decides by its visibility; unknown ids fall back to the base adapter.
    override fun canUnbindItem(itemId: Long, itemHolder: PageViewHolder?): Boolean {
        // firstOrNull is inline, so a return inside the lambda leaves canUnbindItem at once when
        // an id matches, and the holder is made recyclable only if that page is visible. The base
        // adapter is asked only when no page matches.
        return itemPages.firstOrNull {
            if (it.pageData.pageId == itemId) {
                itemHolder?.setIsRecyclable(it.visible)
                return it.visible
            }
            return@firstOrNull false
        } != null || super.canUnbindItem(itemId, itemHolder)
    }

    override fun createFragment(position: Int): Fragment {
        return itemPages[position].pageData.createFragment()
    }

    override fun isPositionPinned(position: Int): Boolean {
        // Pins the page that the pager controller currently shows.
        return position == teamChatCompose.pagerController.currentItem
    }

    /**
     * Only logs; selection changes no adapter state.
     */
    fun onPageSelected2(position: Int) {
        Logger2.debug(
            TAG,
            "[selectPage] position[$position] selected in adapter."
        )
    }

    fun onPageUnselected(position: Int) {
        Logger2.debug(
            TAG,
            "[selectPage] position[$position] unselected in adapter."
        )
    }

    private fun insertPage(itemPage: FragmentSubpage, index: Int): Boolean {
        // Pages are compared by equals, so a duplicate is rejected without touching the view model
        // or sending a notification.
        if (itemPages.contains(itemPage)) {
            Logger2.info(
                TAG, "[addItemPage] itemPage[${itemPage.tag} has been added."
            )
            return false
        }
        // index must lie in 0..size or add throws; the view model's subpages get the page at its
        // end, not at index.
        itemPages.add(index, itemPage)
        teamChatCompose.pagerViewModel.subpages.add(itemPage.pageData)

        // A page inserted at or before lastPosition moves it forward one step so it still refers
        // to the same page; with lastPosition 2, inserting at 1 makes it 3.
        if (index != -1 && index <= lastPosition) {
            ++lastPosition
        }
        return true
    }

    private fun removePageAt(index: Int): Boolean {
        if (index < 0 || index >= itemPages.size) return false
        val itemPage = itemPages.removeAt(index)
        teamChatCompose.pagerViewModel.subpages.remove(itemPage.pageData)
        // Removing the page at lastPosition clears it to -1. Removing an earlier page shifts it
        // back one, so lastPosition 3 becomes 2 after index 1 is removed.
        if (lastPosition == index) {
            lastPosition = -1
        } else if (index < lastPosition) {
            --lastPosition
        }
        return true
    }

    fun reset() {
        // Clears the pages and the view model first, then empties the base adapter's fragments and
        // calls removeUnusedFragments.
        clearItemPages()
        fragments.clear()
        removeUnusedFragments()
    }

    fun clearItemPages() {
        itemPages.clear()
        teamChatCompose.pagerViewModel.subpages.clear()
        // Notifies the adapter directly, so externalObserver is not told about the clear.
        notifyDataSetChanged()
    }

    fun addItemPage(itemPage: FragmentSubpage, index: Int): Boolean {
        if (!insertPage(itemPage, index)) return false

        Logger2.info(
            TAG,
            "[addItemPage] itemPage[${itemPage.tag}] index = $index"
        )

        // Going through defaultObservable lets externalObserver see the insertion before the
        // adapter does.
        defaultObservable.onItemRangeInserted(
            index,
            1
        )
        return true
    }

    fun removeItemPage(itemPage: FragmentSubpage): Boolean {
        // The index is read before removal because indexOf would return -1 afterwards. An absent
        // page returns false without logging or notifying.
        val index = itemPages.indexOf(itemPage)
        if (!removePage(itemPage)) return false

        Logger2.info(
            TAG,
            "[removeItemPage] itemPage[${itemPage.tag}] index = $index"
        )
        defaultObservable.onItemRangeRemoved(
            index,
            1
        )
        return true
    }

    fun removeItemPageAt(index: Int): Boolean {
        if (!removePageAt(index)) return false

        Logger2.info(
            TAG,
            "[removeItemPage] index = $index"
        )
        defaultObservable.onItemRangeRemoved(
            index,
            1
        )
        return true
    }

    private fun removePage(itemPage: FragmentSubpage): Boolean {
        if (itemPages.contains(itemPage)) {
            // Uses the same lastPosition bookkeeping as removePageAt, but finds the index by
            // equality.
            val index = itemPages.indexOf(itemPage)
            itemPages.removeAt(index)
            teamChatCompose.pagerViewModel.subpages.remove(itemPage.pageData)
            if (lastPosition == index) {
                lastPosition = -1
            } else if (index < lastPosition) {
                --lastPosition
            }
            return true
        }
        return false
    }
}
