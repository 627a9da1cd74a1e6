/*
 * Holds the drafts screen's selected tab and the sort order for each of its two lists, drafts and
 * scheduled messages. Tab index 0 means drafts, and any other index means scheduled. Each sort
 * kind has one stream posted on every change and another posted only when postCurrentSortData runs
 * for the current tab. The base class's sort and filter option lists are empty.
 */
package us.zoom.zimmsg.teamchat.drafts.viewmodel

import us.zoom.libtools.lifecycle.LiveDataWrapper
import us.zoom.zimmsg.teamchat.drafts.model.DraftKeyProvider
import us.zoom.zimmsg.teamchat.drafts.model.IMDraftSortType
import us.zoom.zimmsg.teamchat.drafts.model.IMScheduleSortType
import us.zoom.zmsg.list.FilterOption
import us.zoom.zmsg.list.FilterSortViewModel
import us.zoom.zmsg.list.SortOption

class DraftSortViewModel : FilterSortViewModel<DraftKeyProvider>() {

    override fun getSortOptions(): List<SortOption<DraftKeyProvider>> {
        return emptyList()
    }

    override fun getFilterOptions(): List<FilterOption<DraftKeyProvider>> {
        return emptyList()
    }

    private var selectedTabIndex = 0
    private var draftSortType = IMDraftSortType.Resent
    private var scheduleSortType = IMScheduleSortType.FirstToSend

    val tabIndexData = LiveDataWrapper<Int>()
    val draftSortData = LiveDataWrapper<IMDraftSortType>()
    val draftSortTypeData = LiveDataWrapper<IMDraftSortType>()
    val scheduleSortData = LiveDataWrapper<IMScheduleSortType>()
    val scheduleSortTypeData = LiveDataWrapper<IMScheduleSortType>()
    fun setSelectedTab(tabIndex: Int) {
        // Repeated indexes are dropped. Because the index starts at 0, calling setSelectedTab(0)
        // first posts nothing.
        if (tabIndex == selectedTabIndex) {
            return
        }
        selectedTabIndex = tabIndex
        tabIndexData.postValue(tabIndex)
    }

    fun postCurrentSortData() {
        if (selectedTabIndex == 0) {
            draftSortData.postValue(draftSortType)
        } else {
            scheduleSortData.postValue(scheduleSortType)
        }
    }

    fun setDraftSortType(type: IMDraftSortType) {
        draftSortType = type
        draftSortTypeData.postValue(type)
    }

    fun setScheduleSortType(type: IMScheduleSortType) {
        scheduleSortType = type
        scheduleSortTypeData.postValue(type)
    }

    override fun onClear() {}
}
