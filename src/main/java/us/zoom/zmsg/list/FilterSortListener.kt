/*
 * Receives filter and sort changes for items of type V, and inherits scroll-to-top handling from
 * ScrollToTopHandler.
 */
package us.zoom.zmsg.list

import us.zoom.zmsg.dataflow.ScrollToTopHandler

interface FilterSortListener<V> : ScrollToTopHandler {

    fun onFilterChanged(filter: FilterOption<V>)

    fun onSortChanged(sort: SortOption<V>)

}
