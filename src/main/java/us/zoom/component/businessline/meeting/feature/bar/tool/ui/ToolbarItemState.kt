package us.zoom.component.businessline.meeting.feature.bar.tool.ui

import us.zoom.component.businessline.meeting.feature.bar.tool.data.ZmToolbarItem

/**
 * Defaults give each instance its own empty list; moreItemValue may be null.
 */
data class ToolbarItemState(
    val startItemList: List<ZmToolbarItem> = mutableListOf(),
    val middleItemList: List<ZmToolbarItem> = mutableListOf(),
    val endItemList: List<ZmToolbarItem> = mutableListOf(),
    val moreItemValue: ZmToolbarItem? = null,
    val isPhoneUI: Boolean = false,
)
