/*
 * Joins TextStyleCallback and ToolbarViewCallback with page, pen and toolbar actions, so one
 * object serves the whole toolbar. MoreTipPopup calls onNewPageClicked and onPageManagementClicked
 * after dismissing itself. ClearPopup accepts the narrower ToolbarViewCallback, which this type
 * satisfies.
 */
package us.zoom.feature.annotate.toolbar.uicallback

import android.content.Context
import android.view.View

/**
 * 批注工具栏的界面回调。
 */
interface ToolbarUiCallback2 : TextStyleCallback, ToolbarViewCallback {
    fun attachContext(context: Context)
    fun attachView(toolbarView: View)
    fun onPageManagementClicked()
    fun onNewPageClicked()
    fun getPageCount(): Int
    fun isPenMode(): Boolean
    fun setThickness(thickness: Int)
    fun setPenColor(color: Int)
    fun resetPen()
    fun getToolType(): Int
    fun onClickUndo()
    fun onClickHighlight()
    fun onClickClear()
    fun onClickPen()
    fun onClickPoint()
    fun onClickClose()
    fun isEditing(): Boolean
    fun hideToolbar()
    fun getLineWidth(): Int
    fun switchToBar()
    fun switchToPoint()
}
