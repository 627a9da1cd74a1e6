/*
 * Describes a tab by id, title string resource and tag; equality compares all three.
 */
package us.zoom.zmsg.list

data class TabData2(
    val tabId: Int,
    val titleResId: Int,
    val tag: String,
)
