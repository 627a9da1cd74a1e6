/*
 * Builds the annotation toolbar's entry list in a fixed order: eleven icon entries, one divider,
 * then the close entry. Every call creates and returns a new mutable list with all selection flags
 * false. Callers can filter or mark entries without affecting later calls. Each entry's type later
 * becomes its list item type through ToolbarBean.
 */
package com.belrozo.annotate.factory

import com.belrozo.annotate.enums.ToolbarViewName
import com.belrozo.annotate.enums.ToolbarViewType

import us.zoom.videomeetings.R

/**
 * Holds no state, so calls are independent and repeatable.
 */
internal object AnnoToolbarDataFactory {

    //完整数据
    fun obtainFullData(): ArrayList<ToolbarBean> {
        // Position in this list follows insertion order only; nothing here sorts or deduplicates
        // entries.
        val dataList = arrayListOf<ToolbarBean>()
        dataList.add(
            ToolbarBean(
                ToolbarViewName.selectBtn, ToolbarViewType.SHAPE_ICON,
                R.drawable.zm_ic_anno_toolbar_action_default, R.string.zm_whiteboard_accessibility_select_289013
            )
        )
        dataList.add(
            ToolbarBean(
                ToolbarViewName.textBtn, ToolbarViewType.SHAPE_ICON,
                R.drawable.zm_ic_anno_toolbar_text_default, R.string.zm_whiteboard_accessibility_text_289013
            )
        )
        dataList.add(
            ToolbarBean(
                ToolbarViewName.penBtn, ToolbarViewType.SHAPE_ICON,
                R.drawable.zm_ic_anno_toolbar_pen, R.string.zm_whiteboard_accessibility_draw_289013
            )
        )
        dataList.add(
            ToolbarBean(
                ToolbarViewName.stampBtn, ToolbarViewType.SHAPE_ICON,
                R.drawable.zm_ic_anno_toolbar_checkmark, R.string.zm_anno_accessibility_stamp_toolbar_484713
            )
        )
        dataList.add(
            ToolbarBean(
                ToolbarViewName.spotLightBtn, ToolbarViewType.SHAPE_ICON,
                R.drawable.zm_ic_anno_toolbar_spotlight, R.string.zm_btn_spotlight
            )
        )
        dataList.add(
            ToolbarBean(
                ToolbarViewName.eraserBtn, ToolbarViewType.SHAPE_ICON,
                R.drawable.zm_ic_anno_toolbar_eraser, R.string.zm_whiteboard_accessibility_erase_289013
            )
        )
        // Here iconRes holds a color resource id rather than a drawable, so code reading iconRes
        // cannot treat every value as a drawable.
        dataList.add(
            ToolbarBean(
                ToolbarViewName.pickColorBtn, ToolbarViewType.SHAPE_ICON,
                R.color.zm_annotate_bar_color, R.string.zm_btn_color
            )
        )
        dataList.add(
            ToolbarBean(
                ToolbarViewName.undoBtn, ToolbarViewType.SHAPE_ICON,
                R.drawable.zm_ic_anno_toolbar_undo, R.string.zm_whiteboard_accessibility_undo_289013
            )
        )
        dataList.add(
            ToolbarBean(
                ToolbarViewName.redoBtn, ToolbarViewType.SHAPE_ICON,
                R.drawable.zm_ic_anno_toolbar_redo, R.string.zm_whiteboard_accessibility_redo_289013
            )
        )
        dataList.add(
            ToolbarBean(
                ToolbarViewName.deleBtn, ToolbarViewType.SHAPE_ICON,
                R.drawable.zm_ic_anno_toolbar_delete, R.string.zm_btn_delete
            )
        )
        dataList.add(
            ToolbarBean(
                ToolbarViewName.saveBtn, ToolbarViewType.SHAPE_ICON,
                R.drawable.zm_ic_anno_toolbar_save, R.string.zm_wb_share_save_289013
            )
        )
        // Both resource fields are -1 because the divider has no icon and no accessibility text.
        // Its DIVIDER type, not these values, is what sets it apart.
        dataList.add(ToolbarBean(ToolbarViewName.divider, ToolbarViewType.DIVIDER, -1, -1))
        // IMAGEVIEW gives the close entry a different item type from the icon entries above. Its
        // icon is a selector drawable.
        dataList.add(
            ToolbarBean(
                ToolbarViewName.closeBtn, ToolbarViewType.IMAGEVIEW,
                R.drawable.zm_anno_toolbar_close_selector, R.string.zm_certificate_btn_close_253547
            )
        )
        // Holds 13 entries. Callers may reorder or remove them without touching this factory.
        return dataList
    }
}
