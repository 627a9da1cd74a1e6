/*
 * Keeps a quote marker (MarkerSpan) over whole lines of an EditText, and repairs it and any number
 * or bullet list spans inside it as the user types or deletes. A click on the toggle image flips
 * checked, then either marks the selected lines or strips the marker from them, and announces the
 * change for accessibility. applyStyle handles each edit: it stops on an invalid range, while
 * ignoreChanges is set, or when no marker overlaps the change. It passes the edit to
 * applyNumberListStyle or applyBulletStyle when a list span meets a line break there, and
 * otherwise manages zero-width-space (ZWSP) placeholders and line breaks itself. Edits made here
 * are bracketed by ignoreChanges so a nested applyStyle call returns at once, and the
 * skipNextZeroWidth and skipNextNewLine flags carry a one-shot skip from one delete-branch call to
 * the next.
 */
package us.zoom.videomeetings.richtext.styles;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.richtext.ZMRichTextUtil;
import us.zoom.videomeetings.richtext.spans.AbstractBulletSpan;
import us.zoom.videomeetings.richtext.spans.BoldSpan;
import us.zoom.videomeetings.richtext.spans.BulletLeadingMarginSpan;
import us.zoom.videomeetings.richtext.spans.IndentSpan;
import us.zoom.videomeetings.richtext.spans.MarkerSpan;
import us.zoom.videomeetings.richtext.spans.NumberSpan;
import us.zoom.videomeetings.richtext.spans.RichTextSpan;
import us.zoom.videomeetings.richtext.spans.SecondListLevelSpan;
import us.zoom.videomeetings.richtext.spans.StrikeThroughSpan;
import us.zoom.videomeetings.richtext.spans.UnderlineTextSpan;
import us.zoom.videomeetings.richtext.spans.UrlClickableSpan;

/**
 * The type argument ties the style to MarkerSpan: createSpan hands out a new MarkerSpan, and
 * applyStyle only acts where a MarkerSpan overlaps the changed range.
 */
public class QuoteStyle extends RichTextStyle2<MarkerSpan> {

    private static final String TAG = "ZMQuoteStyle";

    // Set after a leading ZWSP was removed, so the following delete event is skipped.
    private boolean skipNextZeroWidth = false;
    // Set after a trailing line break was removed, so the following delete event is skipped.
    private boolean skipNextNewLine = false;

    /**
     * Stores both views in inherited fields. When imageView is null no click listener is attached,
     * so no click toggles the style until setupImageView is called with a view.
     */
    public QuoteStyle(Context context, EditText editText, ImageView imageView) {
        super(context);
        this.editText = editText;
        this.imageView = imageView;
        
        if (this.imageView != null) {
            setupImageView(this.imageView);
        }
    }

    /**
     * Runs when the toggle turns on. The marker is one span from the first through the last
     * selected line, not one span per line.
     */
    private void applyQuoteToSelection() {
        EditText editText = getEditText();
        if (editText == null) {
            return;
        }

        int[] linesToChange = ZMRichTextUtil.getSelectedLines(editText);
        if (linesToChange == null || linesToChange.length == 0) {
            return;
        }

        int start = ZMRichTextUtil.getLineStart(editText, linesToChange[0]);
        int end = ZMRichTextUtil.getLineEnd(editText, linesToChange[linesToChange.length - 1]);
        int rangeStart = start;
        int rangeEnd = end;

        for (int line = linesToChange[0]; line <= linesToChange[linesToChange.length - 1]; line++) {
            int lineStart = ZMRichTextUtil.getLineStart(editText, line);
            int lineEnd = ZMRichTextUtil.getLineEnd(editText, line);

            rangeStart = (lineStart < rangeStart) ? lineStart : rangeStart;
            rangeEnd = (lineEnd > rangeEnd) ? lineEnd : rangeEnd;
        }

        Editable editable = editText.getText();
        // A span is attached only when isValidRange accepts the range for this text; otherwise
        // checked stays true but nothing is marked.
        if (!ZMRichTextUtil.isValidRange(editable, rangeStart, rangeEnd)) {
            return;
        }

        // Only the first selected line is tested for emptiness. When it is empty, the ZWSP goes at
        // the start of the cursor's line and the range is recomputed from that one line. For
        // example, an empty cursor line starting at 10 ends up marked from 10 through the inserted
        // character.
        int firstLine = linesToChange[0];
        int contentStart = ZMRichTextUtil.getLineStart(editText, firstLine);
        int contentEnd = ZMRichTextUtil.getLineEnd(editText, firstLine);
        CharSequence content = editable.subSequence(contentStart, contentEnd);
        if (StringUtils.isEmptyOrNull(content)) {
            // An empty line gets a ZWSP so the span has something to cover.
            int finalOffset = ZMRichTextUtil.getCurrentCursorLine(editText);
            int paragraphStart = ZMRichTextUtil.getLineStart(editText, finalOffset);
            // While ignoreChanges is true applyStyle returns at once, so the placeholder insert is
            // not handled as a user edit.
            ignoreChanges = true;
            editable.insert(paragraphStart, "\u200B");
            ignoreChanges = false;
            rangeStart = ZMRichTextUtil.getLineStart(editText, finalOffset);
            rangeEnd = ZMRichTextUtil.getLineEnd(editText, finalOffset);
        }

        MarkerSpan span = new MarkerSpan();
        // SPAN_EXCLUSIVE_INCLUSIVE lets text typed at the span's end extend the quote, while text
        // inserted before its start stays outside it.
        editable.setSpan(span, rangeStart, rangeEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ZMRichTextUtil.updateCheckStatus(this, true);
        // Leaves the cursor at the end of the quoted range.
        editText.setSelection(rangeEnd);
    }

    /**
     * Any BulletLeadingMarginSpan overlapping start..end counts; a null result is treated like an
     * empty array.
     */
    private boolean hasBulletSpan(Editable editable, int start, int end) {
        BulletLeadingMarginSpan[] bulletSpans = editable.getSpans(start, end, BulletLeadingMarginSpan.class);
        return (bulletSpans != null) && (bulletSpans.length > 0);
    }

    /**
     * Reverses applyQuoteToSelection over the same widened line range. MarkerSpans there are
     * removed through the inherited removeSpans, and the cursor moves to the range end.
     */
    private void removeQuoteFromSelection() {
        EditText editText = getEditText();
        if (editText == null) {
            return;
        }

        Editable editable = editText.getText();

        int[] linesToChange = ZMRichTextUtil.getSelectedLines(editText);
        if (linesToChange == null || linesToChange.length == 0) {
            return;
        }

        int start = ZMRichTextUtil.getLineStart(editText, linesToChange[0]);
        int end = ZMRichTextUtil.getLineEnd(editText, linesToChange[linesToChange.length - 1]);
        int rangeStart = start;
        int rangeEnd = end;

        for (int line = linesToChange[0]; line <= linesToChange[linesToChange.length - 1]; line++) {
            int lineStart = ZMRichTextUtil.getLineStart(editText, line);
            int lineEnd = ZMRichTextUtil.getLineEnd(editText, line);

            rangeStart = (lineStart < rangeStart) ? lineStart : rangeStart;
            rangeEnd = (lineEnd > rangeEnd) ? lineEnd : rangeEnd;
        }

        if (rangeStart > rangeEnd) {
            return;
        }

        removeSpans(editable, rangeStart, rangeEnd, MarkerSpan.class);
        editText.setSelection(rangeEnd);
    }

    /**
     * Delegates to ZMRichTextUtil.updateNumberSpans for start..end. The list handlers call it with
     * the affected range after splitting, removing or merging number spans.
     */
    public static void refreshRange(Editable editable, int start, int end) {
        ZMRichTextUtil.updateNumberSpans(editable, start, end);
    }

    /**
     * The listener runs in this order: flip checked, push the new state through updateCheckStatus,
     * edit the text, then announce. The text edit is skipped when editText is null, but checked
     * still flips.
     */
    @Override
    public void setupImageView(final ImageView view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checked = !checked;

                ZMRichTextUtil.updateCheckStatus(QuoteStyle.this, checked);

                if (editText != null) {
                    if (checked) {
                        applyQuoteToSelection();
                    } else {
                        removeQuoteFromSelection();
                    }
                }

                if (imageView == null) {
                    return;
                }

                // The image view's tag serves as the style's spoken name. The cast throws
                // ClassCastException if the tag is anything other than a CharSequence. With no tag
                // or no context, nothing is announced.
                CharSequence contentDescription = (CharSequence) imageView.getTag();

                if (contentDescription != null && context != null) {
                    if (checked) {
                        // The add or remove string resource, matching the new checked state, is
                        // formatted with the tag as its argument.
                        AccessibilityUtils.announceForAccessibility(v, (CharSequence) context.getString(R.string.zm_richtext_menu_add_style_268214, contentDescription));
                    } else {
                        AccessibilityUtils.announceForAccessibility(v, (CharSequence) context.getString(R.string.zm_richtext_menu_remove_style_268214, contentDescription));
                    }
                }
            }
        });
    }

    /**
     * Renumbers the number spans that follow the given position.
     */
    public void renumberNumberSpans(int start, Editable editable, int initialNumber) {
        // Looks up the number spans touching the character just after start. Each gets the next
        // number counting up from initialNumber + 1, and the last one continues the chain by
        // recursing from its own end. With start 10 and initialNumber 0, the span at 11 becomes 1,
        // a span right after it becomes 2, and so on until no NumberSpan follows. Recursion depth
        // grows with list length.
        NumberSpan[] spans = editable.getSpans(start + 1, start + 2, NumberSpan.class);
        if ((spans != null) && (spans.length > 0)) {
            int newNumber = initialNumber;
            int spanCount = spans.length;
            int index = 0;
            for (NumberSpan span : spans) {
                newNumber++;

                Logger2.e(TAG, "Change old number == " + span.getBulletLevel() + " to new number == " + newNumber);

                span.setLevel(newNumber);

                // check if the end of NumberList
                index++;
                if (spanCount == index) {
                    // Only the last span of each batch drives the recursion, carrying forward the
                    // last number assigned.
                    renumberNumberSpans(editable.getSpanEnd(span), editable, newNumber);
                }
            }
        }
    }

    /**
     * Returns the inherited field, which may be null; every editing method here returns early when
     * it is.
     */
    @Override
    public EditText getEditText() {
        return editText;
    }

    /**
     * Wrapper for trimming a number or a bullet span.
     */
    private void trimSpanAt(boolean isNumber, RichTextSpan[] spans, Editable editable, int index, int end) {
        // A number span that starts before end is detached, and a fresh copy is attached one
        // character shorter, from its start to end - 1. For example, a span at 5..12 with end 10
        // is replaced by a copy at 5..9. If copySpan yields null, the span is simply gone. A
        // bullet span is always removed outright.
        if (isNumber) {
            int spanStart = editable.getSpanStart(spans[index]);
            if (spanStart < end) {
                editable.removeSpan(spans[index]);
                RichTextSpan copiedSpan = copySpan(spans[index]);
                if ((copiedSpan != null) && (spanStart >= 0) && ((end-1) >= spanStart)) {
                    editable.setSpan(copiedSpan, spanStart, end - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
        } else {
            editable.removeSpan(spans[index]);
        }
    }

    /**
     * Apply the bullet style for the text change according to cursor.
     */
    private void applyBulletStyle(Editable editable, int start, int end) {
        // With no bullet span in the changed range there is nothing to adjust.
        BulletLeadingMarginSpan[] bulletSpans = editable.getSpans(start, end, BulletLeadingMarginSpan.class);
        if ((bulletSpans == null) || (bulletSpans.length == 0)) {
            return;
        }

        EditText editText = getEditText();
        if (editText == null) {
            return;
        }

        // The cursor line's bounds are used by the leading-ZWSP and leading-space cleanup below.
        int paragraphIndex = ZMRichTextUtil.getCurrentCursorLine(editText);
        int paragraphStart = ZMRichTextUtil.getLineStart(editText, paragraphIndex);
        int paragraphEnd = ZMRichTextUtil.getLineEnd(editText, paragraphIndex);

        // When end > start, the change is handled as typed text whose last character is at end -
        // 1; otherwise it is handled as a deletion at start.
        if (end > start) {
            // Arbitrary char selected.
            int selectionEnd = end;
            char selectChar = editable.charAt(end - 1);

            // The last bullet span found is treated as the span of the line being edited.
            AbstractBulletSpan lastSpan = bulletSpans[bulletSpans.length - 1];
            int lastStart = editable.getSpanStart(lastSpan);
            int lastEnd = editable.getSpanEnd(lastSpan);

            // When exactly one character was typed, that character decides between leaving the
            // list and starting a new item.
            if ((selectionEnd - start) == 1) {
                // At the end of the line.
                Logger2.e(TAG, "[applyBulletStyle] case 1");
                // A line break typed right after a ZWSP follows an item that holds only its
                // placeholder. Dropping that item's span and the new break takes the line out of
                // the list instead of adding another empty item.
                if ((selectionEnd > 1) &&
                        (editable.charAt(selectionEnd - 1) == '\n') &&
                        (editable.charAt(selectionEnd - 2) == '\u200B')) {
                    // Empty bullet line: remove the span and the line break.
                    Logger2.e(TAG, "[applyBulletStyle] case 1-1");

                    ignoreChanges = true;
                    editable.removeSpan(lastSpan);
                    editable.delete(selectionEnd - 1, selectionEnd);
                    ignoreChanges = false;
                } else
                if (editable.charAt(selectionEnd - 1) == '\n') {
                    // Start a new bullet line beginning with a ZWSP.
                    Logger2.e(TAG, "[applyBulletStyle] case 1-2");
                    // Example: with the last span at 0..6 and a break typed at 5..6, a ZWSP goes
                    // in at 6. The old span is reattached at 0..5, and a new bullet span covers
                    // the ZWSP at 6..7, so the new line is its own item from the start.
                    ignoreChanges = true;
                    editable.insert(selectionEnd, "\u200B");
                    editable.removeSpan(lastSpan);
                    editable.setSpan(lastSpan, lastStart, lastEnd - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    editable.setSpan(new BulletLeadingMarginSpan(), selectionEnd, selectionEnd + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ignoreChanges = false;
                }
            } else if (isTextDeleted(editable)) {
                // isTextDeleted is inherited; when it reports a deletion, the last bullet span is
                // dropped and nothing else changes.
                Logger2.e(TAG, "[applyBulletStyle] case 2");
                editable.removeSpan(lastSpan);
            } else if (editable.charAt(lastStart) == '\u200B' &&
                    lastStart < editable.length() - 1 &&
                    editable.charAt(lastStart + 1) == '\n') {
                // Case: ZWSP<<CURSOR>>"\n"
                Logger2.e(TAG, "[applyBulletStyle] case 3");
                // Keeps only the ZWSP of the last span by deleting from just after it to the span
                // end.
                ignoreChanges = true;
                editable.delete(lastStart + 1, lastEnd);
                ignoreChanges = false;
            } else if (end > lastStart) {
                // The selection relate to first span and last span simultaneously.
                Logger2.e(TAG, "[applyBulletStyle] case 4");
                // Cuts the last span back to end just before the final typed character.
                // createListSpanAt then gives the cursor line a new bullet span, inserting a ZWSP
                // first only if that line is empty.
                editable.removeSpan(lastSpan);
                editable.setSpan(lastSpan, lastStart, selectionEnd - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                editable.getSpanEnd(createListSpanAt(lastSpan.getBulletLevel() + 1, false));
            } else if (selectChar != '\u200B') {
                Logger2.e(TAG, "[applyBulletStyle] case 5");
                // The test paragraphStart > paragraphEnd - 4 holds for lines shorter than four
                // characters. For a line at 10..13, 10 > 9 is true; for 10..14, 10 > 10 is false.
                if (editable.charAt(paragraphStart) == '\u200B') {
                    // The line starts with a ZWSP; remove it.
                    ignoreChanges = true;
                    editable.delete(paragraphStart, paragraphStart + 1);
                    ignoreChanges = false;
                } else if ((paragraphStart > (paragraphEnd - 4)) &&
                        (editable.charAt(paragraphStart) == ' ') &&
                        (selectChar != ' ')) {
                    // Remove a leading space near the beginning of a short line.
                    ignoreChanges = true;
                    editable.delete(paragraphStart, paragraphStart + 1);
                    ignoreChanges = false;
                }
            } else {
                Logger2.e(TAG, "[applyBulletStyle] case 6");
            }
        } else {
            // Delete Key Pressed
            int firstSpanStart = editable.getSpanStart(bulletSpans[0]);
            // The default target is the first span found; when there are several, the loop below
            // may replace it.
            int firstSpanEnd = editable.getSpanEnd(bulletSpans[0]);
            BulletLeadingMarginSpan currentSpan = bulletSpans[0];
            if (bulletSpans.length > 1) {
                // Pick a span with a lower level than the first one.
                int topBulletLevel = currentSpan.getBulletLevel();
                // Each level is compared with the first span's level only. The chosen span is
                // therefore the last one in array order whose level is below the first span's, not
                // necessarily the lowest.
                for (BulletLeadingMarginSpan span : bulletSpans) {
                    if (span.getBulletLevel() < topBulletLevel) {
                        currentSpan = span;
                    }
                }

                firstSpanStart = editable.getSpanStart(currentSpan);
                firstSpanEnd = editable.getSpanEnd(currentSpan);
            }
            Logger2.e("ZMRichText", "Delete firstSpanStart = " + firstSpanStart + ", firstSpanEnd = " + firstSpanEnd + " ,, start == " + start);

            // An empty span means its line's content is gone. Every bullet span in the range is
            // removed. Unless the span sits at the very start of the text, the character just
            // before it is deleted along with the span's extent.
            if (firstSpanStart >= firstSpanEnd) {
                // The span is empty.
                Logger2.e(TAG, "[applyBulletStyle] case 7");

                // Remove the span.
                for(BulletLeadingMarginSpan bulletSpan : bulletSpans) {
                    editable.removeSpan(bulletSpan);
                }

                if (firstSpanStart > 0) {
                    ignoreChanges = true;
                    editable.delete(firstSpanStart - 1, firstSpanEnd);
                    ignoreChanges = false;
                }
            } else if (start == firstSpanStart) {
                // The cursor is at the start of the span; nothing to do.
                Logger2.e(TAG, "[applyBulletStyle] case 8");
            } else if(editable.length() > start) {
                // With the cursor inside the text, a line break at start means the next line
                // begins here. The following spans are merged into the current one only when a
                // bullet span touches the cursor. Any other character at start always triggers the
                // merge.
                if (editable.charAt(start) == '\n') {
                    // The text is "\n<<CURSOR>>"
                    Logger2.e(TAG, "[applyBulletStyle] case 8-1");
                    if (editable.getSpans(start, start, BulletLeadingMarginSpan.class).length > 0) {
                        // A bullet span touches the cursor, so merge the following spans.
                        Logger2.e(TAG, "[applyBulletStyle] case 8-1-1");
                        mergeForward(editable, currentSpan, firstSpanStart, firstSpanEnd);
                    } else {
                        Logger2.e(TAG, "[applyBulletStyle] case 8-1-2");
                    }
                } else {
                    mergeForward(editable, currentSpan, firstSpanStart, firstSpanEnd);
                }
            } else if((start > firstSpanStart) && (end < firstSpanEnd)) {
                // Deletion within a bulleted line needs no handling.
                Logger2.e(TAG, "[applyBulletStyle] case 9");
            } else {
                Logger2.e(TAG, "[applyBulletStyle] case X");
            }
        }
    }

    @Override
    public MarkerSpan createSpan() {
        // Each call returns a new instance, because attaching the same span object a second time
        // would only move it.
        return new MarkerSpan();
    }

    /**
     * Makes a fresh span of the same known type. A NumberSpan keeps its number, indent and indent
     * level; the other types start from their defaults; any unlisted type gives null. The tests
     * run in order, so a span matching more than one type is copied as the first.
     */
    public RichTextSpan copySpan(RichTextSpan span) {
        if (span instanceof SecondListLevelSpan) {
            return new SecondListLevelSpan();
        } else if (span instanceof BoldSpan) {
            return new BoldSpan();
        } else if (span instanceof StrikeThroughSpan) {
            return new StrikeThroughSpan();
        } else if (span instanceof UnderlineTextSpan) {
            return new UnderlineTextSpan();
        } else if (span instanceof BulletLeadingMarginSpan) {
            return new BulletLeadingMarginSpan();
        } else if (span instanceof NumberSpan) {
            NumberSpan numberSpan = (NumberSpan) span;

            return new NumberSpan(numberSpan.getBulletLevel(), numberSpan.getIndent(), numberSpan.getIndentLevel());
        }
        return null;
    }

    /**
     * Returns true only when a list span of the chosen kind touches start - 1, one touches end +
     * 1, and the characters at end - 1 and end are both line breaks. An example is two list items
     * with an empty line between them at the change position. applyStyle uses this to leave such a
     * gap alone.
     */
    private boolean isSurroundedByBlankLines(
            Editable editable, int start, int end, boolean isNumber) {
        AbstractBulletSpan[] spans = getListSpans(
                editable, start - 1, start - 1, isNumber);
        AbstractBulletSpan[] spans2 = getListSpans(
                editable, end + 1, end + 1, isNumber);

        return !(spans.length <= 0 || spans2.length <= 0 ||
                (editable.charAt(end - 1) != '\n' ||
                editable.charAt(end) != '\n'));

    }

    private void endParagraphSpans(Editable editable, int start, int end) {
        IndentSpan[] spans = editable.getSpans(start, end, IndentSpan.class);
        if (spans != null && spans.length != 0) {
            spans[0].getLevel();
        }

    }

    /**
     * Ends a number span. A ZWSP is inserted at its end, and the spans after it are renumbered
     * starting at 1, because the count starts from 0 and is incremented before use. The span
     * itself is then removed. A null span leaves the text unchanged.
     */
    private void removeNumberSpan(Editable editable, NumberSpan numberSpan) {
        if (numberSpan == null) {
            return;
        }

        int seq = editable.getSpanEnd(numberSpan);
        editable.insert(seq, "\u200B");
        editable.delete(seq + 1, seq + 1);
        renumberNumberSpans(seq + 1, editable, 0);
        editable.removeSpan(numberSpan);
    }

    /**
     * Any NumberSpan overlapping start..end counts.
     */
    private boolean hasNumberSpan(Editable editable, int start, int end) {
        NumberSpan[] orderedListSpans = editable.getSpans(start, end, NumberSpan.class);
        return orderedListSpans != null && orderedListSpans.length > 0;
    }

    /**
     * Bullet counterpart of renumberNumberSpans. Bullet spans touching the character after start
     * get levels originNum + 1, originNum + 2 and so on. The last span of each batch recurses from
     * its end until no bullet span follows.
     */
    public void renumberBulletSpans(int start, Editable editable, int originNum) {
        BulletLeadingMarginSpan[] bulletListSpans = editable.getSpans(start + 1, start + 2, BulletLeadingMarginSpan.class);

        if (bulletListSpans != null && bulletListSpans.length > 0) {
            int n = bulletListSpans.length;
            int checkCount = 0;

            for (BulletLeadingMarginSpan ulSpan : bulletListSpans) {
                originNum++;

                Logger2.e(TAG, "[reNumberBehindBulletSpans] Change old number == " + ulSpan.getBulletLevel() + " to new number == " + originNum);

                ulSpan.setLevel(originNum);

                checkCount++;
                if (n == checkCount) {
                    renumberBulletSpans(editable.getSpanEnd(ulSpan), editable, originNum);
                }
            }
        }

    }

    /**
     * Checks run in this order: range validity, the ignoreChanges guard, editText presence, then
     * an overlapping MarkerSpan. Failing any of them leaves the text unchanged.
     */
    @Override
    public void applyStyle(Editable editable, int start, int end) throws Exception {
        if (!ZMRichTextUtil.isValidRange(editable, start, end)) {
            return;
        }

        if (ignoreChanges) {
            Logger2.a(TAG, "[applyStyle] ignore the current function calling.");
            return;
        }

        EditText editText = getEditText();
        if (editText == null) {
            return;
        }

        MarkerSpan[] markerSpans = editable.getSpans(start, end, MarkerSpan.class);
        if (markerSpans == null || markerSpans.length == 0) {
            return;
        }

        // if number style exist
        if ((end > 0) &&
                hasNumberSpan(editable, end - 1, end) &&
                ((editable.charAt(end - 1) == '\n') ||
                        ((end < editable.length()) && (editable.charAt(end) == '\n')))
        ) {
            // Number lists take priority over bullets. A NumberSpan over end - 1..end, with a line
            // break just before or at end, sends the whole edit to applyNumberListStyle.
            applyNumberListStyle(editable, start, end);
            return;
        }

        // if bullet style exist
        if ((end > 0) &&
                hasBulletSpan(editable, end - 1, end) &&
                editable.charAt(end - 1) == '\n') {
            // The bullet case requires the break at end - 1; the bullet handler then owns the edit
            // entirely.
            applyBulletStyle(editable, start, end);
            return;
        }

        // From here on, the change is inside a quote and not at a list line break.
        if (end > start) {
            // Arbitrary char selected.
            char selectChar = editable.charAt(end - 1);
            // A typed line break either ends the quote or gives the new quoted line a ZWSP
            // placeholder.
            if (selectChar == '\n') {
                // Line selected.
                if (end > 1) {
                    // A break preceded by a ZWSP follows a quoted line that held only its
                    // placeholder, so it ends the quote. The last marker span is the one adjusted.
                    if (editable.charAt(end - 2) == '\u200B') {
                        MarkerSpan markerSpan = markerSpans[markerSpans.length - 1];
                        int markerStart = editable.getSpanStart(markerSpan);
                        int markerEnd = editable.getSpanEnd(markerSpan);
                        editable.subSequence(markerStart, markerEnd);

                        // Covers the case where the whole text is the ZWSP followed by the break,
                        // with the marker at 0..2 and end at 2. The marker is reattached at 0..0
                        // and the break at 1..2 is deleted, leaving only the ZWSP.
                        if (end == markerEnd &&
                                end == 2 &&
                                markerStart == 0) {
                            editable.removeSpan(markerSpan);
                            editable.setSpan(markerSpan, markerStart, markerEnd - 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            ignoreChanges = true;
                            editable.delete(markerEnd - 1, markerEnd);
                            ignoreChanges = false;
                        } else if ((end > 2) &&
                                end == markerEnd &&
                                editable.charAt(end - 3) == '\n') {
                            // End the quote before the empty line and drop the empty line.
                            removeSpans(editable, markerStart, markerEnd, MarkerSpan.class);
                            // Example: a quote over "ab", a break, the ZWSP and a final break at
                            // 0..5, with end 5. The character at 2 is a break, so the marker is
                            // rebuilt at 0..2 over "ab" and the ZWSP and final break at 3..5 are
                            // deleted. The new marker is attached only when its range is not
                            // inverted, but the placeholder is removed either way.
                            if ((markerStart <= (end - 3)) &&
                                    ((end - 3) <= editable.length())) {
                                MarkerSpan newMarkerSpan = new MarkerSpan();
                                editable.setSpan(newMarkerSpan, markerStart, end - 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                                // URL spans across the whole text are rebuilt after the marker
                                // changes.
                                refreshParagraphSpans(editable, 0, editable.length());
                            }

                            ignoreChanges = true;
                            editable.delete(end - 2, end);
                            ignoreChanges = false;
                        }
                    } else {
                        // A break after ordinary text gets a ZWSP right after it, so the new
                        // quoted line holds a character the marker can cover.
                        ignoreChanges = true;
                        editable.insert(end, "\u200B");
                        ignoreChanges = false;
                    }
                } else {
                    // A break at index 0 is handled the same way.
                    ignoreChanges = true;
                    editable.insert(end, "\u200B");
                    ignoreChanges = false;
                }
            } else {
                // Typing a real character on a line that still starts with its ZWSP removes the
                // placeholder, since the line is no longer empty.
                if (selectChar != '\u200B') {
                    int paragraphIndex = ZMRichTextUtil.getCurrentCursorLine(editText);
                    int paragraphStart = ZMRichTextUtil.getLineStart(editText, paragraphIndex);
                    ZMRichTextUtil.getLineStart(editText, paragraphIndex);
                    // Along with the deletion, skipNextZeroWidth is set so the next delete-branch
                    // call returns right after its empty-span check.
                    if (editable.charAt(paragraphStart) == '\u200B') {
                        // The line starts with a ZWSP; remove it now that it has text.
                        skipNextZeroWidth = true;
                        ignoreChanges = true;
                        editable.delete(paragraphStart, paragraphStart + 1);
                        ignoreChanges = false;
                    }
                }
            }
        } else {
            // Delete Key Pressed
            MarkerSpan firstSpan = markerSpans[0];
            // Only the first marker span found is checked for emptiness.
            int firstSpanStart = editable.getSpanStart(firstSpan);
            int firstSpanEnd = editable.getSpanEnd(firstSpan);

            Logger2.e(TAG, "Delete spanStart = " + firstSpanStart + ", spanEnd = " + firstSpanEnd + " ,, start == " + start);

            // A marker whose start equals its end has no text left. The style is unchecked and
            // markers are cleared from the selected lines, and processing then continues below.
            if (firstSpanStart == firstSpanEnd) {
                // The span became empty, so turn the style off.
                setChecked(false);
                ZMRichTextUtil.updateCheckStatus(QuoteStyle.this, false);

                removeQuoteFromSelection();
            }

            // One-shot flag, consumed by the first delete call after a placeholder was removed
            // while typing.
            if (skipNextZeroWidth) {
                skipNextZeroWidth = false;
                return;
            }

            // previousText is inherited; the change counts as a deletion when previousText is
            // longer than the current text.
            boolean deletingText = (previousText != null) && (previousText.length() > editable.length());
            if (end > 1) {
                // One-shot flag, consumed by the first delete call after this method itself
                // removed a line break below.
                if (skipNextNewLine) {
                    skipNextNewLine = false;
                    return;
                }

                // When the change is not a deletion, a cursor between two list items separated by
                // an empty line is left as it is.
                if (!deletingText && (isSurroundedByBlankLines(editable, start, end, false) ||
                        isSurroundedByBlankLines(editable, start, end, true))) {
                    return;
                }

                // A line break just before end is removed as well, and skipNextNewLine is set so
                // the next delete-branch call returns at once. For example, with end 7 and a break
                // at 6, the text at 6..7 is deleted.
                if (editable.charAt(end - 1) == '\n') {
                    skipNextNewLine = true;
                    ignoreChanges = true;
                    editable.delete(end - 1, end);
                    ignoreChanges = false;
                }
            }
        }
    }

    /**
     * Number-list counterpart of applyBulletStyle. It also keeps IndentSpans and the quote marker
     * in step, and renumbers through refreshRange after each change. A change touching no number
     * span or no marker is ignored.
     */
    private void applyNumberListStyle(Editable editable, int start, int end) {
        NumberSpan[] numberSpans = editable.getSpans(start, end, NumberSpan.class);
        if (numberSpans == null || numberSpans.length == 0) {
            // The text no need be processed.
            return;
        }

        EditText editText = getEditText();
        if (editText == null) {
            return;
        }

        MarkerSpan[] markerSpans = editable.getSpans(start, end, MarkerSpan.class);
        if (markerSpans == null || markerSpans.length == 0) {
            return;
        }

        // The first marker's bounds are used later to shorten the quote when a number line is
        // removed at its end.
        int firstSpanStart = editable.getSpanStart(markerSpans[0]);
        int firstSpanEnd = editable.getSpanEnd(markerSpans[0]);

        int paragraphIndex = ZMRichTextUtil.getCurrentCursorLine(editText);
        int paragraphStart = ZMRichTextUtil.getLineStart(editText, paragraphIndex);
        int paragraphEnd = ZMRichTextUtil.getLineEnd(editText, paragraphIndex);

        if (end > start) {
            // Arbitrary char selected.
            int selectionEnd = end;
            char selectChar = editable.charAt(end - 1);

            NumberSpan lastSpan = numberSpans[numberSpans.length - 1];
            int lastStart = editable.getSpanStart(lastSpan);
            int lastEnd = editable.getSpanEnd(lastSpan);

            if ((selectionEnd - start) == 1) {
                // At the end of the line.
                Logger2.e(TAG, "[applyNumberListStyle] case 1");
                // A break typed on a numbered line holding only its ZWSP ends the list there. Its
                // number span and any IndentSpans at the break are removed, and the break is
                // deleted.
                if (selectionEnd > 1 &&
                        editable.charAt(selectionEnd - 1) == '\n' &&
                        editable.charAt(selectionEnd - 2) == '\u200B') {
                    Logger2.e(TAG, "[applyNumberListStyle] case 1-1");
                    // Empty numbered line: remove the spans and the line break.
                    ignoreChanges = true;
                    editable.removeSpan(lastSpan);

                    IndentSpan[] indentSpans = editable.getSpans(selectionEnd, selectionEnd, IndentSpan.class);
                    for (IndentSpan span : indentSpans) {
                        editable.removeSpan(span);
                    }

                    editable.delete(selectionEnd - 1, selectionEnd);
                    ignoreChanges = false;
                } else if (selectChar == '\n') {
                    Logger2.e(TAG, "[applyNumberListStyle] case 1-2");
                    // When the break ends the first marker and the next character is already a
                    // ZWSP, the item's number span and the IndentSpans at the break are dropped
                    // without inserting anything.
                    if ((selectionEnd < editable.length()) &&
                            (selectionEnd == firstSpanEnd) &&
                            (editable.charAt(selectionEnd) == '\u200B')) {
                        editable.removeSpan(lastSpan);

                        IndentSpan[] indentSpans = editable.getSpans(selectionEnd, selectionEnd, IndentSpan.class);
                        for (IndentSpan span : indentSpans) {
                            editable.removeSpan(span);
                        }
                    } else {
                        ignoreChanges = true;
                        // A ZWSP goes after the break only when the new line would be empty, that
                        // is, when the next character is a break or the break ends the text.
                        if (((selectionEnd < editable.length()) &&
                                (editable.charAt(selectionEnd) == '\n')) ||
                                (selectionEnd == editable.length()) &&
                                (editable.charAt(selectionEnd - 1) == '\n')
                                ) {
                            // Let the new line start with a ZWSP.
                            editable.insert(selectionEnd, "\u200B");
                        }

                        // The current span is cut back by one only when a non-break character
                        // follows its end.
                        if ((lastEnd < editable.length()) &&
                                (editable.charAt(lastEnd) != '\n')) {
                            // Remove NumberSpan for setting new NumberSpan.
                            editable.removeSpan(lastSpan);

                            // Shorten the current span by one character.
                            editable.setSpan(lastSpan, lastStart, lastEnd - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        }

                        // Add one more NumberSpan at the next line.
                        editable.setSpan(
                                new NumberSpan(lastSpan.getBulletLevel() + 1, lastSpan.getIndent(), lastSpan.getIndentLevel()
                                ), selectionEnd, selectionEnd + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        ignoreChanges = false;

                        // The new item's number is lastSpan's number plus one, with the same
                        // indent (for example 3 after 2). The rest of the text from the new item
                        // on is then passed to refreshRange.
                        if (selectionEnd < editable.length()) {
                            refreshRange(editable, selectionEnd, editable.length());
                        }
                    }
                } else if (selectChar != '\u200B') {
                    // Same leading-ZWSP and short-line leading-space cleanup as the bullet
                    // handler.
                    Logger2.e(TAG, "[applyNumberListStyle] case 1-3");
                    if (editable.charAt(paragraphStart) == '\u200B') {
                        // The line starts with a ZWSP; remove it.
                        ignoreChanges = true;
                        editable.delete(paragraphStart, paragraphStart + 1);
                        ignoreChanges = false;
                    } else if ((paragraphStart > (paragraphEnd - 4)) &&
                            (editable.charAt(paragraphStart) == ' ') &&
                            (selectChar != ' ')) {
                        // Remove a leading space near the beginning of a short line.
                        ignoreChanges = true;
                        editable.delete(paragraphStart, paragraphStart + 1);
                        ignoreChanges = false;
                    }
                }
            } else if (isTextDeleted(editable)) {
                // After a deletion reported by isTextDeleted, the last number span is dropped and
                // numbers in the range are refreshed.
                Logger2.e(TAG, "[applyNumberListStyle] case 2");
                editable.removeSpan(lastSpan);
                refreshRange(editable, start, end);
            } else if (editable.charAt(lastStart) == '\u200B' &&
                    lastStart < editable.length() - 1 &&
                    editable.charAt(lastStart + 1) == '\n') {
                // Case: ZWSP<<CURSOR>>"\n"
                Logger2.e(TAG, "[applyNumberListStyle] case 3");
                // Keeps only the ZWSP of the last span, then refreshes numbering.
                ignoreChanges = true;
                editable.delete(lastStart + 1, lastEnd);
                ignoreChanges = false;
                refreshRange(editable, start, end);
            } else if (end > lastStart) {
                // The selection relate to first span and last span simultaneously.
                Logger2.e(TAG, "[applyNumberListStyle] case 4");
                // The last span is cut back to end before the final typed character, and the
                // cursor line gets a new number span one higher. Refreshing runs from start to
                // that new span's end.
                editable.removeSpan(lastSpan);
                editable.setSpan(lastSpan, lastStart, selectionEnd - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                refreshRange(editable, start, editable.getSpanEnd(createListSpanAt(lastSpan.getBulletLevel() + 1, true)));
            } else if (selectChar != '\u200B') {
                Logger2.e(TAG, "[applyNumberListStyle] case 5");
                if (editable.charAt(paragraphStart) == '\u200B') {
                    // The line starts with a ZWSP; remove it.
                    ignoreChanges = true;
                    editable.delete(paragraphStart, paragraphStart + 1);
                    ignoreChanges = false;
                } else if ((paragraphStart > (paragraphEnd - 4)) &&
                        (editable.charAt(paragraphStart) == ' ') &&
                        (selectChar != ' ')) {
                    // Remove a leading space near the beginning of a short line.
                    ignoreChanges = true;
                    editable.delete(paragraphStart, paragraphStart + 1);
                    ignoreChanges = false;
                }
            } else {
                Logger2.e(TAG, "[applyNumberListStyle] case 6");
            }
        } else {
            // Delete Key Pressed
            int spanStart = editable.getSpanStart(numberSpans[0]);
            // As in the bullet handler, the target becomes the last span whose number is below the
            // first span's.
            int spanEnd = editable.getSpanEnd(numberSpans[0]);
            NumberSpan currentSpan = numberSpans[0];
            if (numberSpans.length > 1) {
                int topIndentLevel = currentSpan.getBulletLevel();
                for (NumberSpan span : numberSpans) {
                    if (span.getBulletLevel() < topIndentLevel) {
                        currentSpan = span;
                    }
                }

                spanStart = editable.getSpanStart(currentSpan);
                spanEnd = editable.getSpanEnd(currentSpan);
            }
            Logger2.e("ZMRichText", "Delete firstSpanStart = " + spanStart + ", firstSpanEnd = " + spanEnd + " ,, start == " + start);

            // Empty number span: every number span in the range is removed, since two can be
            // attached. For item number 1, the IndentSpans in the range are removed too.
            if (spanStart >= spanEnd) {
                Logger2.e(TAG, "[applyNumberListStyle] case 7");
                // The span is empty.

                // remove spans (maybe there are two NumberSpans attached)
                for (NumberSpan numSpan : numberSpans) {
                    editable.removeSpan(numSpan);
                }

                if (currentSpan.getBulletLevel() == 1) {
                    IndentSpan[] indentSpans = editable.getSpans(start, end, IndentSpan.class);
                    for (IndentSpan span : indentSpans) {
                        editable.removeSpan(span);
                    }
                }

                // Unless the span is at the text start, the character before its end is deleted.
                // When the span ended exactly where the first marker ends and text follows, the
                // marker is reattached one shorter to match; for example, 0..20 becomes 0..19.
                if (spanStart > 0) {
                    ignoreChanges = true;
                    editable.delete(spanEnd - 1, spanEnd);
                    if ((spanEnd == firstSpanEnd) &&
                            (spanEnd < editable.length())) {
                        // Shorten the MarkerSpan by the deleted character.
                        editable.removeSpan(markerSpans[0]);
                        editable.setSpan(markerSpans[0], firstSpanStart, firstSpanEnd - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    ignoreChanges = false;
                }

                // A number span right after the removed one means later items exist, so their
                // numbers are refreshed.
                if ((editable.length() > spanEnd) &&
                        (editable.getSpans(spanEnd + 1, spanEnd + 1, NumberSpan.class).length > 0)) {
                    currentSpan.getBulletLevel();
                    refreshRange(editable, spanStart, spanEnd);
                }
            } else if (start == spanStart) {
                // The cursor is at the start of the span; nothing to do.
                Logger2.e(TAG, "[applyNumberListStyle] case 8");
            } else if ((start == spanEnd) &&
                    (editable.length() > start)) {
                // Case: deleting at an item's end where a break follows and the next line starts
                // with ordinary text. The number spans touching start are removed, along with
                // IndentSpans for item 1, and numbering is refreshed to the end of the text. Any
                // other deletion at the item end only refreshes that item.
                if ((editable.charAt(start) == '\n') &&
                        (end < editable.length()) &&
                        ((editable.charAt(end) != '\n') &&
                                (editable.charAt(end) != '\u200B'))) {
                    // The text is "\n<<CURSOR>>"
                    Logger2.e(TAG, "[applyNumberListStyle] case 8-1");

                    NumberSpan[] sameStartSpans = editable.getSpans(start, start, NumberSpan.class);

                    // Remove NumberSpan if it has same start.
                    for (NumberSpan numSpan : sameStartSpans) {
                        editable.removeSpan(numSpan);
                    }

                    if (currentSpan.getBulletLevel() == 1) {
                        // Remove IndentSpan if it needs.
                        IndentSpan[] indentSpans = editable.getSpans(start, start, IndentSpan.class);
                        for (IndentSpan span : indentSpans) {
                            editable.removeSpan(span);
                        }
                    }

                    refreshRange(editable, start, editable.length());
                } else {
                    // Force refresh "NumberSpan".
                    refreshRange(editable, spanStart, spanEnd);
                }
            } else if ((start > spanStart) &&
                    (end < spanEnd)
            ) {
                // Deletion within a numbered line needs no handling.
                Logger2.e(TAG, "[applyNumberListStyle] case 9");
            } else {
                Logger2.e(TAG, "[applyNumberListStyle] case X");
                // Remove indent spans fully covered by the range.
                IndentSpan[] indentSpans = editable.getSpans(start, end, IndentSpan.class);
                // deleteIndent records whether any IndentSpan lay wholly inside start..end. Only
                // when none did are empty number spans after a line break removed.
                boolean deleteIndent = false;
                for (IndentSpan span : indentSpans) {
                    int indentStart = editable.getSpanStart(span);
                    int indentEnd = editable.getSpanEnd(span);
                    if ((start <= indentStart) && (end >= indentEnd)) {
                        editable.removeSpan(span);
                        deleteIndent = true;
                    }
                }

                if (!deleteIndent && (numberSpans.length > 1) && (start == end)) {
                    // Remove empty number spans that directly follow a line break.
                    for (NumberSpan span : numberSpans) {
                        int numberStart = editable.getSpanStart(span);
                        int numberEnd = editable.getSpanEnd(span);

                        if ((numberStart > 0) &&
                                (numberStart == numberEnd) &&
                                (editable.charAt(numberEnd - 1) == '\n')) {
                            editable.removeSpan(span);
                        }
                    }
                }

                currentSpan.getBulletLevel();
                // Force refresh "NumberSpan".
                refreshRange(editable, spanStart, spanEnd);
            }
        }
    }

    /**
     * Merges the list spans following the given range into one span.
     */
    protected void mergeForward(Editable editable, AbstractBulletSpan bulletSpan, int start, int end) {
        // Does nothing unless the text has characters at both end and end + 1.
        Logger2.e(TAG, "merge forward 1");

        if (editable.length() <= end + 1) {
            return;
        }

        Logger2.e(TAG, "merge forward 2");

        // List spans touching end..end+1 belong to the following line. The lowest-level one
        // supplies the group's start, and the highest-level one supplies its end.
        AbstractBulletSpan[] children = editable.getSpans(end, end + 1, AbstractBulletSpan.class);
        if ((children != null) && (children.length != 0)) {
            // Retrieve min start and max end.
            int minBulletLevel = children[0].getBulletLevel();
            int maxBulletLevel = children[0].getBulletLevel();
            AbstractBulletSpan topGroupedSpan = children[0];
            AbstractBulletSpan bottomGroupedSpan = children[0];

            for (AbstractBulletSpan childSpan : children) {
                int bulletLevel = childSpan.getBulletLevel();
                if (bulletLevel < minBulletLevel) {
                    minBulletLevel = bulletLevel;
                    topGroupedSpan = childSpan;
                }

                if (bulletLevel > maxBulletLevel) {
                    maxBulletLevel = bulletLevel;
                    bottomGroupedSpan = childSpan;
                }
            }

            // The merged range grows by the group's length. With start 0, end 5, the top child at
            // 6..9 and the bottom child at 6..12, end becomes 5 + 6 = 11.
            int targetStart = editable.getSpanStart(topGroupedSpan);
            int targetEnd = editable.getSpanEnd(bottomGroupedSpan);
            Logger2.e(TAG, "merge to remove span start == " + targetStart + ", target end = " + targetEnd + ", target number = " + topGroupedSpan.getBulletLevel());

            // Merge spans.
            end = end + (targetEnd - targetStart);

            // Remove all bullet span in selection range.
            for (AbstractBulletSpan child : children) {
                editable.removeSpan(child);
            }

            // Spans still overlapping the merged range are cleared so bulletSpan is the only list
            // span there. setSpan then places bulletSpan over start..end, which moves it if it is
            // already attached.
            AbstractBulletSpan[] exceedSpans = editable.getSpans(start, end, AbstractBulletSpan.class);
            for (AbstractBulletSpan removedSpan : exceedSpans) {
                editable.removeSpan(removedSpan);
            }

            // Attach a new bulleted span to merged range.
            editable.setSpan(bulletSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            Logger2.e(TAG, "merge span start == " + start + " end == " + end);

            // Both paths refresh numbering over the final range.
            refreshRange(editable, start, end);
        } else {
            refreshRange(editable, start, end);
        }
    }

    /**
     * Create a AbstractBulletSpan at cursor position.
     */
    private AbstractBulletSpan createListSpanAt(int level, boolean isNumber) {
        // Returns null when there is no EditText or when the line range is invalid.
        EditText target = getEditText();
        if (target == null) {
            return null;
        }

        int paragraphIndex = ZMRichTextUtil.getCurrentCursorLine(target);
        int lineStart = ZMRichTextUtil.getLineStart(target, paragraphIndex);
        int lineEnd = ZMRichTextUtil.getLineEnd(target, paragraphIndex);

        Editable editable = target.getText();

        // A ZWSP is inserted at the line start, then the line bounds are recomputed without a
        // trailing break. If the line holds more than that one character, the ZWSP is deleted
        // again, so it is kept only on an empty line. For example, an empty line at 20 keeps a
        // ZWSP at 20 and gets a span at 20..21.
        ignoreChanges = true;
        editable.insert(lineStart, "\u200B");
        ignoreChanges = false;

        lineStart = ZMRichTextUtil.getLineStart(target, paragraphIndex);
        lineEnd = ZMRichTextUtil.getLineEnd(target, paragraphIndex);
        if ((lineEnd > 0) && (editable.charAt(lineEnd - 1) == '\n')) {
            lineEnd--;
        }

        if (lineStart != (lineEnd - 1)) {
            // The line holds more than the ZWSP, so delete the inserted ZWSP again.
            ignoreChanges = true;
            editable.delete(lineStart, lineStart + 1);
            ignoreChanges = false;

            lineEnd = ZMRichTextUtil.getLineEnd(target, paragraphIndex);
            if ((lineEnd > 0) && (editable.charAt(lineEnd - 1) == '\n')) {
                lineEnd--;
            }
        }

        if (!ZMRichTextUtil.isValidRange(editable, lineStart, lineEnd)) {
            return null;
        }

        // Any list span already on the line is removed so the new one is the only list span there.
        AbstractBulletSpan[] bulletSpans = editable.getSpans(lineStart, lineEnd, AbstractBulletSpan.class);
        for (int i = 0; i < bulletSpans.length; i++) {
            editable.removeSpan(bulletSpans[i]);
        }

        AbstractBulletSpan span;
        if (isNumber) {
            // New number spans start with indent and indent level 0; bullet spans take no level.
            span = new NumberSpan(level, 0, 0);
        } else {
            span = new BulletLeadingMarginSpan();
        }

        editable.setSpan(span, lineStart, lineEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // The cursor goes to the line end, before a trailing line break if the span ends with one.
        if (editable.charAt(lineEnd - 1) == '\n') {
            target.setSelection(lineEnd - 1);
        } else {
            target.setSelection(lineEnd);
        }

        return span;
    }

    /**
     * Chooses NumberSpan or BulletLeadingMarginSpan as the span class to query.
     */
    private AbstractBulletSpan[] getListSpans(Editable editable, int start, int end, boolean isNumber) {
        if (isNumber) {
            return editable.getSpans(start, end, NumberSpan.class);
        }

        return editable.getSpans(start, end, BulletLeadingMarginSpan.class);

    }

    /**
     * Clamps the range to the text, then replaces each UrlClickableSpan in it with a new one
     * having the same text, href, description and bounds. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
     * typed at either edge out of the link. The start and end variables are reused for each span
     * after the query.
     */
    private void refreshParagraphSpans(Spannable spannable, int start, int end) {
        if (spannable == null) {
            return;
        }

        if (start < 0) {
            start = 0;
        }

        if (end > spannable.length()) {
            end = spannable.length();
        }

        UrlClickableSpan[] urlSpans = spannable.getSpans(start, end, UrlClickableSpan.class);
        if (urlSpans == null) {
            return;
        }

        for (UrlClickableSpan urlSpan : urlSpans) {
            start = spannable.getSpanStart(urlSpan);
            end = spannable.getSpanEnd(urlSpan);

            //remove old UrlSpan
            spannable.removeSpan(urlSpan);

            UrlClickableSpan newSpan = new UrlClickableSpan(
                    urlSpan.getText(),
                    urlSpan.getHref(),
                    urlSpan.getDescription());
            spannable.setSpan(newSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Replaces the target EditText; the click listener reads this field on each click.
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    /**
     * Returns the toggle view stored by the constructor.
     */
    @Override
    public ImageView getImageView() {
        return imageView;
    }
}
