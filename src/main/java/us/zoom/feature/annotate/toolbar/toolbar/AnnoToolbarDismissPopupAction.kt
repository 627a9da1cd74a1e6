/*
 * Function object that ignores its argument and closes the popup held by the ToolbarManager
 * singleton.
 */
package us.zoom.feature.annotate.toolbar.toolbar

import us.zoom.feature.annotate.toolbar.ToolbarManager

/**
 * 收到事件时关闭工具栏弹出层。
 */
private object AnnoToolbarDismissPopupAction : (Void?) -> Unit {
    override fun invoke(p1: Void?) {
        ToolbarManager.getInstance().dismissPopup()
    }
}
