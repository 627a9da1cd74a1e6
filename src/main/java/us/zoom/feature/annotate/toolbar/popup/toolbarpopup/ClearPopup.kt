/*
 * Popup with Clear All, Clear Mine and an optional Clear Viewer button. Init finds the buttons and
 * registers the popup as their click listener. It shows Clear Viewer only when the config callback
 * is present and canShowViewerClear returns true. A click reports a scope code through
 * clearActionListener and then dismisses the popup.
 */
package us.zoom.feature.annotate.toolbar.popup.toolbarpopup

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import us.zoom.feature.annotate.toolbar.popup.BaseToolbarPopup
import us.zoom.feature.annotate.toolbar.uicallback.ToolbarViewCallback
import us.zoom.videomeetings.R

/**
 * 功能简述：
 *   清除选项悬浮层，提供 “清除所有（Clear All）”、“清除我的（Clear Mine）”，并按配置显示 “清除观察者（Clear Viewer）”。
 */
class ClearPopup(
    context: Context,
    annoConfigCallback: ToolbarViewCallback?,
) : BaseToolbarPopup(context), View.OnClickListener, ToolbarPopupMarker {

    private val contentRoot: View? = contentView

    private var clearAllButton: AppCompatTextView? = null
    private var clearMineButton: AppCompatTextView? = null
    private var clearViewerButton: AppCompatTextView? = null

    /**
     * 清除范围：`0` 清除所有，`1` 清除我的，`2` 清除观察者。
     */
    var clearActionListener: ((Int) -> Unit)? =
        null

    init {
        // Inside run, this is the view, so the popup is registered as the listener through
        // this@ClearPopup.
        contentRoot?.run {
            clearAllButton = findViewById(R.id.tvClearAll)
            clearAllButton?.setOnClickListener(this@ClearPopup)

            clearMineButton = findViewById(R.id.tvClearMine)
            clearMineButton?.setOnClickListener(this@ClearPopup)

            clearViewerButton = findViewById(R.id.tvClearViewer)
            clearViewerButton?.setOnClickListener(this@ClearPopup)

            // 仅当配置回调允许时才显示 “清除观察者（Clear Viewer）” 选项。
            clearViewerButton?.visibility = when {
                // A null callback hides the option; past this branch the callback is smart-cast to
                // non-null.
                annoConfigCallback == null -> View.GONE
                annoConfigCallback.canShowViewerClear() -> View.VISIBLE
                else -> View.GONE
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.zm_anno_toolbar_popup_clear
    }

    override fun onClick(v: View) {
        // Maps button ids to the scope codes 0, 1 and 2; any other id invokes nothing.
        when (v.id) {
            R.id.tvClearAll -> {
                clearActionListener?.invoke(0)
            }

            R.id.tvClearMine -> {
                clearActionListener?.invoke(1)
            }

            R.id.tvClearViewer -> {
                clearActionListener?.invoke(2)
            }
        }
        // Runs for every click, even when clearActionListener is null.
        dismiss()
    }

    companion object {

        const val CLEAR_OPTION_FLAG: Int = 1.shl(3)
    }
}
