/*
 * One toolbar entry. Its list item type is the ordinal of its ToolbarViewType.
 */
package com.belrozo.annotate.factory

import com.belrozo.annotate.enums.ToolbarViewName
import com.belrozo.annotate.enums.ToolbarViewType

import us.zoom.uicommon.widget.recyclerview.MultiItemEntity

/**
 * 批注工具栏数据定义
 */
data class ToolbarBean(
    val name: ToolbarViewName,//名字
    val type: ToolbarViewType,//类型
    var iconRes: Int,//图标
    var axRes: Int,//无障碍描述
    var axStr: String? = null,
    var isSelected: Boolean = false,//是否选择
) : MultiItemEntity {
    /**
     * The ordinals are SHAPE_ICON 0, DIVIDER 1 and IMAGEVIEW 2. Reordering that enum changes these
     * values.
     */
    override fun getItemType(): Int {
        return type.ordinal
    }
}
