/*
 * Text view that formats emoji in any text set on it and formats its current text again when the
 * emoji panel signals a refresh. The refresh listener is added to EmojiListenerManager on attach
 * and removed on detach, and it holds the view weakly, so a registered listener does not keep the
 * view alive.
 */
package us.zoom.zmsg.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.belrozo.videobox.emoji.EmojiFormatHelper
import com.belrozo.videobox.emoji.EmojiListenerManager
import java.lang.ref.WeakReference
import us.zoom.core.interfaces.emoji.EmojiPanelListener
import us.zoom.uicommon.widget.view.EllipsisPrismTextView
import us.zoom.videomeetings.R

class SimpleEmojiPrismTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismTextViewStyle
) : EllipsisPrismTextView(context, attrs, defStyleAttr) {

    /**
     * One listener per view, so the same object is added and removed.
     */
    private val emojiListener = EmojiRefreshListener(this)

    override fun onAttachedToWindow() {
        EmojiListenerManager.addListener(emojiListener)
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        EmojiListenerManager.removeListener(emojiListener)
        super.onDetachedFromWindow()
    }

    /**
     * Every setText call, including the refresh below, passes through formatEmoji at the current
     * text size, with false as the third argument.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        val formatText = EmojiFormatHelper.formatEmoji(textSize, text, false)
        super.setText(formatText, type)
    }

    class EmojiRefreshListener: EmojiPanelListener {
        var viewRef: WeakReference<SimpleEmojiPrismTextView>

        constructor(view: SimpleEmojiPrismTextView) {
            viewRef = WeakReference(view)
        }

        /**
         * Opening and closing the panel leave the text unchanged.
         */
        override fun onPanelOpened() {}

        override fun onPanelClosed() {}

        /**
         * The displayed text is formatted with true, and then setText formats the result once more
         * with false.
         */
        override fun onPanelRefresh() {
            val view = viewRef.get()
            if (view != null) {
                val sourceText = view.text
                val formatText = EmojiFormatHelper.formatEmoji(view.textSize, sourceText, true)
                view.setText(formatText)
            }
        }
    }
}
