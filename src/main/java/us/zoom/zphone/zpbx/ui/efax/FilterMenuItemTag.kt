/*
 * Pairs a filter menu type with an optional payload for a menu item's tag.
 */
package us.zoom.zphone.zpbx.ui.efax

data class FilterMenuItemTag(
    val type: FilterMenuItemType,
    val data: Any?,
)
