/*
 * Pairs a subpage's data with its owning tab and a tag. Equality and hashing use only tag, page
 * key and page name, so ownerTab and visible never affect them.
 */
package us.zoom.zimmsg.teamchat.pager

import us.zoom.zimmsg.teamchat.tab.model.TabItem2

/**
 * Holder class for pages.
 */
data class FragmentSubpage(
    val ownerTab: TabItem2,
    val pageData: SubpageData,
    val tag: String,
) {

    var visible: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (other is FragmentSubpage) {
            if (tag == other.tag && pageData.key == other.pageData.key && pageData.name == other.pageData.name) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        var result = tag.hashCode()
        // Example: tag, key and name hashes of 1, 2 and 3 give 1*31 + 2*31 + 3 = 96.
        result = result * 31 + pageData.key.hashCode() * 31
        result = result + pageData.name.hashCode()
        return result
    }


}
