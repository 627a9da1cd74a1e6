/*
 * Computes new display priorities when one navigation entry is moved to a target position. Tabs or
 * items are first converted to ZmNavigationItemSortData. The others are then ranked by descending
 * priority and renumbered from the list size down to 1. The candidate's priority is then chosen to
 * fall just below the entries ahead of the target index.
 */
package us.zoom.android.navigation

import kotlin.comparisons.compareValues

object NavigationItemSorter {

    /**
     * Builds the sort record from the tab's owner and top bar, so tabs and items yield comparable
     * data.
     */
    fun ZmNavigationTab.toItem() : ZmNavigationItemSortData {
        return ZmNavigationItemSortData(
            this@toItem.getOwner().uniqueId,
            this@toItem.getName(),
            this@toItem.getOwner().display.getIcon(),
            this@toItem.topBar.hasSecondaryFlag(),
            this@toItem.topBar.normalizeFlags().toInt(),
            this@toItem.getOwner().isActive
        )
    }

    fun ZmNavigationItem.toItem(): ZmNavigationItemSortData {
        return ZmNavigationItemSortData(
            this@toItem.uniqueId,
            this@toItem.name,
            this@toItem.display.getIcon(),
            this@toItem.topBar.hasSecondaryFlag(),
            this@toItem.topBar.normalizeFlags().toInt(),
            this@toItem.isActive
        )
    }

    /**
     * Mutates the priority of the passed objects, because toMutableList copies references, not the
     * records themselves.
     */
    private fun reorderItems(
        items: List<ZmNavigationItemSortData>,
        candidate: ZmNavigationItemSortData,
        index: Int
    ): List<ZmNavigationItemSortData> {
        // Check for valid target index
        if (index < 0) {
            ZmNavigationLogger.logError(
                "reorder failed, error target index: $index",
                throwable = IllegalArgumentException("reorder failed, error target index: $index")
            )
            // A negative index leaves the list and its priorities untouched.
            return items
        }

        // remove drops an entry equal to the candidate, if present, so the candidate is never
        // counted twice.
        val toSort = items.toMutableList().apply {
            remove(candidate)
            // clamp the target index to the list size
            val targetIndex = index.coerceAtMost(size)

            if (size > 1) {
                sortWith(DescendingPriorityComparator())
            }

            // Renumbers densely: three entries become 3, 2, 1 whatever their old priorities were.
            forEachIndexed { _index, item ->
                item.priority = size - _index
            }

            candidate.priority = size + 1
            // Example with priorities 3, 2, 1 and target 2: the candidate takes 3 then 2, while
            // the first two entries rise to 4 and 3. The candidate ends at 2, third in descending
            // order. Target 0 keeps it at size + 1, the top.
            forEachIndexed { _index, item ->
                if (_index < targetIndex) {
                    candidate.priority = item.priority
                    item.priority = item.priority + 1
                }
            }
            // The candidate is appended last, so list order isn't display order; callers must sort
            // by priority.
            add(candidate)
        }

        return toSort
    }

    fun reorder(
        items: List<ZmNavigationTab>,
        candidate: ZmNavigationTab,
        newIndex: Int
    ): List<ZmNavigationItemSortData> {
        val _items = items.map { it.toItem() }
        val _candidate = candidate.toItem()

        return reorderItems(items = _items, candidate = _candidate, index = newIndex)
    }

    /**
     * Swaps the arguments to compareValues, so higher priorities sort first.
     */
    private class DescendingPriorityComparator : Comparator<ZmNavigationItemSortData> {
        override fun compare(o: ZmNavigationItemSortData, o1: ZmNavigationItemSortData): Int {
            return compareValues(o1.priority, o.priority)
        }
    }
}
