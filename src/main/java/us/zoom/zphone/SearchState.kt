/*
 * Tracks the current search query and the JIDs already searched for it; setting a different query
 * clears the JID list, while setting the same one keeps it.
 */
package us.zoom.zphone

import us.zoom.libtools.utils.CollectionUtils
import us.zoom.libtools.utils.StringUtils

class SearchState {

    private val searchedJids: MutableList<String> = ArrayList()
    var query: String? = null
        set(query) {
            if (!StringUtils.isSameString(query, field)) {
                searchedJids.clear()
            }
            field = query
        }

    fun getSearchedJids(): List<String> {
        return searchedJids
    }

    fun setSearchedJids(jids: List<String>?) {
        searchedJids.clear()
        if (!CollectionUtils.isEmpty(jids)) {
            searchedJids.addAll(jids!!)
        }
    }
}
