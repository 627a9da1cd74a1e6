package us.zoom.component.businessline.meeting.feature.bar.tool.ui

import us.zoom.component.businessline.meeting.feature.bar.tool.data.ZmToolbarItem

/**
 * Defaults give each instance its own empty list; moreItem may be null.
 */
internal data class ToolbarItemState(
    val startItems: List<ZmToolbarItem> = mutableListOf(),
    val middleItems: List<ZmToolbarItem> = mutableListOf(),
    val endItems: List<ZmToolbarItem> = mutableListOf(),
    val moreItem: ZmToolbarItem? = null,
    val fullWidth: Boolean = false,
)
