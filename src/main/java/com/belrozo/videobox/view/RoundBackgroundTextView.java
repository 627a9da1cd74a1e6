/*
 * Keeps a list of highlight ranges that two paths read. setText turns each range into a
 * foreground-colour span on the incoming text, and onDraw paints a rounded rectangle beneath each
 * line the range covers. Both paths clamp ranges to the current text length in the same way.
 * Adding or clearing highlights only redraws the backgrounds; text colours change on the next
 * setText.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Text view that draws rounded backgrounds behind ranges of its text (e.g. search matches) and
 * paints those ranges in their own text colour. Highlights apply to the text set after them.
 */
public class RoundBackgroundTextView extends AppCompatTextView {

    /** A text range [start, end) with its corner radius (px), background and text colours. */
    public static class Highlight {
        final int start;
        final int end;
        final int cornerRadius;
        final int bgColor;
        final int textColor;

        public Highlight(int start, int end, int cornerRadius, int bgColor, int textColor) {
            this.start = start;
            this.end = end;
            this.cornerRadius = cornerRadius;
            this.bgColor = bgColor;
            this.textColor = textColor;
        }
    }

    /**
     * Insertion order is draw order, so a later highlight's background paints over an earlier one
     * where they overlap.
     */
    private final List<Highlight> highlights = new ArrayList<>();
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public RoundBackgroundTextView(Context context) {
        super(context);
    }

    public RoundBackgroundTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundBackgroundTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addHighlight(@NonNull Highlight highlight) {
        highlights.add(highlight);
        invalidate();
    }

    public void clearHighlights() {
        highlights.clear();
        invalidate();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // highlights is checked for null because TextView's constructor calls setText before this
        // subclass's field initialisers have run.
        if (text != null && highlights != null && !highlights.isEmpty()) {
            SpannableString spannable = new SpannableString(text);
            for (Highlight h : highlights) {
                // Clamping example with a text of length 5: a range (3, 10) becomes (3, 5), and a
                // range (7, 9) becomes (5, 5) and is skipped, so stale ranges from older text
                // never throw.
                int start = Math.max(0, Math.min(h.start, text.length()));
                int end = Math.max(start, Math.min(h.end, text.length()));
                if (start < end) {
                    spannable.setSpan(new ForegroundColorSpan(h.textColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            text = spannable;
        }
        super.setText(text, type);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        CharSequence text = getText();
        if (layout != null && text != null) {
            // Layout coordinates start at the text area's top-left, so the padding is added and
            // the scroll offset removed to get view coordinates.
            int dx = getTotalPaddingLeft() - getScrollX();
            int dy = getTotalPaddingTop() - getScrollY();
            for (Highlight h : highlights) {
                int start = Math.max(0, Math.min(h.start, text.length()));
                int end = Math.max(start, Math.min(h.end, text.length()));
                if (start == end) {
                    continue;
                }
                bgPaint.setColor(h.bgColor);
                int firstLine = layout.getLineForOffset(start);
                // end is exclusive, so when it sits at the start of a line this finds that next
                // line; that line's slice then has right equal to left and is dropped by the check
                // below.
                int lastLine = layout.getLineForOffset(end);
                // one rounded rect per line the range covers
                for (int line = firstLine; line <= lastLine; line++) {
                    float left = line == firstLine ? layout.getPrimaryHorizontal(start) : layout.getLineLeft(line);
                    float right = line == lastLine ? layout.getPrimaryHorizontal(end) : layout.getLineRight(line);
                    if (right <= left) {
                        continue;
                    }
                    rect.set(left + dx, layout.getLineTop(line) + dy, right + dx, layout.getLineBottom(line) + dy);
                    canvas.drawRoundRect(rect, h.cornerRadius, h.cornerRadius, bgPaint);
                }
            }
        }
        // Backgrounds are drawn before the text so the glyphs stay on top of them.
        super.onDraw(canvas);
    }
}
