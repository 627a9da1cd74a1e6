/*
 * A ReplacementSpan that draws part of the spanned text in a single color chosen once at
 * construction: the primary text color when isValid is true, the error color otherwise. getSize
 * and draw clamp the requested range the same way, so the width reported for layout matches the
 * text actually drawn, and both give nothing for null or empty text.
 */
package us.zoom.zphone.zpbx.ui.efax

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact

class ContactNameSpan(
    context: Context,
    val contact: PBXMessageContact,
    isValid: Boolean
) : ReplacementSpan() {

    /**
     * Resolved once in init from the theme color resources, so a span built as invalid keeps the
     * error color until it is replaced by a new span.
     */
    private val textColor: Int

    init {
        val theme = if (isValid) {
            R.color.text_text_primary
        } else {
            R.color.text_text_error
        }
        textColor = context.resources.getColor(theme, null)
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // Null or empty text draws nothing, and so does a start at or past the end of the text.
        text?.takeIf { it.isNotEmpty() }?.also { str ->
            if (start < str.length) {
                // The end is clamped to the text length, so for text of length 5 with start 2 and
                // end 9 the characters 2 to 5 are drawn.
                val safeEnd = if (end > str.length) {
                    str.length
                } else {
                    end
                }
                // This sets the color on the Paint passed in by the caller.
                paint.setColor(textColor)
                val displayStr = str.subSequence(start, safeEnd)
                canvas.drawText(displayStr, 0, displayStr.length, x, y.toFloat(), paint)
            }
        }
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // fm is never written, so the span does not change line height; the width is the measured
        // width of the same clamped range that draw uses, truncated to Int.
        return text?.takeIf { it.isNotEmpty() }?.let { str ->
            if (start >= str.length) {
                return 0
            }
            val safeEnd = if (end > str.length) {
                str.length
            } else {
                end
            }
            val displayStr = str.subSequence(start, safeEnd)
            return paint.measureText(displayStr, 0, displayStr.length).toInt()
        } ?: 0
    }
}
