package us.zoom.component.features.plist.data

/**
 * Whether the search bar is shown, and its current search text.
 */
data class PListPageSearchUIState(
    val showSearchBar: Boolean = false,
    val searchText: String = ""
)
