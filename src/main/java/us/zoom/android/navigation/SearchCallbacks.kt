/*
 * Hooks deciding whether the search bar shows, and receiving its begin, done, cancel and text
 * events.
 */
package us.zoom.android.navigation

interface SearchCallbacks {

    fun shouldShowSearchBar(): Boolean
    fun onSearchBegin()
    fun onSearchDone(searchText: CharSequence)
    fun onSearchCancel()

    fun onSearchTextChanged(searchText: CharSequence)
}
