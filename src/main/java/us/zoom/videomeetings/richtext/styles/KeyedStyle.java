/*
 * Base for styles whose spans carry one integer key, such as a color or an alignment ordinal.
 * Subclasses supply createSpan() built from their current value, createSpan(key) for an explicit
 * key, and setValue to load a key into the style. applyValueAt rebuilds the first keyed span at a
 * cursor position and adopts its key. applyRange merges the requested range with the keyed spans
 * touching it: neighbours with the same key are joined into one span, others are cut back at the
 * range edges, and the range gets a span from createSpan().
 */
package us.zoom.videomeetings.richtext.styles;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;

import us.zoom.videomeetings.richtext.spans.KeyedSpan;

public abstract class KeyedStyle<E extends KeyedSpan> extends RichTextStyle2<E> {

    public KeyedStyle(Context context) {
        super(context);
    }

    protected abstract void setValue(int value);

    @Override
    protected void applyValueAt(Editable editable, int position) {
        // A collapsed query returns spans that touch the position; only the first one returned is
        // used.
        KeyedSpan[] spans = editable.getSpans(position, position,
                spanClass);

        if (spans != null && spans.length > 0) {
            KeyedSpan keyedSpan = spans[0];

            int spanStart = editable.getSpanStart(keyedSpan);
            int spanEnd = editable.getSpanEnd(keyedSpan);

            // Replacing the span with a fresh one resets its flags to SPAN_INCLUSIVE_INCLUSIVE.
            editable.removeSpan(keyedSpan);

            int key = keyedSpan.getKey();

            // Loads the key so a later createSpan() call produces the same value.
            this.setValue(key);

            E span = createSpan(key);
            editable.setSpan(span, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    protected void applyRange(Editable editable, int spanStart, int spanEnd, int key) {
        // Widened by one character on each side, clamped to the text, so spans ending right before
        // or starting right after the range count as neighbours.
        KeyedSpan[] spans = editable.getSpans(spanStart > 0 ? (spanStart - 1) : spanStart,
                spanEnd < editable.length() ? (spanEnd + 1) : spanEnd,
                spanClass);

        if (spans != null && spans.length > 0) {
            // 对于第一个span start比较小
            // 最后一个span end比较大
            KeyedSpan firstSpan = null;
            KeyedSpan lastSpan = null;

            int firstStart = Integer.MAX_VALUE;
            int lastStart = -1;
            int lastEnd = -1;
            // firstSpan gets the smallest start (earliest on ties), lastSpan the largest start
            // (latest on ties), and lastEnd the furthest end among spans that held the largest
            // start.
            for (KeyedSpan span :
                    spans) {
                int start = editable.getSpanStart(span);

                if (start < firstStart) {
                    firstSpan = span;
                    firstStart = start;
                }

                if (start >= lastStart) {
                    lastSpan = span;
                    lastStart = start;

                    int end = editable.getSpanEnd(span);
                    if (end > lastEnd) {
                        lastEnd = end;
                    }
                }
            }

            if (firstSpan == null || lastSpan == null) {
                return;
            }

            // The merged range always reaches at least the end of the new range.
            if (spanEnd > lastEnd) {
                lastEnd = spanEnd;
            }


            // remove all
            for (KeyedSpan span :
                    spans) {
                editable.removeSpan(span);
            }


            int firstKey = firstSpan.getKey();
            int lastKey = lastSpan.getKey();

            // Example: red on [0,5] plus red applied to [5,8] finds the one span, lastEnd becomes
            // 8, and a single red span covers [0,8].
            if (firstKey == key && lastKey == key) {
                E span = createSpan();
                if (span != null) {
                    editable.setSpan(span, Math.min(firstStart, spanStart), lastEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            } else if (firstKey == key) {
                editable.setSpan(createSpan(firstKey), Math.min(firstStart, spanStart), spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                editable.setSpan(createSpan(lastKey), spanEnd, lastEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else if (lastKey == key) {
                if (firstStart <= spanStart) {
                    editable.setSpan(createSpan(firstKey), firstStart, spanStart, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                editable.setSpan(createSpan(lastKey), spanStart, lastEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } else {
                if (firstStart <= spanStart) {
                    editable.setSpan(createSpan(firstKey), firstStart, spanStart, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                if (lastEnd > spanEnd) {
                    editable.setSpan(createSpan(lastKey), spanEnd, lastEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }

                E span = createSpan();

                if (span != null) {
                    editable.setSpan(span, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }

        } else {
            E span = createSpan();
            if (span != null) {
                editable.setSpan(span, spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

        }
    }

    /**
     * Builds a span for an explicit key; used when rebuilding or splitting existing spans, while
     * createSpan() uses the style's current value.
     */
    protected abstract E createSpan(int key);
}
