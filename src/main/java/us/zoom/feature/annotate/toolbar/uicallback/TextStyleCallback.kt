/*
 * Declares text style and tool selection operations; ToolbarUiCallback2 extends it, so its
 * implementers must provide these too.
 */
package us.zoom.feature.annotate.toolbar.uicallback

/**
 * 文字样式与工具选择相关的回调。
 */
interface TextStyleCallback {
    fun isToolSelected(type: Int): Boolean
    fun selectToolType(type: Int)
    fun setColor2(color: Int)
    fun setBold(isBold: Boolean)
    fun setItalic(isItalic: Boolean)
    fun setFontSize(size: Int)
    fun getColor2(): Int
}
