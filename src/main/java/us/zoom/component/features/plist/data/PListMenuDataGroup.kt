/*
 * Holds menu items split across four groups, each defaulting to empty.
 */
package us.zoom.component.features.plist.data

data class PListMenuDataGroup(
    val group1: List<PListMenuItemData> = emptyList(),
    val group2: List<PListMenuItemData> = emptyList(),
    val group3: List<PListMenuItemData> = emptyList(),
    val group4: List<PListMenuItemData> = emptyList(),
) {
    /**
     * True only when all four groups hold no items.
     */
    fun isEmpty(): Boolean =
        group1.isEmpty() && group2.isEmpty() && group3.isEmpty() && group4.isEmpty()
}
