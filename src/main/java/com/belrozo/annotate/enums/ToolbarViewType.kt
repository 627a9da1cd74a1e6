package com.belrozo.annotate.enums

/**
 * ToolbarBean uses the ordinal as its item type, so reordering changes the type ids.
 */
enum class ToolbarViewType {
    SHAPE_ICON,//图标
    DIVIDER,//分割线
    IMAGEVIEW//其他ImageView
}
