/*
 * Shortens its text after the first layout so it fits within maxLines, ending with "... " and a
 * colored "view more" label. ellipsizeToFit lays out the full text and trims the last allowed line
 * one character at a time until the suffix fits. It then stores the truncated, spannable result
 * through the superclass. While the ellipsized flag is set, getText returns the untruncated text.
 * setText and setEllipsisText clear the flag, so the next onLayout computes the cut again.
 */
package us.zoom.zmsg.view.mm.message

import android.content.Context
import android.os.Build
import android.text.DynamicLayout
import android.text.Layout
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.ContextCompat
import us.zoom.uicommon.widget.view.ZMCommonTextView
import us.zoom.videomeetings.R

internal class LimitLengthTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZMCommonTextView(context, attrs, defStyleAttr) {

    /**
     * Set before each cut so that the layout pass caused by the new text does not cut it again.
     */
    private var ellipsized = false
    /**
     * Full text kept for getText while the shown text is truncated.
     */
    private var originalText: CharSequence = ""
    private var ellipsisText: SpannableString

    companion object {
        private const val ELLIPSIS = "..."
    }

    init {
        // The link color covers the whole label, from 0 to its length.
        ellipsisText = SpannableString(context.getString(R.string.zm_btn_view_more)).apply {
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.zm_template_link)), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }

    private fun ellipsizeToFit() {
        // super is needed here, since the flag is already true and the override would return the
        // old originalText.
        originalText = super.getText() ?: ""
        if (originalText.isNullOrEmpty()) {
            return
        }

        val dynamicLayout: Layout

        val staticLayout = layout
        // The text is laid out again at the measured width so its line breaks can be read before
        // any change.
        if (staticLayout is StaticLayout) {
            dynamicLayout = StaticLayout.Builder.obtain(originalText, 0, originalText.length, getPaint(), measuredWidth).apply {
                setAlignment(staticLayout.alignment)
                setBreakStrategy(breakStrategy)
                setLineSpacing(staticLayout.spacingAdd, staticLayout.spacingMultiplier)
                setIncludePad(true)
            }.build()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            dynamicLayout = DynamicLayout.Builder.obtain(originalText, paint, measuredWidth).apply {
                setAlignment(staticLayout.alignment)
                setBreakStrategy(breakStrategy)
                setLineSpacing(staticLayout.spacingAdd, staticLayout.spacingMultiplier)
                setIncludePad(true)
            }.build()
        } else {
            dynamicLayout = DynamicLayout(
                originalText,
                staticLayout.paint,
                staticLayout.width,
                staticLayout.alignment,
                staticLayout.spacingMultiplier,
                staticLayout.spacingAdd,
                true
            )
        }

        // Index of the last line that may be shown; for example, maxLines 3 and 5 laid-out lines
        // give index 2.
        val maxLinesToIndex = Math.min(maxLines, dynamicLayout.lineCount) - 1
        val lastLineStart = dynamicLayout.getLineStart(maxLinesToIndex)
        val lastLineEnd =
            dynamicLayout.getLineVisibleEnd(maxLinesToIndex)

        val suffix = SpannableStringBuilder("$ELLIPSIS ").apply { append(ellipsisText) }
        val lastLine = SpannableStringBuilder(originalText.subSequence(lastLineStart, lastLineEnd))

        // Width left for the last line's text; for example, 600 px wide minus a 150 px suffix
        // leaves 450 px.
        val suffixWidth = measuredWidth - paint.measureText(suffix.toString())
        if (suffixWidth < 0) {
            return
        }
        var end = lastLine.length
        // Drops the last character until the line fits; if all are deleted and it still does not
        // fit, the text is left as it is.
        while (paint.measureText(lastLine.toString()) > suffixWidth) {
            if (end <= 0) {
                return
            }
            lastLine.delete(end - 1, end)
            end--
        }

        // Keeps all earlier lines plus the trimmed part of the last line, followed by the suffix.
        suffix.insert(0, originalText.subSequence(0, lastLineStart + end))
        // Calling super skips this class's setText, so the flag stays true and originalText is
        // kept.
        super.setText(suffix, TextView.BufferType.SPANNABLE)
    }

    override fun getText(): CharSequence {
        return if (ellipsized) originalText else super.getText()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (!ellipsized) {
            ellipsized = true
            ellipsizeToFit()
        }
    }

    public fun setEllipsisText(style: SpannableString) {
        this.ellipsisText = style
        // Clearing the flag and requesting layout makes onLayout build the suffix again with the
        // new label.
        ellipsized = false
        requestLayout()
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // New text must be measured and cut again on the next layout.
        ellipsized = false
        super.setText(text, type)
    }
}
