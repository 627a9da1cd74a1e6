/*
 * Returns true for every ToolbarViewName except pickColorBtn, the exact opposite of
 * PickColorBtnPredicate.
 */
package us.zoom.feature.annotate.toolbar.toolbar

import us.zoom.feature.annotate.toolbar.enums.ToolbarViewName

/**
 * 判断当前的 [ToolbarViewName] 是否不是颜色选择的按钮。
 */
private object FunctionBtnPredicate : (ToolbarViewName) -> Boolean {
    override fun invoke(p1: ToolbarViewName) = p1 != ToolbarViewName.pickColorBtn
}
