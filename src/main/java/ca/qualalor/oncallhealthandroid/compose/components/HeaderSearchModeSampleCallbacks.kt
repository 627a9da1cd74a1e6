package ca.qualalor.oncallhealthandroid.compose.components

import androidx.compose.runtime.MutableState

/**
 * Bodies of the search-mode header sample's callbacks: they write the new filter text and the
 * new search-mode flag into the captured states.
 */
internal object HeaderSearchModeSampleCallbacks {
    fun setFilterText(filterText: MutableState<String>, it: String) {
        filterText.value = it
    }

    fun setShowFilter(showFilter: MutableState<Boolean>, showing: Boolean) {
        showFilter.value = showing
    }
}
