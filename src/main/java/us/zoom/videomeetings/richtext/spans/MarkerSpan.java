/*
 * Draws a rounded vertical bar in the leading margin beside each line of a span and tints the
 * covered text grey, picking the grey from system night mode. Each line gets one of four
 * drawables, chosen by whether it starts the span, ends it, both or neither: first rounds the top
 * corners, last the bottom, single all four, middle none. chooseHeight records the tallest font
 * line height seen, and drawLeadingMargin sizes every segment from that value. lastBottom carries
 * the previous segment's bottom from one draw call to the next, so results depend on lines being
 * drawn in order from top to bottom.
 */
package us.zoom.videomeetings.richtext.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;
import android.text.style.LineHeightSpan;

import us.zoom.libtools.utils.UiUtils;

public class MarkerSpan extends StyleValueSpan implements RichTextSpan, LeadingMarginSpan, LineHeightSpan {


    public static final int COLOR_LIGHT = 0xFFDFE3E8;
    public static final int COLOR_MEDIUM = 0xFF555B62;
    public static final int COLOR_DARK = 0xFF0E72ED;

    // Grey
    public static final int COLOR_GRAY_DARK = 0xFFC2C5CA;
    public static final int COLOR_GRAY_LIGHT = 0xFFC2C5CA;


    /**
     * Static final, so the dp-to-pixel conversion runs once when the class is initialized.
     */
    public static final int LEADING_WIDTH = UiUtils.dpToPx(12.0F);
    public static final int LEFT_OFFSET = UiUtils.dpToPx(0.0F);
    public static final int BAR_WIDTH = UiUtils.dpToPx(4.0F);
    public static final int CORNER_RADIUS = UiUtils.dpToPx(3.0F);


    /**
     * Night mode is re-checked on every call, so text color follows the current mode even though
     * the bar colors are fixed in the constructor.
     */
    private static void applyTextColor(Paint textPaint) {
        textPaint.setColor(UiUtils.isSystemNightMode() ? MarkerSpan.COLOR_LIGHT : MarkerSpan.COLOR_MEDIUM);
    }


    private final GradientDrawable firstDrawable;
    private final GradientDrawable middleDrawable;
    private final GradientDrawable lastDrawable;
    private final GradientDrawable singleDrawable;

    private boolean enabled = true;
    /**
     * Largest fm.bottom - fm.top reported to chooseHeight; it only grows, so one tall line makes
     * every later bar segment that tall.
     */
    private int lineHeight;

    /**
     * lastBottom is written by first and middle segments and read by middle and last ones to pull
     * their top up against the segment above.
     */
    private int lastTop;
    private int lastBottom;

    public MarkerSpan() {
        super(0);

        firstDrawable = new GradientDrawable();
        middleDrawable = new GradientDrawable();
        lastDrawable = new GradientDrawable();
        singleDrawable = new GradientDrawable();

        // GradientDrawable takes eight values as x/y radius pairs for top-left, top-right,
        // bottom-right and bottom-left, so this rounds only the top two corners.
        firstDrawable.setCornerRadii(new float[] {CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS,
                0, 0, 0, 0});
        lastDrawable.setCornerRadii(new float[] {0, 0, 0, 0,
                CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS, CORNER_RADIUS});
        singleDrawable.setCornerRadius(CORNER_RADIUS);

        // Bar colors are set once here from the night mode in effect at construction; switching
        // modes later does not recolor existing spans.
        if (UiUtils.isSystemNightMode()) {
            firstDrawable.setColor(MarkerSpan.COLOR_GRAY_LIGHT);
            middleDrawable.setColor(MarkerSpan.COLOR_GRAY_LIGHT);
            lastDrawable.setColor(MarkerSpan.COLOR_GRAY_LIGHT);
            singleDrawable.setColor(MarkerSpan.COLOR_GRAY_LIGHT);
        } else {
            firstDrawable.setColor(MarkerSpan.COLOR_GRAY_DARK);
            middleDrawable.setColor(MarkerSpan.COLOR_GRAY_DARK);
            lastDrawable.setColor(MarkerSpan.COLOR_GRAY_DARK);
            singleDrawable.setColor(MarkerSpan.COLOR_GRAY_DARK);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fm) {
        // The lineHeight argument and the metrics are left untouched; this only records the height
        // for drawing.
        int spanLineHeight = fm.bottom - fm.top;
        if (spanLineHeight > this.lineHeight) {
            this.lineHeight = spanLineHeight;
        }
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint p, int leadingOffset, int dir, int lineTop, int lineBaseline, int lineBottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        // Skips drawing only; getLeadingMargin ignores this flag, so the margin stays reserved
        // while disabled.
        if (!enabled) {
            return;
        }

        Spanned spanned = (Spanned) text;
        int spanstart = spanned.getSpanStart(this);
        int spanend = spanned.getSpanEnd(this);

        p.getFontMetrics();
        int newLineHeight = this.lineHeight;
        // Example: lineTop 100, lineBottom 160 and lineHeight 50 give center 130, so a single
        // segment runs from 105 + 1dp to 155 - 1dp.
        int center = (lineTop + lineBottom) / 2;
        // dir is +1 for left-to-right and -1 for right-to-left, so the bar grows away from the
        // offset; e.g. offset 500, dir -1 and a 12px width give barEnd 488, and min/max turn that
        // into left 488, right 500.
        int barStart = leadingOffset + LEFT_OFFSET * dir;
        int barEnd = barStart + BAR_WIDTH * dir;
        int barLeft = Math.min(barStart, barEnd);
        int barRight = Math.max(barStart, barEnd);


        // Line bounds are compared with the span's own bounds: equal on both ends means the span
        // fits on one line.
        if (start == spanstart && end == spanend) {
            // Single paragraph
            singleDrawable.setBounds(
                    barLeft,
                    center - (newLineHeight / 2) + UiUtils.dpToPx(1.0F),
                    barRight,
                    center + (newLineHeight / 2) - UiUtils.dpToPx(1.0F)
            );
            singleDrawable.draw(canvas);
        } else if (start == spanstart) {
            // First paragraph
            int top = center - (newLineHeight / 2) + UiUtils.dpToPx(1.0F);
            int bottom = center + (newLineHeight / 2);

            firstDrawable.setBounds(
                    barLeft,
                    top,
                    barRight,
                    bottom
            );
            firstDrawable.draw(canvas);

            lastTop = top;
            lastBottom = bottom;
        } else if (end == spanend) {
            // Last paragraph
            int top = center - (newLineHeight / 2);
            int bottom = center + (newLineHeight / 2) - UiUtils.dpToPx(1.0F);
            // If this line sits lower than the previous segment's bottom, the top is raised to
            // meet it, closing gaps left by lines of different heights.
            if (top > lastBottom) {
                top = lastBottom;
            }
            lastDrawable.setBounds(
                    barLeft,
                    top,
                    barRight,
                    bottom
            );
            lastDrawable.draw(canvas);
        } else {
            // Middle paragraph
            int top = center - (newLineHeight / 2);
            int bottom = center + (newLineHeight / 2);
            if (top > lastBottom) {
                top = lastBottom;
            }

            middleDrawable.setBounds(
                    barLeft,
                    top,
                    barRight,
                    bottom
            );
            middleDrawable.draw(canvas);

            lastTop = top;
            lastBottom = bottom;
        }
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // Constant whatever the first flag or enabled state, so text indentation does not shift
        // when the bar is hidden.
        return LEADING_WIDTH + LEFT_OFFSET;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        applyTextColor(textPaint);
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        applyTextColor(textPaint);
    }
}
