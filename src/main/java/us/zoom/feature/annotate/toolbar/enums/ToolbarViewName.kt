/*
 * Identifies each toolbar child control; ToolbarItemFactory creates exactly one item per constant,
 * in this same order.
 */
package us.zoom.feature.annotate.toolbar.enums

/**
 * 工具条子控件名称
 */
enum class ToolbarViewName {
    selectBtn,
    textBtn,
    penBtn,
    stampBtn,
    spotLightBtn,
    eraserBtn,
    pickColorBtn,
    undoBtn,
    redoBtn,
    deleBtn,
    saveBtn,
    divider,
    closeBtn
}
