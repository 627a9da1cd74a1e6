/*
 * Holds the selected filter and sort for a list and turns the available options into popup menu
 * groups. Subclasses supply the options through getFilterOptions and getSortOptions.
 * buildMenuGroups maps each option to a checkable MenuItem2 whose index holds the option type and
 * whose tag holds an action code. On a click, onItemClick reads that tag back to toggle a filter,
 * pick a sort or clear the filter. Each change is posted to LiveData for observers.
 */
package us.zoom.zmsg.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import us.zoom.core.helper.ResourceHelper
import androidx.lifecycle.MutableLiveData
import us.zoom.prism.common.IconItem
import us.zoom.prism.menu.MenuHeader
import us.zoom.prism.menu.MenuItem2
import us.zoom.prism.menu.MenuRow
import us.zoom.videomeetings.R

abstract class FilterSortViewModel<T> : ViewModel() {

    /**
     * Action codes stored in each menu item's tag and matched again in onItemClick.
     */
    companion object {
        const val ACTION_TOGGLE_FILTER = 1
        const val ACTION_SORT = 2
        const val ACTION_CLEAR = 3
    }

    /**
     * While false, the sort group gets no items and buildGroup leaves it out of the menu.
     */
    open val isSortEnabled = false

    protected val selectedFilter = MutableLiveData<FilterOption<T>?>(null)
    /**
     * Calls getFilterOptions on every read, so each access may yield a fresh list.
     */
    val filterItems: List<FilterOption<T>>
        get() = getFilterOptions()
    val selectedFilterLiveData: LiveData<FilterOption<T>?> = selectedFilter

    protected val selectedSort = MutableLiveData<SortOption<T>?>(null)
    val sortItems: List<SortOption<T>>
        get() = getSortOptions()
    val selectedSortLiveData: LiveData<SortOption<T>?> = selectedSort

    /**
     * Returns false when no filter is selected, because a null type never equals an Int.
     */
    fun isFilterSelected(type: Int): Boolean = selectedFilterLiveData.value?.type == type

    fun isSortSelected(type: Int): Boolean = selectedSortLiveData.value?.getType() == type

    fun hasSelectedFilter(): Boolean = selectedFilterLiveData.value != null

    abstract fun getFilterOptions(): List<FilterOption<T>>

    abstract fun getSortOptions(): List<SortOption<T>>

    fun buildMenuGroups(): List<List<MenuRow>> {
        val filterGroup =
            buildGroup(
                R.string.zm_im_filter_bar_group_filter_902560,
                filterItems.map {
                    with(it) {
                        MenuItem2(ResourceHelper.getString(titleRes) ?: "").apply {
                            // The index carries the filter type, so selectFilter can find the
                            // option again after a click.
                            index = type
                            tag = ACTION_TOGGLE_FILTER
                            leadingIcon = IconItem(R.drawable.ic_menu_trailing_check)
                            config.checkable = true
                            // The checked state is read once, when the menu is built, so later
                            // selection changes only show after a rebuild.
                            config.checked = isFilterSelected(index)
                            config.trailingIconVisible = true
                        }
                    }
                }
            )

        val sortGroup =
            buildGroup(
                R.string.zm_im_filter_bar_group_sort_902560,
                if (isSortEnabled) sortItems.map {
                    with(it) {
                        MenuItem2(ResourceHelper.getString(getSortTitleRes()) ?: "").apply {
                            index = getType()
                            tag = ACTION_SORT
                            leadingIcon = IconItem(R.drawable.ic_menu_trailing_check)
                            config.checkable = true
                            config.checked = isSortSelected(index)
                            config.trailingIconVisible = true
                        }
                    }
                } else emptyList()
            )

        // Null groups are dropped. The result therefore holds zero, one or two groups, for example
        // only the filter group when sorting is off.
        return listOfNotNull(filterGroup, sortGroup)
    }

    abstract fun onClear()

    /**
     * Returns null for an empty item list, so the group and its header are omitted together;
     * otherwise it returns the header followed by the items.
     */
    private fun buildGroup(title: Int, items: List<MenuItem2>): List<MenuRow>? {
        return if (items.isEmpty()) {
            null
        } else
            listOf(MenuHeader(ResourceHelper.getString(title) ?: "") as MenuRow) + items
    }

    fun onItemClick(item: MenuItem2) {
        when (item.tag) {
            ACTION_TOGGLE_FILTER -> handleToggleFilter(item)
            ACTION_SORT -> handleSortItem(item)
            ACTION_CLEAR -> clearSelectedFilter()
        }
    }

    private fun handleToggleFilter(item: MenuItem2) {
        // A checked item is the active filter, so clicking it clears the filter. Otherwise the
        // item replaces the current filter, which keeps at most one filter active.
        if (item.config.checked) {
            clearSelectedFilter()
        } else {
            selectFilter(item.index)
        }
    }

    private fun handleSortItem(item: MenuItem2) {
        // Clicking the active sort again does nothing, so the menu can change a sort but never
        // unset it.
        if (item.config.checked) {
            return
        }
        onSortChecked(item.index)
    }

    /**
     * A type with no matching option posts null, which clears the sort. postValue applies the
     * value on the main thread later, so isSortSelected may still return the old answer right
     * after this call.
     */
    open fun onSortChecked(type: Int, saveSetting: Boolean = true) {
        selectedSort.postValue(sortItems.find { it.getType() == type })
    }

    open fun selectFilter(type: Int) {
        // A type with no matching option posts null, which has the same effect as clearing the
        // filter.
        selectedFilter.postValue(filterItems.find { it.type == type })
    }

    open fun clearSelectedFilter() {
        selectedFilter.postValue(null)
    }

}
