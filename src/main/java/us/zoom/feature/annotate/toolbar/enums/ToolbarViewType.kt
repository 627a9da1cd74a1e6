/*
 * Layout kinds for toolbar items; ToolbarBean returns the ordinal as its item type.
 */
package us.zoom.feature.annotate.toolbar.enums

/**
 * 工具条子控件形状
 */
enum class ToolbarViewType {
    SHAPE_ICON,
    DIVIDER,
    IMAGEVIEW,
}
