/*
 * Supplies item groups for a user, per-label display flags, and label-grouped user lists.
 */
package us.zoom.component.features.plist.api

interface PListDataSource {

    fun getItemGroups(user: PListUser): List<List<PListItem>>

    fun isLabelShown(label: String): Boolean
    fun isLabelCollapsed(label: String): Boolean
    fun isLabelPinned(label: String): Boolean

    /**
     * Each pair holds a group label and its users, filtered by the given text.
     */
    fun getDisplayData(filter: String = ""): List<Pair<String, List<PListUser>>>
}
