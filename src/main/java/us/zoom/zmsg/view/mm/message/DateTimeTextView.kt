package us.zoom.zmsg.view.mm.message

import android.content.Context
import android.os.Build
import android.text.DynamicLayout
import android.text.Layout
import android.util.AttributeSet
import us.zoom.uicommon.widget.view.ZMCommonTextView

/**
 * This textview assumes an input string of the form "date, time".
 * If the date and time don't fit on a single line, the ", " is replaced
 * with a newline character, leaving the date and time separate lines.
 */
internal class DateTimeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ZMCommonTextView(context, attrs, defStyleAttr) {

    private var dateText: CharSequence = ""
    private var timeText: CharSequence = ""

    companion object {
        /**
         * Lays the text out again with the current paint, width, alignment and spacing, so the
         * first line's break can be checked.
         */
        private fun buildDynamicLayout(text: CharSequence, layout: Layout): Layout {
            val dynamicLayout: Layout
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                dynamicLayout = DynamicLayout.Builder.obtain(
                    text, layout.paint, layout.width
                ).apply {
                    setAlignment(layout.alignment)
                    setLineSpacing(layout.spacingAdd, layout.spacingMultiplier)
                    setIncludePad(true)
                }.build()
            } else {
                dynamicLayout = DynamicLayout(
                    layout.text, layout.paint, layout.width,
                    layout.alignment,
                    layout.spacingMultiplier, layout.spacingAdd,
                    true
                )
            }
            return dynamicLayout
        }
    }

    // Lazy hack to not do anything before onMeasure.
    private var laidOut = false

    /**
     * Acts only after setDateTime has stored the date and time parts. Text set any other way is
     * left unsplit.
     */
    private fun splitDateTimeIfWrapped() {
        val text = super.getText()
        if (text.isNullOrEmpty() || dateText.isNullOrEmpty() || timeText.isNullOrEmpty()) {
            return
        }

        // Make sure we're working with the correct base string.
        if (!text.startsWith(dateText) || !text.endsWith(timeText)) {
            // Something weird happened; treat this as an indication that the given date/time has
            // changed.
            dateText = ""
            timeText = ""
            return
        }

        // See if the text will be wrapped.
        val dynamicLayout = buildDynamicLayout(text, layout)
        // If the first line ends before the text does, the string wraps. For example, 30
        // characters whose first line ends at 18 wrap.
        val lineEnd = dynamicLayout.getLineVisibleEnd(0)
        if (lineEnd < text.length) {
            // The date and time don't fit; replace the ", " with an newline character.
            val newlineText = "$dateText\n$timeText"
            // The new text still starts with dateText and ends with timeText, so the check above
            // keeps holding for it.
            setText(newlineText)
        }
    }

    /**
     * Set the date and time.
     *
     * @param date the date text
     * @param time the time text
     */
    fun setDateTime(date: CharSequence, time: CharSequence) {
        // Cleared so that the next onMeasure checks the new text for wrapping.
        laidOut = false
        dateText = date
        timeText = time
        text = "$date, $time"
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Runs once per setDateTime. setText inside the split causes another measure, but laidOut
        // is already true, so it does not repeat.
        if (!laidOut) {
            laidOut = true
            splitDateTimeIfWrapped()
        }
    }
}
