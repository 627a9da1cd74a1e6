/*
 * Draws a code block: tinted text over a rounded background that spans the full layout width plus
 * a right margin. chooseHeight adds top padding to the block's first line and bottom padding to
 * its last line. drawLeadingMargin then paints one rectangle per line: rounded at the top on the
 * first line, square in the middle and rounded at the bottom on the last line, so the rows join
 * into a single box. Both methods read the span's own start and end from the Spanned text, so the
 * span must be attached to the text it measures.
 */
package us.zoom.videomeetings.richtext.spans;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.LineHeightSpan;

import androidx.annotation.NonNull;

import java.util.Arrays;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;

public class CodeBlockSpan extends ForegroundColorSpan implements LineHeightSpan, LeadingMarginSpan, RichTextSpan {

    /**
     * These dp defaults are kept only by the Context constructor; each other constructor
     * overwrites all four margins and paddings.
     */
    private int leadingMargin = UiUtils.dpToPx(24f);
    private int rightMargin = UiUtils.dpToPx(8f);
    private int topPadding = UiUtils.dpToPx(0f);
    private int bottomPadding = UiUtils.dpToPx(0f);
    private int defaultTextSize = UiUtils.spToPx(16f);
    /**
     * Reused scratch array for RoundRectShape: four x/y pairs ordered top-left, top-right,
     * bottom-right, bottom-left. It is refilled before each draw.
     */
    private float[] cornerRadii = new float[8];

    private int textColor;
    private int backgroundColor;
    private int cornerRadius;


    public CodeBlockSpan(int leadingMargin, int rightMargin, int topPadding, int bottomPadding, int textColor, int backgroundColor, int cornerRadius) {
        super(textColor);
        this.leadingMargin = leadingMargin;
        this.rightMargin = rightMargin;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.cornerRadius = cornerRadius;
    }

    /**
     * Uses leadingMargin for the right margin as well, and verticalPadding for both top and bottom
     * padding.
     */
    public CodeBlockSpan(int leadingMargin, int verticalPadding, int textColor, int backgroundColor, int cornerRadius) {
        super(textColor);
        this.leadingMargin = leadingMargin;
        this.rightMargin = leadingMargin;
        this.topPadding = verticalPadding;
        this.bottomPadding = verticalPadding;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.cornerRadius = cornerRadius;
    }

    /**
     * Uses the single leadingMargin value for the right margin, top padding and bottom padding
     * too.
     */
    public CodeBlockSpan(int leadingMargin, int textColor, int backgroundColor, int cornerRadius) {
        super(textColor);
        this.leadingMargin = leadingMargin;
        this.rightMargin = leadingMargin;
        this.topPadding = leadingMargin;
        this.bottomPadding = leadingMargin;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.cornerRadius = cornerRadius;
    }

    /**
     * Takes its colors from resources and a 4dp corner radius. Margins and paddings keep the field
     * defaults, so there is 24dp left, 8dp right and no vertical padding.
     */
    public CodeBlockSpan(Context context) {
        super(context.getColor(R.color.zm_v2_code_block_text_color));
        textColor = context.getColor(R.color.zm_v2_code_block_text_color);
        backgroundColor = context.getColor(R.color.zm_v2_code_block_bg);
        cornerRadius = UiUtils.dpToPx(4f);
    }

    @Override
    public void chooseHeight(CharSequence io_char_sequence, int i_start, int i_end, int i_top, int i_v, @NonNull FontMetricsInt fm) {

        // A zero or negative font height means no real line to pad, so the metrics are left
        // untouched.
        final int height = fm.descent - fm.ascent;
        if (height <= 0) {
            return;
        }

        Spanned spanned = (Spanned) io_char_sequence;
        int start_span = spanned.getSpanStart(this);
        int end_span = spanned.getSpanEnd(this);

        // A line that both starts and ends the span gets padding on both sides. The first line
        // gets only top padding and the last line only bottom padding. Middle lines keep their
        // natural metrics.
        if (i_start == start_span) {
            fm.top = fm.ascent - this.topPadding;

            if (i_end == end_span) {
                fm.bottom = fm.descent + this.bottomPadding;
            }
        } else if (i_end == end_span) {
            fm.bottom = fm.descent + this.bottomPadding;
        }

    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        // Guards against an empty or null text, and against a line offset past the text's end,
        // before the cast to Spanned.
        if (StringUtils.isEmptyOrNull(text) || start >= text.length()) {
            return;
        }

        Spanned spanned = (Spanned) text;
        int start_span = spanned.getSpanStart(this);
        int end_span = spanned.getSpanEnd(this);

        // Paint state is saved here so the shared Paint passed in by the layout is handed back as
        // it came.
        Paint.Style styleBckup = p.getStyle();
        int bckup_color = p.getColor();
        boolean fakeBoldBckup = p.isFakeBoldText();
        Typeface typeface_backup = p.getTypeface();

        // Span text without a newline, or with only a trailing one, is drawn as one row, with bottom padding and all four
        // corners rounded. Otherwise only the top corners are rounded.
        if (start == start_span) {
            CharSequence cs = text.subSequence(start_span, end_span);
            FontMetricsInt metrics = p.getFontMetricsInt();
            int descent = metrics.descent;
            // The rectangle reaches topPadding above the font ascent, so it covers the space that
            // chooseHeight reserved.
            int rectTop = baseline + metrics.ascent - topPadding;
            int rectBottom = baseline + descent;
            int newLinePos = cs.toString().indexOf('\n');
            // For example, with span text "abc\n" the newline is at 3, which equals length-1, so
            // the whole block is one row. With "a\nb" the newline is at 1, so only the top corners
            // are rounded here.
            if (newLinePos < 0 || newLinePos == cs.length() - 1) {
                rectBottom = rectBottom + bottomPadding;
                Arrays.fill(cornerRadii, cornerRadius);
            } else {
                Arrays.fill(cornerRadii, cornerRadius);
                // Entries 4 to 7 are the bottom-right and bottom-left corners. Setting them to
                // zero squares them off so the next row joins without a visible seam.
                cornerRadii[7] = 0f;
                cornerRadii[6] = 0f;
                cornerRadii[5] = 0f;
                cornerRadii[4] = 0f;
            }
            Shape roundShape = new RoundRectShape(cornerRadii, null, null);
            ShapeDrawable roundDrawable = new ShapeDrawable(roundShape);
            roundDrawable.getPaint().setColor(backgroundColor);
            // The bounds run 2 pixels past the line top and bottom, so the rectangles of
            // neighbouring rows overlap.
            roundDrawable.setBounds(x, rectTop - 2, x + layout.getWidth() + rightMargin, rectBottom + 2);
            roundDrawable.draw(c);
        }

        // A line strictly inside the span is drawn as a plain rectangle with no padding and no
        // rounding.
        if (start > start_span && end < end_span) {
            Arrays.fill(cornerRadii, 0f);
            FontMetricsInt metrics = p.getFontMetricsInt();
            int descent = metrics.descent;
            int rectTop = baseline + metrics.ascent;
            int rectBottom = baseline + descent;
            Shape roundShape = new RoundRectShape(cornerRadii, null, null);
            ShapeDrawable roundDrawable = new ShapeDrawable(roundShape);
            roundDrawable.getPaint().setColor(backgroundColor);
            roundDrawable.setBounds(x, rectTop - 2, x + layout.getWidth() + rightMargin, rectBottom + 2);
            roundDrawable.draw(c);
        }

        // Matches the line that ends at the span end, or one character before it.
        if (end_span == end || end_span - 1 == end) {
            // The start == start_span case already drew the single-line block, so this branch
            // covers only multi-line blocks.
            if (start_span != start) {
                Arrays.fill(cornerRadii, cornerRadius);
                // Entries 0 to 3 are the top-left and top-right corners. Zeroing them keeps the
                // top edge flush with the row above.
                cornerRadii[3] = 0f;
                cornerRadii[2] = 0f;
                cornerRadii[1] = 0f;
                cornerRadii[0] = 0f;
                FontMetricsInt metrics = p.getFontMetricsInt();
                int descent = metrics.descent;
                int rectTop = baseline + metrics.ascent;
                int rectBottom = baseline + descent + bottomPadding;
                Shape roundShape = new RoundRectShape(cornerRadii, null, null);
                ShapeDrawable roundDrawable = new ShapeDrawable(roundShape);
                roundDrawable.getPaint().setColor(backgroundColor);
                roundDrawable.setBounds(x, rectTop - 2, x + layout.getWidth() + rightMargin, rectBottom + 2);
                roundDrawable.draw(c);
            }
        }

        p.setStyle(styleBckup);
        p.setFakeBoldText(fakeBoldBckup);
        p.setTypeface(typeface_backup);

    }

    @Override
    public int getLeadingMargin(boolean first) {
        return leadingMargin;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The text color is applied at draw time; this span does not change the text's measured
        // size.
        ds.setColor(textColor);
    }
}
