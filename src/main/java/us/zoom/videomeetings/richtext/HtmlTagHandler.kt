/*
 * Handles custom h7 and quote tags for Html.TagHandler parsing in two steps. When a tag opens, a
 * zero-width marker span is placed at the current end of the output. When it closes, the last
 * marker of that kind is found and removed, and the text written since it was placed gets a styled
 * span. An h7 range becomes HeadingSpan2(4), a quote range becomes a MarkerSpan, and other tags
 * are ignored.
 */
package us.zoom.videomeetings.richtext

import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.Spanned
import android.text.style.QuoteSpan
import org.xml.sax.XMLReader
import us.zoom.videomeetings.richtext.spans.HeadingSpan2
import us.zoom.videomeetings.richtext.spans.MarkerSpan

class HtmlTagHandler(private val generatorParam: HtmlGeneratorParam) : Html.TagHandler {
    private fun appendSpan(output: Spannable, outSpannable: Any) {
        val len = output.length
        // A MARK_MARK point span stays before text appended at its position, so its start keeps
        // recording where the tag opened.
        output.setSpan(outSpannable, len, len, Spanned.SPAN_MARK_MARK)
    }

    private fun closeQuoteSpan(output: Editable) {
        var quoteSpan = findLastSpan(output, QuoteSpan::class.java)
        var start = output.getSpanStart(quoteSpan)
        val end = output.length
        output.removeSpan(quoteSpan)

        // No span is added when no marker was found (start -1) or nothing was written inside the
        // tag; for example, opened at 5 and closed at 12 covers 5..12.
        if (start != -1 && start != end) {
            val listSpan = MarkerSpan()
            output.setSpan(listSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    override fun handleTag(opening: Boolean, tag: String?, output: Editable?, xmlReader: XMLReader?) {
        if (null != tag && null != output) {
            if (tag.equals("h7", true)) {if (opening) {
                appendSpan(output, H7Span())
            }else {closeHeadingSpan(output)
            }}
            else if (tag.equals("quote", true)) {
                if (opening) {
                    appendSpan(output, QuoteSpan())
                } else {
                    closeQuoteSpan(output)
                }
            }
        }
    }

    private fun <T> findLastSpan(text: Spannable, kind: Class<T>): T? {
        var repls: Array<T> = text.getSpans(0, text.length, kind);

        // The last element of the getSpans result is taken as the marker to close.
        return if (repls.isEmpty()) {
            null
        } else repls[repls.size - 1]
    }

    private fun closeHeadingSpan(output: Editable) {
        val headingSpan = findLastSpan(output, H7Span::class.java)
        val start = output.getSpanStart(headingSpan)
        val end = output.length
        output.removeSpan(headingSpan)
        if (start != -1 && start != end) {
            output.setSpan(HeadingSpan2(4), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
