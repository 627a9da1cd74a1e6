/*
 * Draws the covered text as a pill: a rounded rectangle in a background color resource, with the
 * text on top in a text color resource. getSize measures the text, caches it and sets the corner
 * radius to half the font height. draw then reads that radius, so the layout's usual order of
 * getSize before draw is needed for rounded corners. Padding, margins and insets, set through the
 * setters, shape the box; with padding disabled the box spans exactly the text width.
 */
package us.zoom.videomeetings.richtext.spans;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.style.ReplacementSpan;

import us.zoom.core.interfaces.CoreSpan;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.R;

/**
 * A span which draws a rounded rectangle to the background of the span.
 */
public class RoundedBackgroundSpan extends ReplacementSpan implements CoreSpan {

    /**
     * Last measured substring, replaced on each getSize call that finds text.
     */
    private String text;
    private int width;
    private int padding = 0;
    /**
     * Set by getSize to half the font height and 0 until then.
     */
    private int radius = 0;
    /**
     * Pixels added above and below the font box when draw sizes the background.
     */
    private int insetTop = 3;
    private int insetBottom = 3;
    private int marginStart = 0;
    private int marginEnd = 0;
    /**
     * Color resource ids, not colors; draw resolves them through the context.
     */
    private int backgroundColorRes = R.color.zm_ui_kit_color_blue_0E71EB;
    private int textColorRes = R.color.zm_white;
    private boolean paddingEnabled = true;
    /**
     * Resolves the colors and the dp fallback height; draw sets the background color only when it
     * is non-null.
     */
    private Context context;

    public RoundedBackgroundSpan(Context context) {
        this.context = context;
    }

    /**
     * Enable or disable padding. If padding is disabled, the span will be drawn without any
     * padding, otherwise the default padding is applied.
     *
     * @param enabled Whether padding should be enabled to draw this span or not.
     */
    public void setPaddingEnabled(boolean enabled) {
        this.paddingEnabled = enabled;
    }

    public int getPadding() {
        return padding;
    }

    public String getText() {
        return text;
    }


    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top,
            int y, int bottom, Paint paint) {
        // Null or empty text, or a start at or past the end, draws nothing; an end past the text
        // is clamped to its length.
        if (text != null && text.length() > 0) {
            int length = text.length();
            if (start >= length) {
                return;
            }
            if (end > length) {
                end = length;
            }
            // Reads the radius left by the latest getSize call, before getSize runs again below;
            // all eight corner values share it.
            float cornerRadius = radius;
            float[] outerRadius = {
                    cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius, cornerRadius};
            RoundRectShape rr = new RoundRectShape(outerRadius, null, null);
            CharSequence buffer = text.subSequence(start, end);

            ShapeDrawable drawable = new ShapeDrawable(rr);
            if (context != null) {
                drawable.getPaint().setColor(context.getResources().getColor(backgroundColorRes));
            }
            int left, right, rectTop, rectBottom;
            // With padding on, the box is pulled in from the measured width by padding and margin
            // on each side. For x 0, width 77, padding 4 and margins 2 and 2, it runs from 6 to
            // 71.
            left = paddingEnabled ? (int) (x) + padding + marginStart : (int) x;
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            right = (int) (paddingEnabled ?
                    x + getSize(paint, text, start, end, fm) - padding - marginEnd : x + getSize(paint, text, start, end, fm));
            if (fm != null) {
                int height = fm.bottom - fm.top;
                int currentLineBottom = y + fm.bottom;
                int parentTop = y + fm.top;
                bottom = currentLineBottom;
                // If the box with its top inset still fits below the line top, it spans the font's
                // top-to-bottom box plus the insets. Otherwise it is pinned to the line top and
                // the baseline moves down so the text keeps its top inset. For top 0, baseline 20,
                // font top -18, bottom 5 and insets 3: 20-18-3 is -1, above the line top, so the
                // box runs 0 to 29 and the baseline becomes 21.
                if ((parentTop - insetTop) >= top) {
                    rectTop = parentTop - insetTop;
                    rectBottom = bottom + insetBottom;
                } else {
                    rectTop = top;
                    rectBottom = rectTop + height + insetTop + insetBottom;
                    y = rectTop + insetTop - fm.top;
                }
            } else {
                // Without font metrics the box fills the line's top and bottom, less one pixel at
                // each end.
                rectTop = top + 1;
                rectBottom = bottom - 1;
            }
            drawable.setBounds(left, rectTop, right, rectBottom);
            drawable.draw(canvas);

            paint.setColor(context.getResources().getColor(textColorRes));
            // Text starts after the radius plus padding and start margin. With radius 12, padding
            // 4 and margin 2 it sits 18 px from x, inside the room getSize reserved for the
            // rounded end.
            int offset = paddingEnabled ? radius + padding + marginStart : 0;
            canvas.drawText(buffer, 0, buffer.length(), x + offset, y, paint);
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
            Paint.FontMetricsInt fm) {
        if (text != null && text.length() > 0) {
            int length = text.length();
            if (start >= length) {
                return 0;
            }
            if (end > length) {
                end = length;
            }
            CharSequence buffer = text.subSequence(start, end);
            this.text = buffer.toString();
            // Falls back to the paint's own metrics when the layout passes none; the metrics are
            // only read, never changed.
            if (fm == null) {
                fm = paint.getFontMetricsInt();
            }
            // Space for radius on both sides.
            int height = UiUtils.dpToPxWithContext(context, 30.0F);
            // The 30 dp value is kept only when no metrics exist; otherwise the height is the
            // font's bottom minus top.
            if (fm != null) {
                height = fm.bottom - fm.top;
            }
            radius = height / 2;
            if (paddingEnabled) {
                int textWidth = (int) paint.measureText(buffer, 0, buffer.length());
                // The width adds the full height, one radius for each rounded end, to the text,
                // padding and margins. Font top -20 and bottom 5 give height 25; with text 40
                // wide, padding 4 and margins 2 and 2 the width is 25+40+8+4, or 77.
                width = height + textWidth + padding * 2 + marginStart + marginEnd;
            } else {
                width = (int) paint.measureText(buffer, 0, buffer.length());
            }
            return width;
        }
        return 0;
    }

    /**
     * Both arguments are color resource ids, not color values, since draw resolves them through
     * the context.
     */
    public void setColors(int backgroundColor, int textColor) {
        this.backgroundColorRes = backgroundColor;
        this.textColorRes = textColor;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    /**
     * Also replaces the default top and bottom insets of 3, not just the margins.
     */
    public void setMargins(int marginStart, int marginEnd, int insetTop, int insetBottom) {
        this.marginStart = marginStart;
        this.marginEnd = marginEnd;
        this.insetTop = insetTop;
        this.insetBottom = insetBottom;
    }
}
