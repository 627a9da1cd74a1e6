package us.zoom.zmsg.view.mm.sticker

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.R

/**
 * Shows a [PMCStickerView] bubble (title, content and the caller's footer view) next to an anchor,
 * and remembers the chat session the bubble is about. One bubble at a time: showing again replaces it.
 */
class StickerViewHelper {
    private var popup: PopupWindow? = null
    private var boundSessionId: String? = null

    fun getSessionId(): String? = boundSessionId

    fun setSessionId(sessionId: String?) {
        boundSessionId = sessionId
    }

    fun isShowing(): Boolean = popup?.isShowing == true

    fun dismiss() {
        popup?.dismiss()
        popup = null
    }

    /**
     * Opens the bubble on the [direction] side of [anchor]. [outsideTouchable] lets a touch outside
     * dismiss it; [focusable] lets it take focus (and back presses). Without a [footerView] the bubble
     * holds only its texts.
     */
    fun show(
        footerView: View?,
        title: String,
        content: CharSequence,
        anchor: View,
        direction: PMCStickerView.StickerDirection,
        outsideTouchable: Boolean,
        focusable: Boolean,
    ) {
        dismiss()
        val context = anchor.context
        val padding = UiUtils.dpToPxWithContext(context, 12f)
        val stickerView = PMCStickerView(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            setBackgroundResource(R.drawable.tooltip_frame_light)
        }
        if (title.isNotEmpty()) {
            stickerView.addView(TextView(context).apply {
                text = title
                setTypeface(typeface, Typeface.BOLD)
            })
        }
        stickerView.addView(TextView(context).apply { text = content })
        if (footerView != null) {
            // The footer may still hang in the bubble shown before.
            (footerView.parent as? ViewGroup)?.removeView(footerView)
            stickerView.addView(footerView)
        }

        stickerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val width = stickerView.measuredWidth
        val height = stickerView.measuredHeight
        val window = PopupWindow(
            stickerView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            focusable
        )
        window.isOutsideTouchable = outsideTouchable
        when (direction) {
            PMCStickerView.StickerDirection.DOWN -> window.showAsDropDown(anchor, 0, 0)
            PMCStickerView.StickerDirection.UP -> window.showAsDropDown(anchor, 0, -(anchor.height + height))
            PMCStickerView.StickerDirection.LEFT -> window.showAsDropDown(anchor, -width, -anchor.height)
        }
        popup = window
    }
}
