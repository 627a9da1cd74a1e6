/*
 * Returns true only for pickColorBtn; FunctionBtnPredicate returns the opposite for each name.
 */
package us.zoom.feature.annotate.toolbar.toolbar

import us.zoom.feature.annotate.toolbar.enums.ToolbarViewName

/**
 * 判断当前的 [ToolbarViewName] 是否为颜色选择的按钮。
 */
private object PickColorBtnPredicate : (ToolbarViewName) -> Boolean {
    override fun invoke(p1: ToolbarViewName) = p1 == ToolbarViewName.pickColorBtn
}
