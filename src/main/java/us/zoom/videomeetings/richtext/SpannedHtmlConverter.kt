/*
 * Converts between Android Spanned text and HTML in both directions. toHtml works in layers:
 * appendQuoteRange splits the text on QuoteSpan runs, and appendBlock picks paragraph mode or list
 * mode. appendLists and appendListSpans write ul/ol items, while appendTextBlock and
 * appendParagraph write p elements; appendCharacterStyles writes inline tags around text that
 * appendEscaped escapes. parseHtml goes the other way: the compat HTML parser builds standard
 * platform spans, and convertSpans replaces them in place with the rich text span types that
 * toHtml also recognizes. Every pass works on half-open [start, end) character ranges, and the
 * object keeps no state between calls.
 */
package us.zoom.videomeetings.richtext

import android.graphics.Typeface
import android.text.Html
import android.text.Layout
import android.text.ParcelableSpan
import android.text.Spannable
import android.text.Spanned
import android.text.TextDirectionHeuristics
import android.text.TextUtils
import android.text.style.AlignmentSpan
import android.text.style.BackgroundColorSpan
import android.text.style.BulletSpan
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.QuoteSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan

import androidx.core.text.HtmlCompat

import us.zoom.libtools.span.SpanTextAppender
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.richtext.spans.BackgroundColorSpanCompat
import us.zoom.videomeetings.richtext.spans.BoldSpan
import us.zoom.videomeetings.richtext.spans.BulletLeadingMarginSpan
import us.zoom.videomeetings.richtext.spans.HeadingSpan
import us.zoom.videomeetings.richtext.spans.HeadingSpan2
import us.zoom.videomeetings.richtext.spans.IndentSpan
import us.zoom.videomeetings.richtext.spans.MarkerSpan
import us.zoom.videomeetings.richtext.spans.NumberSpan
import us.zoom.videomeetings.richtext.spans.SecondListLevelSpan
import us.zoom.videomeetings.richtext.spans.StrikeThroughSpan
import us.zoom.videomeetings.richtext.spans.StyleValueSpan
import us.zoom.videomeetings.richtext.spans.TextColorSpan
import us.zoom.videomeetings.richtext.spans.UnderlineTextSpan
import us.zoom.videomeetings.richtext.spans.UrlClickableSpan

object SpannedHtmlConverter {

    /**
     * Builds HTML for the whole text. When isConsecutive is true, each quote piece is written as p
     * paragraphs with br line breaks. When it is false, each line goes through list detection and
     * becomes a list item or its own p.
     */
    @JvmStatic
    fun toHtml(spanned: Spanned, isConsecutive: Boolean = false, htmlGeneratorParam: HtmlGeneratorParam): StringBuilder {
        val builder = StringBuilder()
        appendQuoteRange(builder, 0, spanned.length, spanned, isConsecutive, htmlGeneratorParam)
        return builder
    }

    private fun appendQuoteRange(
        out: StringBuilder,
        start: Int,
        end: Int,
        text: Spanned,
        isConsecutive: Boolean = false,
        htmlGeneratorParam: HtmlGeneratorParam
    ) {
        var i = start
        while (i < end) {
            // Splits the range wherever the set of covering QuoteSpans changes, so each piece has
            // one fixed set of quotes. One blockquote is opened per covering span, so nested
            // quotes give nested tags. For example, "ab" with a quote only on "b" gives the pieces
            // [0,1) and [1,2).
            val next = text.nextSpanTransition(i, end, QuoteSpan::class.java)
            val quotes = text.getSpans(i, next, QuoteSpan::class.java)
            for (quote in quotes) {
                out.append("<blockquote>")
            }
            appendBlock(out, i, next, text, isConsecutive, htmlGeneratorParam)
            for (quote in quotes) {
                out.append("</blockquote>\n")
            }
            i = next
        }
        // Drop the trailing line break
        if (out.endsWith("\n")) {
            // The builder ends with "\n", so lastIndexOf returns its final index and exactly one
            // character is removed.
            out.replace(out.lastIndexOf("\n"), out.length, "")
        }
    }

    /**
     * FROM_HTML_MODE_COMPACT separates block elements with a single newline. The cast to Spannable
     * requires a mutable parser result, because convertSpans removes and adds spans on it in
     * place.
     */
    @JvmStatic
    fun parseHtml(
        htmlText: String,
        imageHandler: Html.ImageGetter?,
        tagHandler: Html.TagHandler?,
        htmlGeneratorParam: HtmlGeneratorParam,
        isHyperlinkEnabled: Boolean
    ): Spanned {
        val readableHtml =
            HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_COMPACT, imageHandler, tagHandler) as Spannable
        return convertSpans(readableHtml, htmlGeneratorParam, isHyperlinkEnabled)
    }

    /**
     * Replaces the spans created by the HTML parser with the rich text spans.
     */
    fun convertSpans(
        text: Spannable,
        htmlGeneratorParam: HtmlGeneratorParam,
        isHyperlinkEnabled: Boolean
    ): Spanned {
        val length = text.length
        // The span array is a snapshot taken before any change, so spans added by applySpan inside
        // this loop are never visited again. start and end are read before any removal because a
        // removed span no longer has a position.
        val allSpans = text.getSpans(0, length, ParcelableSpan::class.java)
        for (span in allSpans) {
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            // A StyleSpan with both bits set yields a BoldSpan and a SecondListLevelSpan over the
            // same range. The second removeSpan call then does nothing, since the span is already
            // detached.
            if (span is StyleSpan) {
                val style = span.style
                if (style and Typeface.BOLD != 0) {
                    text.removeSpan(span)
                    applySpan(text, BoldSpan(), start, end)
                }
                if (style and Typeface.ITALIC != 0) {
                    text.removeSpan(span)
                    applySpan(text, SecondListLevelSpan(), start, end)
                }
            }

            if (span is StrikethroughSpan) {
                text.removeSpan(span)
                applySpan(text, StrikeThroughSpan(), start, end)
            }

            if (span is UnderlineSpan) {
                text.removeSpan(span)
                applySpan(text, UnderlineTextSpan(), start, end)
            }

            if (span is BulletSpan && span !is NumberSpan) {
                // If a NumberSpan already covers this range, the bullet span is dropped with no
                // replacement. Otherwise it becomes a BulletLeadingMarginSpan.
                val numberSpan = text.getSpans(start, end, NumberSpan::class.java)
                text.removeSpan(span)
                // If we haven't already done this as a NumberSpan, it's a regular bullet.
                if (numberSpan.isNullOrEmpty()) {
                    val indentSpans = text.getSpans(start, end, IndentSpan::class.java)
                    if (!indentSpans.isNullOrEmpty()) {
                        // Indented bullets get a leading margin of 40 per indent level plus 26,
                        // taken from the first IndentSpan found. For example, level 2 gives 40 * 2
                        // + 26 = 106. Without an IndentSpan, the default constructor is used.
                        applySpan(
                            text,
                            BulletLeadingMarginSpan(
                                40 * indentSpans[0].level + 26,
                                indentSpans[0].level
                            ),
                            start,
                            end
                        )
                    } else {
                        applySpan(
                            text,
                            BulletLeadingMarginSpan(),
                            start, end
                        )
                    }
                }
            }

            if (span is NumberSpan) {
                // The parsed NumberSpan may cover several lines, so it is replaced by one
                // NumberSpan per line, each ending just after its '\n'. For "a\nb\n" over [0,4),
                // this yields [0,2) and [2,4). The original range is then passed to
                // updateNumberSpans.
                text.removeSpan(span)
                var i = start
                while (i < end) {
                    var newLinePos = TextUtils.indexOf(text, '\n', i, end)
                    if (newLinePos < 0) {
                        break
                    } else {
                        newLinePos++
                        applySpan(
                            text,
                            NumberSpan(),
                            i,
                            newLinePos
                        )
                        i = newLinePos
                    }
                }
                ZMRichTextUtil.updateNumberSpans(text, start, end)
            }

            if (span is URLSpan) {
                // The clickable span receives the full plain text of the document, not just the
                // linked run, along with the URL.
                text.removeSpan(span)
                val plainText = text.toString()
                val url = span.url
                applySpan(text, UrlClickableSpan(plainText, url), start, end)
            }

            if (span is ForegroundColorSpan) {
                text.removeSpan(span)
                // The color is masked to its RGB bits and formatted as six hex digits before
                // parsing, so alpha is dropped; for example, 0xFF336699 becomes "#336699". The
                // system night-mode flag is passed along with it.
                val color = ZMRichTextUtil.parseTextColor(
                    String.format("#%06X", span.foregroundColor and 0xFFFFFF),
                    UiUtils.isSystemNightMode()
                )
                applySpan(text, TextColorSpan(color), start, end)
            }

            if (span is BackgroundColorSpan) {
                text.removeSpan(span)
                // Uses the same RGB-only formatting as the text color, passed to
                // parseBackgroundColor together with the current night-mode flag.
                val backgroundColor = ZMRichTextUtil.parseBackgroundColor(
                    String.format("#%06X", 0xFFFFFF and span.backgroundColor),
                    UiUtils.isSystemNightMode()
                )
                applySpan(text, BackgroundColorSpanCompat(backgroundColor), start, end)
            }

            if (span is RelativeSizeSpan) {
                text.removeSpan(span)
                // Sizes of 1.5 or more become HeadingSpan2(1). Sizes above 1 and below 1.5 split
                // on whether sizeChange minus 1.25 is below 0.000001, so 1.2 and 1.25 give
                // HeadingSpan(2) while 1.4 gives HeadingSpan2(2). Sizes of 0.8 or less give
                // HeadingSpan(0), and anything else, such as exactly 1.0, gives HeadingSpan().
                if (htmlGeneratorParam.isCrossProcess) {
                    if (span.sizeChange >= 1.5f) {
                        applySpan(text, HeadingSpan2(1), start, end)
                    } else if (span.sizeChange < 1.5f && span.sizeChange > 1) {
                        if (span.sizeChange - 1.25f < 0.000001) {
                            applySpan(text, HeadingSpan(2), start, end)
                        } else {
                            applySpan(text, HeadingSpan2(2), start, end)
                        }
                    } else if (span.sizeChange <= 0.8f) {
                        applySpan(text, HeadingSpan(0), start, end)
                    } else {
                        applySpan(text, HeadingSpan(), start, end)
                    }
                } else {
                    // Fixed bands apply here: 1.5 and up gives HeadingSpan2(1); from 1.4 up to 1.5
                    // gives HeadingSpan2(2); from 1.3 up to 1.4 gives HeadingSpan2(3); from 1.25
                    // up to 1.3 gives HeadingSpan(2); 0.8 or less gives HeadingSpan(0). Everything
                    // else, such as 1.1, gives HeadingSpan().
                    if (span.sizeChange >= 1.5f) {
                        applySpan(text, HeadingSpan2(1), start, end)
                    } else if (span.sizeChange < 1.5f && span.sizeChange >= 1.4f) {
                        applySpan(text, HeadingSpan2(2), start, end)
                    } else if (span.sizeChange < 1.4f && span.sizeChange >= 1.3f) {
                        applySpan(text, HeadingSpan2(3), start, end)
                    } else if (span.sizeChange < 1.3f && span.sizeChange >= 1.25f) {
                        applySpan(text, HeadingSpan(2), start, end)
                    } else if (span.sizeChange <= 0.8f) {
                        applySpan(text, HeadingSpan(0), start, end)
                    } else {
                        applySpan(text, HeadingSpan(), start, end)
                    }
                }
            }
        }

        // Hyperlink not allowed, remove URLSpan and UrlClickableSpan.
        if (!isHyperlinkEnabled) {
            // This runs after the conversion loop, so it also clears the UrlClickableSpans created
            // there. The linked text stays; only the link is removed.
            val urlSpans = text.getSpans(0, text.length, URLSpan::class.java)
            if (urlSpans != null) {
                for (urlSpan in urlSpans) {
                    text.removeSpan(urlSpan)
                }
            }

            val clickableSpans = text.getSpans(0, text.length, UrlClickableSpan::class.java)
            if (clickableSpans != null) {
                for (clickableSpan in clickableSpans) {
                    text.removeSpan(clickableSpan)
                }
            }
        }

        // At most one trailing newline is removed. The cast requires the returned subsequence to
        // still be a Spanned.
        return text.removeSuffix("\n") as Spanned
    }

    private fun appendCharacterStyles(
        out: StringBuilder,
        text: Spanned,
        start: Int,
        end: Int,
        htmlGeneratorParam: HtmlGeneratorParam
    ) {
        // Splits [start, end) at every CharacterStyle transition. For each piece, it opens tags in
        // span array order, writes the escaped text, then closes them in reverse. Tags are
        // reopened per piece rather than merged: bold over "ab" plus underline over "b" gives
        // "<b>a</b><b><u>b</u></b>".
        var i = start
        while (i < end) {
            val next = text.nextSpanTransition(i, end, CharacterStyle::class.java)
            val spans = text.getSpans(i, next, CharacterStyle::class.java)

            for (j in spans.indices) {
                val span = spans[j]
                if (span is StyleSpan || span is StyleValueSpan) {
                    val isMarker = span is MarkerSpan
                    val style = (span as StyleSpan).style
                    if (style and Typeface.BOLD != 0) {
                        out.append(if (isMarker) "<b>" else "<b>")
                    }
                    if (style and Typeface.ITALIC != 0) {
                        out.append(if (isMarker) "<i>" else "<i>")
                    }
                }
                // HeadingSpan2 keys 1 to 3 map to h1 through h3, and any other key writes "<h7>".
                // The closing loop repeats the same choice.
                if (span is HeadingSpan2) {
                    if (span.key == 1) {
                        out.append("<h1>")
                    } else if (span.key == 2) {
                        out.append("<h2>")
                    } else if (span.key == 3) {
                        out.append("<h3>")
                    } else {
                        out.append("<h7>")
                    }
                }
                // Only the "monospace" family produces a tag, tt; other families write nothing.
                if (span is TypefaceSpan) {
                    val family = span.family
                    if ("monospace" == family) {
                        out.append("<tt>")
                    }
                }

                if (span is SuperscriptSpan) {
                    out.append("<sup>")
                }

                if (span is SubscriptSpan) {
                    out.append("<sub>")
                }

                if (span is UnderlineSpan || span is UnderlineTextSpan) {
                    out.append("<u>")
                }

                if (span is StrikethroughSpan || span is StrikeThroughSpan) {
                    out.append("<span style=\"text-decoration:line-through;\">")
                }

                // Double quotes inside the URL are written as &quot; so the href attribute value
                // is not cut short.
                if (span is URLSpan || span is UrlClickableSpan) {
                    out.append("<a href=\"")
                    if (span is URLSpan) {
                        out.append(span.url?.replace("\"", "&quot;"))
                    } else {
                        out.append((span as UrlClickableSpan).url?.replace("\"", "&quot;"))
                    }
                    out.append("\">")
                }

                // Setting i to next makes the following appendEscaped call cover an empty range.
                // The characters under the image are therefore not written, and only the img tag
                // stands for them.
                if (span is ImageSpan) {
                    out.append("<img src=\"").append(span.source?.replace("\"", "&quot;")).append("\">")
                    // Don't keep text under the span
                    i = next
                }

                if (span is RelativeSizeSpan || span is HeadingSpan) {
                    val sizeChange = if (span is RelativeSizeSpan) {
                        span.sizeChange
                    } else {
                        (span as HeadingSpan).textSize.toFloat()
                    }
                    // The raw size is kept as an em value with two decimals; for example, a
                    // RelativeSizeSpan of 1.25 gives "font-size:1.25em;". For a HeadingSpan, its
                    // textSize is the number written.
                    if (htmlGeneratorParam.isCrossProcess) {
                        val s = String.format("<span style=\"font-size:%.2fem;\">", sizeChange)
                        out.append(s)
                    } else {
                        // A RelativeSizeSpan from 1.25 up to but not including 1.3 writes big. A
                        // HeadingSpan is matched on its integer textSize: 13 writes small, 19
                        // writes big, and any other size writes no tag.
                        if (span is RelativeSizeSpan) {
                            val change = sizeChange.toDouble()
                            if (change < 1.3 && change >= 1.25) {
                                out.append("<big>")
                            } else if (!(sizeChange - 1 < 0.000001)
                                && change <= 0.8 && change >= 0.75
                            ) {
                                out.append("<small>")
                            }
                        } else {
                            when (sizeChange.toInt()) {
                                13 -> {
                                    out.append("<small>")
                                }
                                19 -> {
                                    out.append("<big>")
                                }
                                else -> {
                                }
                            }
                        }
                    }
                }

                if (span is ForegroundColorSpan || span is TextColorSpan) {
                    val foregroundColor = if (span is ForegroundColorSpan) {
                        span.foregroundColor
                    } else {
                        (span as TextColorSpan).foregroundColor
                    }
                    // Alpha bits are masked off so the CSS color always has six hex digits; for
                    // example, 0x80FF0000 gives "#FF0000".
                    val s = String.format("<span style=\"color:#%06X;\">", foregroundColor and 0xFFFFFF)
                    out.append(s)
                }

                if (span is BackgroundColorSpan || span is BackgroundColorSpanCompat) {
                    val backgroundColor = if (span is BackgroundColorSpan) {
                        span.backgroundColor
                    } else {
                        (span as BackgroundColorSpanCompat).backgroundColor
                    }
                    val s = String.format("<span style=\"background-color:#%06X;\">", backgroundColor and 0xFFFFFF)
                    out.append(s)
                }

                // appendStart runs last among this span's openings, and appendEnd runs first among
                // its closings, so appender text sits innermost for that span.
                if (span is SpanTextAppender) {
                    span.appendStart(out)
                }
            }

            // text
            appendEscaped(out, text, i, next)

            // </tag>
            for (j in spans.indices.reversed()) {
                // Spans are closed in reverse array order, and each span's own tags close in the
                // reverse of the order they were opened, so tags from different spans nest
                // correctly.
                val span = spans[j]
                if (span is SpanTextAppender) {
                    span.appendEnd(out)
                }
                if (span is BackgroundColorSpan || span is BackgroundColorSpanCompat) {
                    out.append("</span>")
                }

                if (span is ForegroundColorSpan || span is TextColorSpan) {
                    out.append("</span>")
                }

                if (span is RelativeSizeSpan || span is HeadingSpan) {
                    val sizeChange = if (span is RelativeSizeSpan) {
                        span.sizeChange
                    } else {
                        (span as HeadingSpan).textSize.toFloat()
                    }
                    // Closes the span that carried the font-size style, which is always opened in
                    // this mode.
                    if (htmlGeneratorParam.isCrossProcess) {
                        out.append("</span>".format(sizeChange))
                    } else {
                        // Repeats the opening test exactly, so a closing big or small is written
                        // only when the matching opening tag was.
                        if (span is RelativeSizeSpan) {
                            val change = sizeChange.toDouble()
                            if (change < 1.3 && change >= 1.25) {
                                out.append("</big>")
                            } else if (!(sizeChange - 1 < 0.000001)
                                && change <= 0.8 && change >= 0.75
                            ) {
                                out.append("</small>")
                            }
                        } else {
                            when (sizeChange.toInt()) {
                                13 -> {
                                    out.append("</small>")
                                }
                                19 -> {
                                    out.append("</big>")
                                }
                                else -> {
                                }
                            }
                        }
                    }
                }

                if (span is URLSpan || span is UrlClickableSpan) {
                    out.append("</a>")
                }

                if (span is StrikethroughSpan || span is StrikeThroughSpan) {
                    out.append("</span>")
                }

                if (span is UnderlineSpan || span is UnderlineTextSpan) {
                    out.append("</u>")
                }

                if (span is SubscriptSpan) {
                    out.append("</sub>")
                }

                if (span is SuperscriptSpan) {
                    out.append("</sup>")
                }

                if (span is TypefaceSpan) {
                    val family = span.family
                    if (family == "monospace") {
                        out.append("</tt>")
                    }
                }
                if (span is HeadingSpan2) {
                    if (span.key == 1) {
                        out.append("</h1>")
                    } else if (span.key == 2) {
                        out.append("</h2>")
                    } else if (span.key == 3) {
                        out.append("</h3>")
                    } else {
                        out.append("</h7>")
                    }
                }
                if (span is StyleSpan || span is StyleValueSpan) {
                    val isMarker = span is MarkerSpan
                    val style = (span as StyleSpan).style
                    if (style and Typeface.BOLD != 0) {
                        val append = if (isMarker) "</b>" else "</b>"
                        out.append(append)
                    }
                    if (style and Typeface.ITALIC != 0) {
                        val append = if (isMarker) "</i>" else "</i>"
                        out.append(append)
                    }
                }
            }

            i = next
        }
    }

    /**
     * SPAN_EXCLUSIVE_EXCLUSIVE means text later inserted at either boundary is not covered by the
     * new span.
     */
    private fun applySpan(builder: Spannable, what: Any, start: Int, end: Int) {
        builder.setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun appendParagraph(
        out: StringBuilder,
        text: Spanned,
        start: Int,
        end: Int,
        htmlGeneratorParam: HtmlGeneratorParam
    ) {
        // A single '\n' becomes "<br>\n". A run of k newlines, where k is at least 2, writes k - 2
        // br tags and then starts a new paragraph. For example, "a\n\n\nb" gives next = 1, nextNot
        // = 4, nl = 2, so one br and then "</p>\n<p ...>" before "b". Every paragraph's dir is
        // computed over the whole [start, end) range.
        out.append("<p").append(buildDirAttribute(text, start, end)).append(">")

        var i = start
        while (i < end) {
            val next = TextUtils.indexOf(text, '\n', i, end)
            // Counts the newlines after the first one in a run, so a lone '\n' gives 0.
            var nl = 0

            if (next < 0) {
                appendCharacterStyles(out, text, i, end, htmlGeneratorParam)
                i = end
            } else {
                var nextNot = next + 1
                while (nextNot < end && text[nextNot] == '\n') {
                    nextNot++
                }

                // Line breaks after the first one
                nl = nextNot - (next + 1)

                appendCharacterStyles(out, text, i, next, htmlGeneratorParam)
                i = nextNot

                when (nl) {
                    0 -> {
                        out.append("<br>\n")
                    }
                    else -> {
                        for (j in 1 until nl) {
                            out.append("<br>")
                        }

                        // When the newline run reaches end, no new paragraph is opened, and the
                        // final "</p>\n" closes the one still open.
                        if (i != end) out.append("</p>\n").append("<p")
                            .append(buildDirAttribute(text, start, end)).append(">")
                    }
                }
            }
        }
        out.append("</p>\n")
    }

    private fun appendBlock(
        out: StringBuilder,
        start: Int,
        end: Int,
        text: Spanned,
        withDiv: Boolean,
        htmlGeneratorParam: HtmlGeneratorParam
    ) {
        // withDiv carries the isConsecutive flag given to toHtml.
        if (withDiv) {
            appendParagraph(out, text, start, end, htmlGeneratorParam)
        } else {
            appendLists(out, start, end, text, htmlGeneratorParam)
        }
    }

    private fun appendLists(
        out: StringBuilder,
        start: Int,
        end: Int,
        text: Spanned,
        htmlGeneratorParam: HtmlGeneratorParam
    ) {
        // Processes one line at a time, including its '\n' when present. A line under no list span
        // becomes its own p.
        var i = start
        while (i < end) {
            // Look for a line ending the current span.
            var newLinePos = TextUtils.indexOf(text, '\n', i, end)
            if (newLinePos < 0) {
                newLinePos = end
            } else {
                newLinePos++
            }

            // Applies spans as appropriate.
            var originalNewLinePos = newLinePos
            // Bullet lists are tried first, so when a line has a BulletLeadingMarginSpan,
            // NumberSpans on it are not checked. appendListSpans returns -1 when no span of the
            // given type touches the line.
            newLinePos =
                appendListSpans(
                    BulletLeadingMarginSpan::class.java,
                    "ul",
                    out,
                    i,
                    newLinePos,
                    text,
                    htmlGeneratorParam
                )
            if (newLinePos < 0) {
                newLinePos = appendListSpans(
                    NumberSpan::class.java,
                    "ol",
                    out,
                    i,
                    originalNewLinePos,
                    text,
                    htmlGeneratorParam
                )
            }
            if (newLinePos < 0) {
                // A plain line is written as one p with zero vertical margins, and the call
                // returns the line end.
                i = appendTextBlock(out, i, originalNewLinePos, false, text, htmlGeneratorParam)
            } else {
                // The loop advances to the end of the written list span, and by at least one line.
                i = maxOf(newLinePos, originalNewLinePos)
            }
        }
    }

    private fun <T> appendListSpans(
        spanType: Class<T>,
        listTag: String,
        out: StringBuilder,
        start: Int,
        listEnd: Int,
        text: Spanned,
        htmlGeneratorParam: HtmlGeneratorParam
    ): Int {
        // For each list span overlapping [start, listEnd), writes a whole ul or ol over the span's
        // full range, including any part before start, with one li per line. It returns the end of
        // the last span processed, which lets the caller skip lines already written, or -1 when
        // there are no spans.
        var i = start
        var listItemEnd = -1

        val listSpans = text.getSpans(start, listEnd, spanType)
        if (listSpans == null) {
            return listItemEnd
        }
        for (j in listSpans.indices) {
            val span = listSpans[j]
            val spanStart = text.getSpanStart(span)
            val spanEnd = text.getSpanEnd(span)
            listItemEnd = spanEnd

            // The dir and style attributes for the list and for every item are computed from the
            // scanned line [start, listEnd), not from each item's own line.
            out.append("<" + listTag).append(buildDirAttribute(text, start, listEnd))
                .append(buildStyleAttribute(text, start, listEnd, false, true)).append(">")
            i = spanStart
            while (i < spanEnd) {
                // For list items, find the closing line break.
                val lineBreakPos = TextUtils.indexOf(text, '\n', i, spanEnd)
                var lineEnd = if (lineBreakPos < 0) spanEnd else lineBreakPos + 1

                // aria-level is 1 plus the level of the first IndentSpan on the item's line. Level
                // 2 gives aria-level="3", and no IndentSpan gives "1".
                var nestingLevel = 1
                val indentSpans = text.getSpans(i, lineEnd, IndentSpan::class.java)
                if (!indentSpans.isNullOrEmpty()) {
                    nestingLevel += indentSpans[0].level
                }

                out.append("<li").append(buildDirAttribute(text, start, listEnd))
                    .append(buildStyleAttribute(text, start, listEnd, false, true))
                    .append(" aria-level=\"" + nestingLevel + "\"").append(">")
                // Passing inList as true turns off the forced zero margins, so list items carry
                // only the alignment style.
                appendTextBlock(out, i, lineEnd, true, text, htmlGeneratorParam)
                out.append("</li>")

                i = lineEnd
            }
            out.append("</" + listTag + ">")
        }
        return listItemEnd
    }

    private fun appendTextBlock(
        out: StringBuilder,
        start: Int,
        end: Int,
        inList: Boolean,
        text: Spanned,
        htmlGeneratorParam: HtmlGeneratorParam
    ): Int {
        // Outside lists, the paragraph gets "margin-top:0; margin-bottom:0;". Returning end lets
        // appendLists continue from there.
        out.append("<p").append(buildDirAttribute(text, start, end))
            .append(buildStyleAttribute(text, start, end, !inList, true)).append(">")
        appendCharacterStyles(out, text, start, end, htmlGeneratorParam)

        out.append("</p>")

        return end
    }

    /**
     * Writes the text as HTML-safe ASCII. Markup characters become entities, '\n' becomes br, and
     * other control or non-ASCII characters become decimal references. A branch may advance i on
     * its own, for surrogate pairs and space runs, before the shared increment.
     */
    private fun appendEscaped(out: StringBuilder, text: CharSequence, start: Int, end: Int) {
        var i = start
        while (i < end) {
            val ch = text[i]
            when {
                ch == '<' -> out.append("&lt;")
                ch == '>' -> out.append("&gt;")
                ch == '&' -> out.append("&amp;")
                ch == '\n' -> {
                    // <br/> to translate new line character.
                    out.append("<br/>")
                }
                // Decodes a UTF-16 surrogate pair into one numeric reference. For example, high
                // 0xD83D and low 0xDE00 give ((0x3D shl 10) or 0x200) + 0x10000 = 0x1F600, written
                // as "&#128512;". A lone or reversed surrogate produces no output at all.
                ch.code in 0xD800..0xDFFF -> {
                    if (ch.code < 0xDC00 && (i + 1) < end) {
                        val dec = text[i + 1]
                        if (dec.code in 0xDC00..0xDFFF) {
                            i++
                            val codePoint = (((ch.code - 0xD800) shl 10) or (dec.code - 0xDC00)) + 0x10000
                            out.append("&#").append(codePoint).append(";")
                        }
                    }
                }
                // Anything outside printable ASCII becomes a decimal reference. For example, 'é'
                // becomes "&#233;" and a tab becomes "&#9;". This check must stay after the
                // surrogate branch, or pair halves would be written one by one.
                ch.code > 0x7E || ch < ' ' -> {
                    out.append("&#").append(ch.code).append(";")
                }
                ch == ' ' -> {
                    // For a run of n spaces, this emits n-1 "&nbsp;" and then one plain space, so
                    // "   " becomes "&nbsp;&nbsp; ". Without it, HTML would collapse the run to a
                    // single space.
                    while ((i + 1) < end && text[i + 1] == ' ') {
                        out.append("&nbsp;")
                        i++
                    }
                    out.append(' ')
                }
                else -> out.append(ch)
            }
            // Branches that used extra characters have already moved i onto the last character
            // they used, so this step moves past it.
            i++
        }
    }

    /**
     * Returns an HTML attribute for style information (text alignment and
     * margin visibility), or empty string if no known styles apply.
     */
    private fun buildStyleAttribute(
        text: Spanned, start: Int, end: Int, forceNoVerticalMargin: Boolean, includeTextAlign: Boolean
    ): String {
        val marginStyle: String? = if (forceNoVerticalMargin) "margin-top:0; margin-bottom:0;" else null

        val alignment: String? = when {
            !includeTextAlign -> null
            else -> {
                var found: String? = null
                val spans = text.getSpans(start, end, AlignmentSpan::class.java)
                // Only care about the last paragraph alignment
                var i = spans.size - 1
                while (i >= 0) {
                    val paragraph = spans[i]
                    val spanFlags = text.getSpanFlags(paragraph)
                    // Only spans with the SPAN_PARAGRAPH flag count, and the first one found from
                    // the end of the array decides. If its alignment is none of the three handled
                    // values, no alignment is written, because the search still stops.
                    if (spanFlags and Spanned.SPAN_PARAGRAPH == Spanned.SPAN_PARAGRAPH) {
                        found = when (paragraph.alignment) {
                            Layout.Alignment.ALIGN_NORMAL -> {
                                "text-align:start;"
                            }
                            Layout.Alignment.ALIGN_CENTER -> {
                                "text-align:center;"
                            }
                            Layout.Alignment.ALIGN_OPPOSITE -> {
                                "text-align:end;"
                            }
                            else -> null
                        }
                        break
                    }
                    i--
                }
                found
            }
        }

        if (marginStyle == null && alignment == null) {
            return ""
        }

        // With both parts present, the result is ' style="margin-top:0; margin-bottom:0;
        // text-align:center;"'. With neither, the early return above gives an empty string.
        val style = StringBuilder(" style=\"")
        marginStyle?.let {
            if (alignment != null) {
                style.append(marginStyle).append(" ").append(alignment)
            } else {
                style.append(marginStyle)
            }
        } ?: run {
            if (alignment != null) {
                style.append(alignment)
            }
        }
        style.append("\"")
        return style.toString()
    }

    /**
     * FIRSTSTRONG_LTR takes the direction of the first strongly directional character in the range
     * and falls back to LTR when there is none. Text of only digits and spaces therefore gets
     * dir="ltr".
     */
    private fun buildDirAttribute(text: Spanned, start: Int, end: Int): String {
        // RTL or LTR direction of the paragraph
        return if (TextDirectionHeuristics.FIRSTSTRONG_LTR.isRtl(text, start, end - start)) {
            " dir=\"rtl\""
        } else " dir=\"ltr\""
    }
}
