/*
 * Decides whether the fake search bar shows and receives search requests by unique id.
 */
package us.zoom.android.navigation

interface SearchListener {
    fun shouldShowFakeSearchBar(): Boolean
    fun onSearch(uniqueId: String)
}
