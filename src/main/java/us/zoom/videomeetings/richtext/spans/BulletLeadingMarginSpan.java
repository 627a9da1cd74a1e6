package us.zoom.videomeetings.richtext.spans;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;

import us.zoom.libtools.utils.UiUtils;

public class BulletLeadingMarginSpan extends AbstractBulletSpan implements RichTextSpan {

    private final int bulletColor;
    private final int bulletRadius = 8;
    private int indentLevel = 0;
    private int level;
    private int indent = 26;

    public BulletLeadingMarginSpan() {
        if (UiUtils.isSystemNightMode()) {
            bulletColor = 0xFFDFE3E8;
        } else {
            bulletColor = 0xFF555B62;
        }
    }

    /**
     * Returns the value given to setLevel. The constructor's level argument sets indentLevel
     * instead.
     */
    @Override
    public int getBulletLevel() {
        return level;
    }

    public BulletLeadingMarginSpan(int indent, int level) {
        this.indent = indent;
        // The indent is never below 26, here or in setIndent.
        if (this.indent < 26) {
            this.indent = 26;
        }
        this.indentLevel = level;
        if (UiUtils.isSystemNightMode()) {
            bulletColor = Color.parseColor("#FFDFE3E8");
        } else {
            bulletColor = Color.parseColor("#FF555B62");
        }
    }

    public void setIndent(int indent) {
        this.indent = indent;
        if (this.indent < 26) {
            this.indent = 26;
        }
    }

    public void setIndentLevel(int indentLevel) {
        this.indentLevel = indentLevel;
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        // Assumes the text is a Spanned, otherwise the cast fails.
        Spanned spanned = (Spanned) text;
        int spanStart = spanned.getSpanStart(this);

        // Only draw on the first line of the span
        if (spanStart == start) {
            // Save the color of the paint object to restore it later
            int textColor = paint.getColor();
            int offset = 0;
            // Set the color for the marker
            if (hasMarkerSpan(text, start, end)) {
                // Without a marker span the circle is drawn in the current text color.
                paint.setColor(bulletColor);
                offset = TOTAL_MARGIN;
            }

            // At a nested level the indent value is ignored. Example: indentLevel 2 gives 26 + 80
            // = 106, plus TOTAL_MARGIN when a marker span is present.
            if (indentLevel > 0) {
                offset += 26 + (40 * indentLevel);
            } else {
                offset += indent;
            }

            Paint.Style style = paint.getStyle();
            // The style is forced to FILL for the circle and then restored, so the text draws as
            // before.
            paint.setStyle(Paint.Style.FILL);
            // offset already counts the marker and indent margins, so it is measured from the
            // paragraph edge, not from x: the left edge, or the layout's right edge for right-to-left.
            canvas.drawCircle((dir < 0 ? layout.getWidth() : 0) + (bulletRadius + offset) * dir, (top + bottom) / 2f, bulletRadius, paint);
            paint.setStyle(style);

            // Restore the paint's color
            paint.setColor(textColor);
        }
    }

    public void setLevel(int level) {
        this.level = level;
    }

}
