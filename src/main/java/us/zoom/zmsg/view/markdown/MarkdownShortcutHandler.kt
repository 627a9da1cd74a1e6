/*
 * Turns markdown-style markers typed into an Android Editable into rich-text spans. After each
 * typed character, handleShortcutChar checks the text around it for a quote, bullet or
 * numbered-list prefix, or for a matched pair of asterisk, underscore or tilde runs at word
 * boundaries. Detection runs through handleBulletAndNumberList, handleAsteriskEmphasis,
 * handleUnderscoreEmphasis and handleStrikethrough, and each of them funnels into applyStyleSpans.
 * applyStyleSpans is the one place that deletes markers, sets spans and calls the optional
 * StyleCallback. No state is kept between calls, and the styling path works only on the Editable
 * it is given, so callers pass the text right after the character is inserted, with
 * latestCharIndex pointing at it; line-index helpers back the numbered-list check, and
 * convertMarkdownToHtml is a separate string rewrite.
 */
package us.zoom.zmsg.view.markdown

import android.text.Editable
import android.text.Selection
import android.text.Spannable
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.math.max
import kotlin.math.min
import us.zoom.core.helper.Logger2
import us.zoom.videomeetings.richtext.ZMRichTextUtil
import us.zoom.videomeetings.richtext.spans.BoldSpan
import us.zoom.videomeetings.richtext.spans.BulletLeadingMarginSpan
import us.zoom.videomeetings.richtext.spans.MarkerSpan
import us.zoom.videomeetings.richtext.spans.NumberSpan
import us.zoom.videomeetings.richtext.spans.RichTextSpan
import us.zoom.videomeetings.richtext.spans.SecondListLevelSpan
import us.zoom.videomeetings.richtext.spans.StrikeThroughSpan
import us.zoom.videomeetings.richtext.spans.UnderlineTextSpan

/**
 * A singleton with no mutable fields, so calls for different editors share nothing but the
 * constants below.
 */
object MarkdownShortcutHandler {
    private const val TAG = "RichTextShortcutThroughMD"
    private const val ASTERISK_CHAR: Char = '*'
    private const val DASH_CHAR: Char = '-'
    private const val TILDE_CHAR: Char = '~'
    private const val UNDERSCORE_CHAR: Char = '_'
    private const val NEWLINE_CHAR: Char = '\n'
    private const val SPACE_CHAR: Char = ' '

    private const val ASTERISK_STR = "*"
    private const val UNDERSCORE_STR = "_"
    private const val DOUBLE_ASTERISK = "**"
    private const val TRIPLE_ASTERISK = "***"
    private const val DOUBLE_TILDE = "~~"
    private const val DOUBLE_UNDERSCORE = "__"
    private const val BULLET_PREFIX = "* "
    private const val NUMBERED_PREFIX = "1. "
    private const val QUOTE_PREFIX = "> "

    /**
     * Only these characters can complete a shortcut; handleShortcutChar logs and ignores any other
     * typed character.
     */
    private val SHORTCUT_CHARS = setOf(ASTERISK_CHAR, DASH_CHAR, SPACE_CHAR, TILDE_CHAR, UNDERSCORE_CHAR)

    /**
     * Called after applyStyleSpans has removed the markers and set spans; startIndex and endIndex
     * are the styled range in the edited text, and formatClzs lists the span classes set there.
     */
    fun interface StyleCallback {
        fun onStyleApplied(
            startIndex: Int,
            endIndex: Int,
            formatClzs: List<Class<out RichTextSpan>>
        )
    }

    /**
     * Uses the default Spannable.SPAN_INCLUSIVE_INCLUSIVE flag and no callback, so the caller
     * learns of a change only by inspecting the text.
     */
    fun handleInput(originText: Editable, latestChar: Char, latestCharIndex: Int) {
        handleShortcutChar(originText, latestChar, latestCharIndex)
    }

    /**
     * Reports whether the typed character opens a marker run at the start of a word. It is true
     * when the character just before it is a space or newline, or when walking back at most three
     * characters meets a space or newline before any character outside the marker set; running off
     * the start of the text gives false. Example: in "hi **" with the second asterisk at index 4,
     * index 3 is an asterisk and index 2 a space, so the result is true. Callers must pass an
     * index of at least 1.
     */
    private fun isAtWordStart(originText: Editable, latestCharIndex: Int): Boolean {
        if (originText[latestCharIndex - 1] == SPACE_CHAR || originText[latestCharIndex - 1] == NEWLINE_CHAR) {
            return true
        }
        // Distance 1 repeats the check above; the loop then goes on to distances 2 and 3.
        var alternative = 0
        while (++alternative < 4) {
            val index = latestCharIndex - alternative
            if (index < 0) return false
            if (isPlainText(originText[index])) return false
            if (originText[index] == SPACE_CHAR || originText[index] == NEWLINE_CHAR) return true
        }
        return false
    }

    /**
     * Same as handleInput but lets the caller choose the flag; it reaches the emphasis and
     * strikethrough spans, while list and quote spans always get SPAN_INCLUSIVE_INCLUSIVE inside
     * applyStyleSpans.
     */
    fun handleInputAt(
        originText: Editable,
        latestChar: Char,
        latestCharIndex: Int,
        flag: Int
    ) {
        handleShortcutChar(originText, latestChar, latestCharIndex, flag)
    }

    /**
     * Handles a typed space by trying, in order, a "> " quote, a bullet marker ('-' or '*') as the
     * first character of a line, and a numbered prefix such as "12. " in the current line; the
     * first match is applied and the rest are skipped. Each list branch first looks for an
     * existing span of its own kind nearby, so another space does not restyle a line that is
     * already a list item.
     */
    private fun handleBulletAndNumberList(
        originText: Editable,
        latestChar: Char,
        latestCharIndex: Int,
        flag: Int,
        callback: StyleCallback?
    ) {
        // handleQuote applies the quote when the two characters ending at the space are "> "; a
        // true result ends the handling here.
        if (handleQuote(originText, latestChar, latestCharIndex, flag, callback)) {
            Logger2.e(TAG, "[handleBulletAndNumberListStyle] shoot the quote span.")
            return
        } else if ((latestCharIndex == 1 && isBulletChar(originText[0])) ||
            (latestCharIndex > 1 && isBulletChar(originText[latestCharIndex - 1]) && isNewline(
                originText[latestCharIndex - 2]
            ))
        ) {
            // A bullet span already touching the two characters before the space means this line
            // is already a bullet.
            if (hasSpanInRange(
                    originText,
                    latestCharIndex - 2,
                    latestCharIndex,
                    BulletLeadingMarginSpan::class.java
                )
            ) {
                return
            }
            // The bullet span runs from the marker to the end of the whole text, not just this
            // line. Example: "- " typed at the start gives latestCharIndex 1, so styling starts at
            // 0.
            applyStyleSpans(
                originText,
                max(latestCharIndex - 1, 0),
                originText.length, arrayOf(BulletLeadingMarginSpan::class.java), null, flag,
                callback
            )
            return
        } else {
            // The line comes from the selection start, not from latestCharIndex; lineStart is
            // capped at latestCharIndex so the slice below keeps a valid range when the two
            // disagree.
            val currentLine = getCurrentCursorLine(originText)
            val lineStart = min(latestCharIndex, getLineStart(originText, currentLine))
            val lineString =
                originText.subSequence(max(lineStart, 0), min(latestCharIndex + 1, originText.length))
                    .toString()
            // Matches a number with no leading zero, a dot and one whitespace character, at the
            // start of the slice or after a newline inside it; "0. " and "a1. " do not match.
            val matcher: Matcher =
                Pattern.compile("(?:^|\\n)([1-9]\\d*)\\.\\s").matcher(lineString)
            if (matcher.find()) {
                // A NumberSpan within the three characters before the space means the line is
                // already numbered.
                if (hasSpanInRange(
                        originText,
                        latestCharIndex - 3,
                        latestCharIndex,
                        NumberSpan::class.java
                    )
                ) {
                    return
                }
                val lineEnd = getLineEnd(originText, currentLine)
                // Stays 1 if the digits cannot be parsed.
                var number = 1
                try {
                    // Cuts the dot and the whitespace off the match: for "12. " the match is 0..4
                    // and "12" is parsed.
                    number = Integer.parseInt(lineString.substring(matcher.start(), matcher.end() - 2))
                } catch (e: Exception) {
                }
                // Styles from the line start to lineEnd, which includes the line's terminator when
                // there is one.
                applyStyleSpans(
                    originText,
                    lineStart,
                    lineEnd,
                    arrayOf(NumberSpan::class.java),
                    number,
                    flag,
                    callback
                )
                return
            }
        }
    }

    /**
     * Returns true and sets a MarkerSpan when the character before the typed space is '>',
     * anywhere in the text; the bounds test keeps subSequence inside the text. applyStyleSpans
     * then swaps the '>' for a zero-width space placed before the typed space.
     */
    private fun handleQuote(
        originText: Editable,
        latestChar: Char,
        latestCharIndex: Int,
        flag: Int,
        callback: StyleCallback?
    ): Boolean {
        return if (latestCharIndex > 0 && latestCharIndex < originText.length && (originText.subSequence(
                latestCharIndex - 1,
                latestCharIndex + 1
            ).toString() == QUOTE_PREFIX && latestChar == SPACE_CHAR)
        ) {
            applyStyleSpans(
                originText, latestCharIndex - 1, latestCharIndex,
                arrayOf(MarkerSpan::class.java), null, flag, callback
            )
            true
        } else {
            false
        }
    }

    /**
     * Main dispatcher, called after latestChar has been inserted at latestCharIndex. It derives a
     * one-character window [start, end) next to the typed character, then routes by character: a
     * space to the list and quote checks, an asterisk or underscore to the emphasis scanners with
     * that window, and a tilde to the strikethrough search, which scans the whole text instead.
     */
    fun handleShortcutChar(
        originText: Editable,
        latestChar: Char,
        latestCharIndex: Int,
        flag: Int = Spannable.SPAN_INCLUSIVE_INCLUSIVE,
        callback: StyleCallback? = null
    ) {
        if (!SHORTCUT_CHARS.contains(latestChar)) {
            Logger2.e(TAG, "invalid character $latestChar.")
            return
        }
        // The window sits on the typed character when it opens a word or is the first character,
        // and on the character before it otherwise. Example: typing the closing '*' of "a *b*" at
        // index 4 follows 'b', so the window is 3..4.
        var start = 0
        val end: Int
        if (latestCharIndex == 0) {
            end = 1
        } else if (isAtWordStart(originText, latestCharIndex)) {
            start = latestCharIndex
            end = latestCharIndex + 1
        } else {
            start = latestCharIndex - 1
            end = latestCharIndex
        }
        if (isSpace(latestChar)) {
            handleBulletAndNumberList(originText, latestChar, latestCharIndex, flag, callback)
        } else if (isAsterisk(latestChar)) {
            handleAsteriskEmphasis(
                originText, latestCharIndex, start, end, flag, callback
            )
        } else if (isUnderscore(latestChar)) {
            handleUnderscoreEmphasis(
                originText, latestCharIndex, start, end, flag, callback
            )
        } else if (isTilde(latestChar)) {
            handleStrikethrough(originText, flag, callback)
        }
    }

    /**
     * Bounds-checked, so an index outside the text gives false instead of throwing.
     */
    private fun isSpaceOrNewlineAt(editable: Editable, index: Int): Boolean {
        return index >= 0 && index < editable.length && (editable[index] == SPACE_CHAR || editable[index] == NEWLINE_CHAR)
    }

    /**
     * Looks for a run of underscores mirrored by another run of the same length around the typed
     * one and passes both runs to handleAsteriskCount, which styles two underscores per side as
     * UnderlineTextSpan and one as SecondListLevelSpan. The scan matches handleAsteriskEmphasis
     * except that a run counts at most three underscores and the main loop does not require left
     * to stay at or before right.
     */
    private fun handleUnderscoreEmphasis(
        originText: Editable,
        latestCharIndex: Int,
        leftIndex: Int,
        rightIndex: Int,
        flag: Int,
        callback: StyleCallback?
    ) {
        // The regex matches text whose underscores form one contiguous run, such as "a__b"; with
        // no second run there is nothing to pair.
        if (Regex("^[^_]*_+[^_]*$").matches(originText)) return
        var leftIndex2 = leftIndex
        var rightIndex2 = rightIndex
        // One-element arrays hold the run lengths counted on each side; both start at zero and
        // only grow.
        val leftSymbolsCount = intArrayOf(0)
        val rightSymbolsCount = intArrayOf(0)
        // The first loop moves left back while both ends sit on underscores, and the second then
        // moves right forward under the same test, so a window inside a run widens across it.
        while (leftIndex2 > 0 && rightIndex2 < originText.length && (leftIndex2 <= rightIndex2)
            && (isUnderscore(originText[leftIndex2])) && (isUnderscore(originText[rightIndex2]))
        ) {
            leftIndex2--
        }
        while (leftIndex2 >= 0 && rightIndex2 < originText.length - 1 && (leftIndex2 <= rightIndex2)
            && (isUnderscore(originText[leftIndex2])) && (isUnderscore(originText[rightIndex2]))
        ) {
            rightIndex2++
        }
        // If only one end is on an underscore, the other end is pulled next to it so the scan
        // below starts beside a run: left moves to right - 1, or right to left + 1.
        if (leftIndex2 >= 0 && rightIndex2 < originText.length && (leftIndex2 <= rightIndex2)
            && (isUnderscore(originText[leftIndex2])) && !isUnderscore(
                originText[rightIndex2]
            )
        ) {
            leftIndex2 = max(rightIndex2 - 1, 0)
        } else if (leftIndex2 >= 0 && rightIndex2 < originText.length && (leftIndex2 <= rightIndex2)
            && !isUnderscore(originText[leftIndex2]) && (isUnderscore(originText[rightIndex2]))
        ) {
            rightIndex2 = min(leftIndex2 + 1, originText.length - 1)
        }
        // times caps the total steps at twice the text length, so the scan ends even if neither
        // side reaches an edge.
        var times = 0
        val originTextLength = originText.length * 2
        while (leftIndex2 >= -1 && rightIndex2 <= originText.length && (++times < originTextLength)) {
            // Left is on an underscore: count its run leftward, then walk right past other
            // characters to the next underscore run and count it; a style is applied only on equal
            // counts, and the first run found ends the method either way.
            if (leftIndex2 >= 0 && isUnderscore(originText[leftIndex2])) {
                while (leftIndex2 >= 0 && isUnderscore(originText[leftIndex2])) {
                    // Stops adding once the count is past 2, so at most three underscores are
                    // counted.
                    if (leftSymbolsCount[0] > 2) break
                    leftIndex2--
                    leftSymbolsCount[0] = leftSymbolsCount[0] + 1
                }
                // isSame is a step-right flag: it starts true when left has met right so the right
                // scan does not begin on that position, and is set again after each non-underscore
                // below.
                var isSame = leftIndex2 == rightIndex2
                while (true) {
                    if (isSame) {
                        // Step past the current character before checking the next one.
                        isSame = false
                        rightIndex2++
                        continue
                    }
                    if (rightIndex2 < originText.length && ++times < originTextLength) {
                        if (isUnderscore(originText[rightIndex2])) {
                            while (rightIndex2 < originText.length && isUnderscore(
                                    originText[rightIndex2]
                                )
                            ) {
                                // Counting up to one past the left run lets a longer closing run
                                // fail the equality test instead of matching only its prefix;
                                // "__a___" counts 2 against 3 and is not styled.
                                if (rightSymbolsCount[0] > leftSymbolsCount[0]) break
                                rightIndex2++
                                rightSymbolsCount[0] = rightSymbolsCount[0] + 1
                            }
                            if (leftSymbolsCount[0] == rightSymbolsCount[0]) {
                                handleAsteriskCount(
                                    leftSymbolsCount[0],
                                    rightSymbolsCount[0],
                                    leftIndex2,
                                    rightIndex2,
                                    originText,
                                    flag,
                                    callback
                                )
                            }
                            return
                        }
                        isSame = true
                        continue
                    }
                    break
                }
            }
            // Right is on an underscore: count its run (at most three), then walk left to the
            // nearest underscore run, count it up to one more than the right run, and style only
            // on equal counts.
            if (rightIndex2 < originText.length && isUnderscore(originText[rightIndex2])) {
                while (rightIndex2 < originText.length && isUnderscore(
                        originText[rightIndex2]
                    )
                ) {
                    if (rightSymbolsCount[0] > 2) break
                    rightIndex2++
                    rightSymbolsCount[0] = rightSymbolsCount[0] + 1
                }
                // Steps left one character at a time until an underscore or the start of the text.
                while (leftIndex2 >= 0 && ++times < originTextLength) {
                    if (isUnderscore(originText[leftIndex2])) {
                        while (leftIndex2 >= 0 && isUnderscore(
                                originText[leftIndex2]
                            )
                        ) {
                            if (leftSymbolsCount[0] > rightSymbolsCount[0]) break
                            leftIndex2--
                            leftSymbolsCount[0] = leftSymbolsCount[0] + 1
                        }
                        if (leftSymbolsCount[0] == rightSymbolsCount[0]) {
                            handleAsteriskCount(
                                leftSymbolsCount[0],
                                rightSymbolsCount[0],
                                leftIndex2,
                                rightIndex2,
                                originText,
                                flag,
                                callback
                            )
                        }
                        return
                    }
                    leftIndex2--
                }
            }
            // Neither end is on an underscore: widen the window by one on each side where
            // possible; the checks below end the loop once no side can move further.
            if (leftIndex2 > 0) {
                leftIndex2--
            }
            if (rightIndex2 < originText.length - 1) {
                rightIndex2++
            }
            if (leftIndex2 < 0 && rightIndex2 >= originText.length - 1) {
                return
            }
            if (rightIndex2 > originText.length && leftIndex2 <= 0) {
                return
            }
        }
    }

    /**
     * Clamps the range to the text, so callers may pass a negative start, and reports whether
     * getSpans finds at least one span of the class there.
     */
    private fun hasSpanInRange(
        editable: Editable,
        start: Int,
        end: Int,
        targetSpanClz: Class<out RichTextSpan?>?
    ): Boolean {
        val spans =
            editable.getSpans(max(start, 0), min(end, editable.length), targetSpanClz)
        return spans != null && spans.size > 0 && spans.isNotEmpty()
    }

    /**
     * Deletes the markdown markers at both ends of [start, end) and sets the span; each branch
     * assumes the markers sit exactly at those ends, with widths set by the class: one character
     * for SecondListLevelSpan, two for BoldSpan, UnderlineTextSpan and StrikeThroughSpan, three
     * for the BoldSpan plus SecondListLevelSpan pair. Branches test isAssignableFrom, true when
     * the requested class is that span class or a supertype of it, so the first matching branch
     * wins.
     */
    private fun applyStyleSpans(
        originText: Editable,
        start: Int,
        end: Int,
        targetSpanClzs: Array<Class<out RichTextSpan>>,
        number: Int?,
        flag: Int,
        callback: StyleCallback?
    ) {
        if (targetSpanClzs.isEmpty()) {
            return
        }
        // Two or more classes are handled only as BoldSpan followed by SecondListLevelSpan; any
        // other combination returns without changes.
        if (targetSpanClzs.size >= 2) {
            if (targetSpanClzs[0].isAssignableFrom(BoldSpan::class.java) && targetSpanClzs[1].isAssignableFrom(
                    SecondListLevelSpan::class.java
                )
            ) {
                // With three markers gone from the front, the content ends six characters before
                // end. Example: "***hi***" at 0..8 becomes "hi***" and then "hi", with both spans
                // over 0..2. The guard skips ranges shorter than six characters.
                val start2 = end - 6
                if (start <= start2) {
                    // The opening markers go first, which shifts the closing ones three places
                    // left to start2..end - 3.
                    originText.delete(start, start + 3)
                    val delStart = end - 3
                    originText.delete(start2, delStart)
                    originText.setSpan(
                        BoldSpan(),
                        start,
                        start2,
                        flag
                    )
                    originText.setSpan(
                        SecondListLevelSpan(),
                        start,
                        start2,
                        flag
                    )
                    callback?.onStyleApplied(
                        start,
                        start2,
                        listOf<Class<out RichTextSpan>>(
                            BoldSpan::class.java,
                            SecondListLevelSpan::class.java
                        )
                    )
                }
            }
            return
        }
        val c1 = targetSpanClzs[0]
        if (c1.isAssignableFrom(SecondListLevelSpan::class.java)) {
            // Example: "*hi*" at 0..4 loses index 0, then the closing marker now at 2..3, leaving
            // "hi" styled over 0..2.
            val start3 = end - 2
            originText.delete(start, start + 1)
            originText.delete(start3, end - 1)
            originText.setSpan(
                SecondListLevelSpan(),
                start,
                start3,
                flag
            )
            callback?.onStyleApplied(
                start, start3, listOf<Class<out RichTextSpan>>(
                    SecondListLevelSpan::class.java
                )
            )
        } else if (c1.isAssignableFrom(BoldSpan::class.java)) {
            // Same pattern with two-character markers: "**hi**" at 0..6 becomes "hi" styled over
            // 0..2.
            val start4 = end - 4
            originText.delete(start, start + 2)
            originText.delete(start4, end - 2)
            originText.setSpan(
                BoldSpan(),
                start,
                start4,
                flag
            )
            callback?.onStyleApplied(
                start,
                start4,
                listOf<Class<out RichTextSpan>>(BoldSpan::class.java)
            )
        } else if (c1.isAssignableFrom(UnderlineTextSpan::class.java)) {
            // Same two-character removal as the bold branch.
            val start5 = end - 4
            originText.delete(start, start + 2)
            originText.delete(start5, end - 2)
            originText.setSpan(
                UnderlineTextSpan(),
                start,
                start5,
                flag
            )
            callback?.onStyleApplied(
                start, start5, listOf<Class<out RichTextSpan>>(
                    UnderlineTextSpan::class.java
                )
            )
        } else if (c1.isAssignableFrom(StrikeThroughSpan::class.java)) {
            // Same two-character removal; "~~x~~" at 0..5 becomes "x" styled over 0..1.
            val start6 = end - 4
            originText.delete(start, start + 2)
            originText.delete(start6, end - 2)
            originText.setSpan(
                StrikeThroughSpan(),
                start,
                start6,
                flag
            )
            callback?.onStyleApplied(
                start, start6, listOf<Class<out RichTextSpan>>(
                    StrikeThroughSpan::class.java
                )
            )
        } else if (c1.isAssignableFrom(BulletLeadingMarginSpan::class.java)) {
            // The marker and the space after it become one space, shortening the text by one, so
            // end - 1 is the new end. Example: "- a" over 0..3 becomes " a" with the span over
            // 0..2.
            val start7 = end - 1
            originText.replace(start, start + 2, " ")
                .setSpan(
                    BulletLeadingMarginSpan(),
                    start, start7, Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            callback?.onStyleApplied(
                start,
                start7,
                listOf<Class<out RichTextSpan>>(BulletLeadingMarginSpan::class.java)
            )
        } else if (c1.isAssignableFrom(NumberSpan::class.java)) {
            // width counts the digits plus the dot; removing them keeps the whitespace. Example:
            // "12. hi" over 0..6 becomes " hi" with the NumberSpan over 0..3.
            if (number != null) {
                val width = number.toString().length + 1
                originText.replace(start, start + width, "")
                    .setSpan(
                        NumberSpan(number, 0, 0), start,
                        end - width,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                callback?.onStyleApplied(
                    start,
                    end - width,
                    listOf<Class<out RichTextSpan>>(NumberSpan::class.java)
                )
                // Called after the span is set, with the range the removed digits and dot
                // occupied.
                ZMRichTextUtil.updateNumberSpans(originText, start, start + width)
            }
        } else if (c1.isAssignableFrom(MarkerSpan::class.java)) {
            // Removing '>' moves the following space to start; MarkerSpan covers start..end, then
            // a zero-width space (U+200B) is inserted at start.
            val editable = originText.replace(start, start + 1, "")
            editable.setSpan(MarkerSpan(), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            editable.insert(start, "\u200b")
            callback?.onStyleApplied(start, end, listOf<Class<out RichTextSpan>>(c1))
        }
    }

    /**
     * Styles an underscore pair found by handleUnderscoreEmphasis. leftIndex is the position just
     * before the opening run and rightIndex just past the closing run, so [start, end) covers
     * markers and content. start must be 0 or follow a space or newline, and end must be at or
     * past the last index or have a space or newline at end + 1. Two underscores per side give
     * UnderlineTextSpan, one gives SecondListLevelSpan, and any other count changes nothing.
     */
    private fun handleAsteriskCount(
        leftSymbolNum: Int,
        rightSymbolNum: Int,
        leftIndex: Int,
        rightIndex: Int,
        originText: Editable,
        flag: Int,
        callback: StyleCallback?
    ) {
        val symbolsCount = min(leftSymbolNum, rightSymbolNum)
        val start = max(leftIndex + 1, 0)
        val end = min(rightIndex, originText.length)
        val isLeftInBoundary = start <= 0 || isSpaceOrNewlineAt(originText, start - 1)
        val isRightInBoundary =
            end >= originText.length - 1 || isSpaceOrNewlineAt(originText, end + 1)
        if (!isLeftInBoundary || !isRightInBoundary) {
            Logger2.log(
                TAG,
                "[RichTextShortcutThroughMD_hitTheAsteriskSymbol] isBothInBoundary is false."
            )
            return
        }
        if (symbolsCount != 1) {
            if (symbolsCount == 2) {
                applyStyleSpans(
                    originText, start, end, arrayOf(
                        UnderlineTextSpan::class.java
                    ), null, flag, callback
                )
                return
            }
            return
        }
        applyStyleSpans(
            originText,
            start,
            end,
            arrayOf(SecondListLevelSpan::class.java),
            null,
            flag,
            callback
        )
    }

    fun getLineStart(editable: Editable, currentLine: Int): Int {
        val text = editable.toString()
        // The \R linebreak construct is tried first; if the regex engine rejects it, an explicit
        // CR LF, CR or LF alternation is used.
        val pattern: Pattern = try {
            Pattern.compile(".*(?:\\R)")
        } catch (e: Exception) {
            Pattern.compile(".*(?:\\r\\n|\\r|\\n)")
        }
        val matcher = pattern.matcher(text)
        var lineCount = 0
        var lineStart = 0
        while (matcher.find()) {
            if (currentLine == lineCount) {
                lineStart = matcher.start()
                break
            }
            lineStart = matcher.end()
            lineCount++
        }
        if (currentLine == lineCount) {
            return lineStart
        } else {
            return 0
        }
    }

    /**
     * Searches the whole text, not the typed position, for the first "~~...~~" with no tilde
     * inside and strikes it through when it sits at word boundaries. With no match both indices
     * stay 0.
     */
    private fun handleStrikethrough(originText: Editable, flag: Int, callback: StyleCallback?) {
        // Tildes that all form one run, such as "a~~", leave nothing to pair.
        if (Regex("^[^~]*~+[^~]*$").matches(originText)) return
        var matcher: Matcher = Pattern.compile("~~[^~]*~~").matcher(originText)
        var leftIndex = 0
        var rightIndex = 0
        if (matcher.find()) {
            leftIndex = matcher.start()
            rightIndex = matcher.end()
        }
        val isLeftInBoundary = leftIndex <= 0 || isSpaceOrNewlineAt(originText, leftIndex - 1)
        val isRightInBoundary =
            rightIndex >= originText.length - 1 || isSpaceOrNewlineAt(originText, rightIndex + 1)
        // At least four characters are needed to hold both markers, which also rules out the
        // no-match case where both indices are 0.
        if (isLeftInBoundary && isRightInBoundary && (rightIndex - leftIndex >= 4)) {
            applyStyleSpans(
                originText, leftIndex, rightIndex,
                arrayOf(StrikeThroughSpan::class.java), null, flag, callback
            )
        }
    }

    /**
     * Handles a typed asterisk. One typed directly after a newline and before a space is taken as
     * a bullet marker; otherwise asterisk runs are paired the way handleUnderscoreEmphasis pairs
     * underscores, counting up to four per run, and matches go to handleAsteriskStyle. Example:
     * typing the last '*' of "**hi**" gives window 4..5; left widens to 3, right is pulled to 4,
     * the right run counts 2 and ends at 6, the left walk finds the run at 0..2 and counts 2
     * ending at -1, so handleAsteriskStyle gets (2, 2, -1, 6) and "hi" becomes bold.
     */
    private fun handleAsteriskEmphasis(
        originText: Editable,
        latestCharIndex: Int,
        leftIndex: Int,
        rightIndex: Int,
        flag: Int,
        callback: StyleCallback?
    ) {
        var leftIndex2 = leftIndex
        var rightIndex2 = rightIndex
        // An asterisk typed at the start of a line, before a space, becomes a bullet unless a
        // bullet span is already there.
        if ((latestCharIndex > 0 && latestCharIndex < originText.length - 1) && (isNewline(originText[latestCharIndex - 1]) && isSpace(
                originText[latestCharIndex + 1]
            ))
        ) {
            if (hasSpanInRange(
                    originText,
                    latestCharIndex - 2,
                    latestCharIndex,
                    BulletLeadingMarginSpan::class.java
                )
            ) {
                return
            }
            applyStyleSpans(
                originText,
                max(latestCharIndex - 2, 0),
                originText.length, arrayOf(BulletLeadingMarginSpan::class.java), null, flag,
                callback
            )
            return
        }
        // Same single-run shortcut as for underscores: "a**" holds one run and returns.
        if (Regex("^[^*]*\\*+[^*]*$").matches(originText)) return
        val leftSymbolsCount = intArrayOf(0)
        val rightSymbolsCount = intArrayOf(0)
        while (leftIndex2 > 0 && rightIndex2 < originText.length && (leftIndex2 <= rightIndex2)
            && (isAsterisk(originText[leftIndex2])) && (isAsterisk(originText[rightIndex2]))
        ) {
            leftIndex2--
        }
        while (leftIndex2 >= 0 && rightIndex2 < originText.length - 1 && (leftIndex2 <= rightIndex2)
            && (isAsterisk(originText[leftIndex2])) && (isAsterisk(originText[rightIndex2]))
        ) {
            rightIndex2++
        }
        if (leftIndex2 >= 0 && rightIndex2 < originText.length && (leftIndex2 <= rightIndex2)
            && (isAsterisk(originText[leftIndex2])) && !isAsterisk(originText[rightIndex2])
        ) {
            leftIndex2 = max(rightIndex2 - 1, 0)
        } else if (leftIndex2 >= 0 && rightIndex2 < originText.length && (leftIndex2 <= rightIndex2)
            && !isAsterisk(originText[leftIndex2]) && (isAsterisk(originText[rightIndex2]))
        ) {
            rightIndex2 = min(leftIndex2 + 1, originText.length - 1)
        }
        var times = 0
        val originTextLength = originText.length * 2
        // Unlike the underscore scan, this loop also requires left to stay at or before right.
        while (leftIndex2 >= -1 && leftIndex2 <= rightIndex2 && rightIndex2 <= originText.length && (++times < originTextLength)) {
            if (leftIndex2 >= 0 && isAsterisk(originText[leftIndex2])) {
                while (leftIndex2 >= 0 && isAsterisk(originText[leftIndex2])) {
                    // Stops once the count passes 3, so at most four asterisks are counted; a
                    // four-asterisk match reaches handleAsteriskStyle but changes nothing there.
                    if (leftSymbolsCount[0] > 3) break
                    leftIndex2--
                    leftSymbolsCount[0] = leftSymbolsCount[0] + 1
                }
                // Same step-right flag as in handleUnderscoreEmphasis.
                var isSame = leftIndex2 == rightIndex2
                while (true) {
                    if (isSame) {
                        // Step past the current character before checking the next one.
                        isSame = false
                        rightIndex2++
                        continue
                    }
                    if (rightIndex2 < originText.length && ++times < originTextLength) {
                        if (isAsterisk(originText[rightIndex2])) {
                            while (rightIndex2 < originText.length && isAsterisk(
                                    originText[rightIndex2]
                                )
                            ) {
                                // Allows one more than the left count so a longer closing run
                                // fails the equality test; any run found ends the method.
                                if (rightSymbolsCount[0] > leftSymbolsCount[0]) break
                                rightIndex2++
                                rightSymbolsCount[0] = rightSymbolsCount[0] + 1
                            }
                            if (leftSymbolsCount[0] == rightSymbolsCount[0]) {
                                handleAsteriskStyle(
                                    leftSymbolsCount[0],
                                    rightSymbolsCount[0],
                                    leftIndex2,
                                    rightIndex2,
                                    originText,
                                    flag,
                                    callback
                                )
                            }
                            return
                        }
                        isSame = true
                        continue
                    }
                    break
                }
            }
            // Right is on an asterisk: count its run, up to four, then search left for the nearest
            // run and count it against the right run.
            if (rightIndex2 < originText.length && isAsterisk(originText[rightIndex2])) {
                while (rightIndex2 < originText.length && isAsterisk(
                        originText[rightIndex2]
                    )
                ) {
                    if (rightSymbolsCount[0] > 3) break
                    rightIndex2++
                    rightSymbolsCount[0] = rightSymbolsCount[0] + 1
                }
                while (leftIndex2 >= 0 && ++times < originTextLength) {
                    if (isAsterisk(originText[leftIndex2])) {
                        while (leftIndex2 >= 0 && isAsterisk(
                                originText[leftIndex2]
                            )
                        ) {
                            if (leftSymbolsCount[0] > rightSymbolsCount[0]) break
                            leftIndex2--
                            leftSymbolsCount[0] = leftSymbolsCount[0] + 1
                        }
                        if (leftSymbolsCount[0] == rightSymbolsCount[0]) {
                            handleAsteriskStyle(
                                leftSymbolsCount[0],
                                rightSymbolsCount[0],
                                leftIndex2,
                                rightIndex2,
                                originText,
                                flag,
                                callback
                            )
                        }
                        return
                    }
                    leftIndex2--
                }
            }
            // Neither end is on an asterisk: widen by one on each side; the checks below end the
            // loop once both edges are reached.
            if (leftIndex2 > 0) {
                leftIndex2--
            }
            if (rightIndex2 < originText.length - 1) {
                rightIndex2++
            }
            if (leftIndex2 < 0 && rightIndex2 >= originText.length - 1) {
                return
            }
            if (rightIndex2 > originText.length && leftIndex2 <= 0) {
                return
            }
        }
    }

    /**
     * Uses the same boundary test as handleAsteriskCount, then maps the matched run length to
     * spans: one asterisk gives SecondListLevelSpan, two give BoldSpan, three give BoldSpan plus
     * SecondListLevelSpan, and any other count leaves the text unchanged.
     */
    private fun handleAsteriskStyle(
        leftSymbolNum: Int,
        rightSymbolNum: Int,
        leftIndex: Int,
        rightIndex: Int,
        originText: Editable,
        flag: Int,
        callback: StyleCallback?
    ) {
        var start: Int
        val symbolsCount = min(leftSymbolNum, rightSymbolNum)
        val start2 = max(leftIndex + 1, 0)
        val end = min(rightIndex, originText.length)
        val isLeftInBoundary = start2 <= 0 || isSpaceOrNewlineAt(originText, start2 - 1)
        val isRightInBoundary =
            end >= originText.length - 1 || isSpaceOrNewlineAt(originText, end + 1)
        if (!isLeftInBoundary || !isRightInBoundary) {
            start = start2
            Logger2.log(
                TAG,
                "[RichTextShortcutThroughMD_hitTheAsteriskSymbol] isBothInBoundary is false."
            )
            return
        } else {
            start = start2
        }
        if (symbolsCount != 1) {
            if (symbolsCount == 2) {
                applyStyleSpans(
                    originText,
                    start,
                    end,
                    arrayOf(BoldSpan::class.java),
                    null,
                    flag,
                    callback
                )
                return
            } else if (symbolsCount == 3) {
                applyStyleSpans(
                    originText, start, end, arrayOf(
                        BoldSpan::class.java,
                        SecondListLevelSpan::class.java
                    ), null, flag, callback
                )
                return
            } else {
                return
            }
        }
        applyStyleSpans(
            originText,
            start,
            end,
            arrayOf(SecondListLevelSpan::class.java),
            null,
            flag,
            callback
        )
    }

    /**
     * Line-based rewrite of a plain string. Lines starting with "* " or "- " lose the whitespace
     * after the marker, and an empty line is inserted before the first line of each run of lines
     * starting with '*' or '-'. A line that starts and ends with '*' and holds exactly two has its
     * asterisks replaced by an italic tag; otherwise each "**" in a line becomes a bold tag.
     * isItalic and isBold flip on each such line and carry across lines. Example: "x", "*   a", "*
     * b" gives "x", "", "* a", "* b".
     */
    fun convertMarkdownToHtml(text: String): String {
        val lines = text.split("\n")
        val htmlLines = mutableListOf<String>()
        var inList = false
        var isBold = false
        var isItalic = false
        for (line in lines) {
            if (line.startsWith("*") || line.startsWith("-")) {
                // inList stays true only across consecutive lines starting with "* " or "- "; a
                // '*' or '-' line without the space neither sets nor clears it.
                if (!inList) {
                    htmlLines.add("")
                }
                if (line.startsWith("* ")) {
                    htmlLines.add("* " + line.substring(2).trimStart())
                    inList = true
                } else if (line.startsWith("- ")) {
                    htmlLines.add("- " + line.substring(2).trimStart())
                    inList = true
                } else {
                    htmlLines.add(line)
                }
            } else {
                htmlLines.add(line)
                inList = false
            }
            // The test reads the input line, but the replacement goes into the last output line,
            // which holds that line's possibly trimmed copy.
            if (line.startsWith("*") && line.endsWith("*") && line.count { it == '*' } == 2) {
                if (isItalic) {
                    htmlLines[htmlLines.size - 1] = htmlLines.last().replace("*", "</i>", ignoreCase = true)
                    isItalic = false
                } else {
                    htmlLines[htmlLines.size - 1] = htmlLines.last().replace("*", "<i>", ignoreCase = true)
                    isItalic = true
                }
            } else if (line.contains("**")) {
                if (isBold) {
                    htmlLines[htmlLines.size - 1] = htmlLines.last().replace("**", "</b>", ignoreCase = true)
                    isBold = false
                } else {
                    htmlLines[htmlLines.size - 1] = htmlLines.last().replace("**", "<b>", ignoreCase = true)
                    isBold = true
                }
            }
        }

        return htmlLines.joinToString(separator = "\n")
    }

    fun getCurrentCursorLine(editable: Editable): Int {
        val selectionStart = Selection.getSelectionStart(editable)
        if (selectionStart != -1) {
            val text = editable.toString()
            // Same fallback as in getLineStart.
            val pattern: Pattern = try {
                Pattern.compile(".*(?:\\R)")
            } catch (e: Exception) {
                Pattern.compile(".*(?:\\r\\n|\\r|\\n)")
            }
            val matcher = pattern.matcher(text)
            var i = 0
            // Logs at error level on every call and again for each line scanned.
            Logger2.e(
                TAG,
                "length: %d, selectionStart: %d",
                text.length,
                selectionStart
            )
            while (matcher.find()) {
                Logger2.e(TAG, "start: %d ----- end: %d", matcher.start(), matcher.end())
                if (selectionStart >= matcher.start() && selectionStart < matcher.end()) {
                    return i
                } else {
                    i++
                }
            }
            Logger2.e(TAG, "getCurrentCursorLine: $i")
            return i
        } else {
            return 0
        }
    }

    fun getLineEnd(editable: Editable, currentLine: Int): Int {
        val text = editable.toString()
        // Same fallback as in getLineStart.
        val pattern: Pattern = try {
            Pattern.compile(".*(?:\\R)")
        } catch (e: Exception) {
            Pattern.compile(".*(?:\\r\\n|\\r|\\n)")
        }
        val matcher = pattern.matcher(text)
        var i = 0
        while (matcher.find()) {
            if (currentLine == i) {
                return matcher.end()
            }
            i++
        }
        if (currentLine == i) {
            return text.length
        } else {
            return 0
        }
    }

    private fun isAsterisk(c: Char): Boolean {
        return c == ASTERISK_CHAR
    }

    /**
     * Either '-' or '*' can open a bullet line.
     */
    private fun isBulletChar(c: Char): Boolean {
        return c == DASH_CHAR || c == ASTERISK_CHAR
    }

    private fun isDash(c: Char): Boolean {
        return c == DASH_CHAR
    }

    private fun isNewline(c: Char): Boolean {
        return c == NEWLINE_CHAR
    }

    /**
     * True for any character other than the markers, space and newline, so isAtWordStart stops its
     * look-back at the first such character.
     */
    private fun isPlainText(c: Char): Boolean {
        return c != ASTERISK_CHAR
                && c != NEWLINE_CHAR
                && c != SPACE_CHAR
                && c != DASH_CHAR
                && c != TILDE_CHAR
                && c != UNDERSCORE_CHAR
    }

    private fun isSpace(c: Char): Boolean {
        return c == SPACE_CHAR
    }

    private fun isTilde(c: Char): Boolean {
        return c == TILDE_CHAR
    }

    private fun isUnderscore(c: Char): Boolean {
        return c == UNDERSCORE_CHAR
    }
}
