/*
 * Builds the fixed list of toolbar item beans, pairing each ToolbarViewName with a layout kind, an
 * icon resource and an accessibility string resource. Every call creates fresh beans, so changes
 * to one list's mutable fields do not leak into another. The list follows the declaration order of
 * ToolbarViewName: eleven icon buttons, then a divider, then the close button.
 */
package us.zoom.feature.annotate.toolbar.factory

import us.zoom.feature.annotate.toolbar.enums.ToolbarViewName
import us.zoom.feature.annotate.toolbar.enums.ToolbarViewType
import us.zoom.videomeetings.R

/**
 * 创建工具条控件Item
 */
object ToolbarItemFactory {

    /**
     * 创建工具条子类
     */
    fun createItems(): ArrayList<ToolbarBean> {
        // Thirteen entries in total: eleven use SHAPE_ICON, the divider uses -1 for both iconRes
        // and axRes because it has no icon or spoken label, and only closeBtn uses IMAGEVIEW with
        // a selector drawable. The pickColorBtn entry holds a color resource in iconRes rather
        // than a drawable, so code that reads iconRes must handle both kinds. Every bean starts
        // with axStr null and isSelected false.
        return arrayListOf(
            ToolbarBean(
                name = ToolbarViewName.selectBtn,
                type = ToolbarViewType.SHAPE_ICON,
                iconRes = R.drawable.zm_ic_anno_toolbar_action_default,
                axRes = R.string.zm_whiteboard_accessibility_select_289013,
            ),
            ToolbarBean(
                name = ToolbarViewName.textBtn,
                type = ToolbarViewType.SHAPE_ICON,
                iconRes = R.drawable.zm_ic_anno_toolbar_text_default,
                axRes = R.string.zm_whiteboard_accessibility_text_289013,
            ),
            ToolbarBean(
                name = ToolbarViewName.penBtn,
                type = ToolbarViewType.SHAPE_ICON,
                iconRes = R.drawable.zm_ic_anno_toolbar_pen,
                axRes = R.string.zm_whiteboard_accessibility_draw_289013,
            ),
            ToolbarBean(
                name = ToolbarViewName.stampBtn,
                type = ToolbarViewType.SHAPE_ICON,
                iconRes = R.drawable.zm_ic_anno_toolbar_checkmark,
                axRes = R.string.zm_anno_accessibility_stamp_toolbar_484713,
            ),
            ToolbarBean(
                name = ToolbarViewName.spotLightBtn,
                type = ToolbarViewType.SHAPE_ICON,
                iconRes = R.drawable.zm_ic_anno_toolbar_spotlight,
                axRes = R.string.zm_btn_spotlight,
            ),
            ToolbarBean(
                name = ToolbarViewName.eraserBtn,
                type = ToolbarViewType.SHAPE_ICON,
                iconRes = R.drawable.zm_ic_anno_toolbar_eraser,
                axRes = R.string.zm_whiteboard_accessibility_erase_289013,
            ),
            ToolbarBean(
                name = ToolbarViewName.pickColorBtn,
                type = ToolbarViewType.SHAPE_ICON,
                iconRes = R.color.zm_annotate_bar_color,
                axRes = R.string.zm_btn_color,
            ),
            ToolbarBean(
                name = ToolbarViewName.undoBtn,
                type = ToolbarViewType.SHAPE_ICON,
                iconRes = R.drawable.zm_ic_anno_toolbar_undo,
                axRes = R.string.zm_whiteboard_accessibility_undo_289013,
            ),
            ToolbarBean(
                name = ToolbarViewName.redoBtn,
                type = ToolbarViewType.SHAPE_ICON,
                iconRes = R.drawable.zm_ic_anno_toolbar_redo,
                axRes = R.string.zm_whiteboard_accessibility_redo_289013,
            ),
            ToolbarBean(
                name = ToolbarViewName.deleBtn,
                type = ToolbarViewType.SHAPE_ICON,
                iconRes = R.drawable.zm_ic_anno_toolbar_delete,
                axRes = R.string.zm_btn_delete,
            ),
            ToolbarBean(
                name = ToolbarViewName.saveBtn,
                type = ToolbarViewType.SHAPE_ICON,
                iconRes = R.drawable.zm_ic_anno_toolbar_save,
                axRes = R.string.zm_wb_share_save_289013,
            ),
            ToolbarBean(
                name = ToolbarViewName.divider,
                type = ToolbarViewType.DIVIDER,
                iconRes = -1,
                axRes = -1,
            ),
            ToolbarBean(
                name = ToolbarViewName.closeBtn,
                type = ToolbarViewType.IMAGEVIEW,
                iconRes = R.drawable.zm_anno_toolbar_close_selector,
                axRes = R.string.zm_certificate_btn_close_253547,
            ),
        )
    }
}
