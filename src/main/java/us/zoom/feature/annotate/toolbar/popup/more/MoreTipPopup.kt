/*
 * Popup offering a New Whiteboard row, a View All row and a page count label. Both rows dismiss
 * the popup first, then call the optional callback. The owner pushes the page count through
 * setTotalPageNum, which updates the label and the View All row. With accessibility on, showing
 * the popup moves focus to the New Whiteboard row.
 */
package us.zoom.feature.annotate.toolbar.popup.more

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import us.zoom.feature.annotate.toolbar.popup.BaseToolbarPopup
import us.zoom.feature.annotate.toolbar.popup.toolbarpopup.ToolbarPopupMarker
import us.zoom.feature.annotate.toolbar.uicallback.ToolbarUiCallback2
import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.videomeetings.R

/**
 * 功能简述：
 *   新建白板页面、展示页面总数。
 */
class MoreTipPopup(
    context: Context,
    callback: ToolbarUiCallback2?
) : BaseToolbarPopup(context), ToolbarPopupMarker {

    /**
     * Declared before init, so it already holds 1 when init writes the label.
     */
    private var pageNum: Int = 1

    private val newWhiteBoardView: View? = contentView.findViewById(R.id.item_new_white_board)
    private val viewAllWhiteBoardView: View? = contentView.findViewById(R.id.item_view_all_white_board)

    private val pageNumView: TextView? = contentView.findViewById(R.id.id_more_tip_page_num)

    /**
     * 初始化需要绑定点击事件进行业务的触发。
     */
    init {
        newWhiteBoardView?.setOnClickListener {
            dismiss()
            callback?.onNewPageClicked()
        }
        viewAllWhiteBoardView?.setOnClickListener {
            dismiss()
            callback?.onPageManagementClicked()
        }
        // View All visibility is left to the layout until setTotalPageNum runs.
        pageNumView?.text = "$pageNum"
    }

    /**
     * 用以管理悬浮层中 “查看全部（View All）” 的显示情况，确保只有在多于 `1` 页时才显示。
     */
    fun updateViewAllVisibility() {
        // For example, a count of 0 or 1 hides the row, and 2 shows it.
        viewAllWhiteBoardView?.visibility = when {
            pageNum <= 1 -> View.GONE
            else -> View.VISIBLE
        }
    }

    fun setTotalPageNum(num: Int) {
        pageNum = num
        pageNumView?.text = "$pageNum"
        updateViewAllVisibility()
    }

    override fun getLayoutId(): Int {
        return R.layout.zm_anno_more_tip
    }

    override fun onShown() {
        super.onShown()

        val context = contentView?.context ?: return
        if (!AccessibilityUtils.isAccessibilityEnabled(context)) {
            return
        }

        newWhiteBoardView?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    companion object {

        /**
         * 1 shl 3 is 8, the same value as ClearPopup.CLEAR_OPTION_FLAG.
         */
        const val PAGE_TIP_FLAG: Int = 1.shl(3)
    }
}
