/*
 * Holds one toolbar item's name, layout kind, icon and accessibility resources, plus a mutable
 * label and selection flag.
 */
package us.zoom.feature.annotate.toolbar.factory

import us.zoom.feature.annotate.toolbar.enums.ToolbarViewName
import us.zoom.feature.annotate.toolbar.enums.ToolbarViewType
import us.zoom.uicommon.widget.recyclerview.MultiItemEntity

/**
 * 工具条控件Item数据
 */
data class ToolbarBean(
    val name: ToolbarViewName,
    val type: ToolbarViewType,
    var iconRes: Int,
    var axRes: Int,
    var axStr: String? = null,
    var isSelected: Boolean = false,
) : MultiItemEntity {

    /**
     * The ordinal gives SHAPE_ICON 0, DIVIDER 1 and IMAGEVIEW 2, so reordering ToolbarViewType
     * changes these values.
     */
    override fun getItemType(): Int = type.ordinal

}
