/*
 * Contract for a search bar: its shown and active state, its configuration and text, and the
 * begin, cancel, done and text-change events.
 */
package us.zoom.unite.navigation

/**
 * Interface for search controller operations
 */
interface SearchController {
    val isSearchActive: Boolean
    fun setUniqueId(uniqueId: String)
    fun updateSearchConfig(show: Boolean, sourceType: String, isLocalSearch: Boolean)
    fun clearSearch()
    fun setSearchText(text: String)
    fun onSearchBegin()
    fun onSearchCancel()
    fun onSearchDone(searchText: CharSequence)
    fun onSearchTextChanged(searchText: CharSequence)
    val isSearchShown: Boolean
}
