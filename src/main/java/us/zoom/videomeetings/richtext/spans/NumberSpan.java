/*
 * Draws a list marker at the start of a span's first line: a number formatted by nesting depth, or
 * a bullet when no level has been set. indentLevel picks the position and also cycles the format
 * every three levels between the plain number and the two ZMRichTextUtil formatters. When
 * hasMarkerSpan returns true for the line, the marker is pushed right by TOTAL_MARGIN and drawn in
 * the marker grey. The leading margin depends only on indentLevel, and equality depends only on
 * the level.
 */
package us.zoom.videomeetings.richtext.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;

import java.util.Objects;

import us.zoom.libtools.utils.UiUtils;
import us.zoom.videomeetings.richtext.ZMRichTextUtil;

/**
 * Ordinal numbered span.
 */
public class NumberSpan extends AbstractBulletSpan implements RichTextSpan {

    /**
     * Values matched against indentLevel % 3; baseMargin and indentStep are the pixel margins
     * returned by getLeadingMargin.
     */
    private final int levelZero = 0;
    private final int levelOne = 1;
    private final int levelTwo = 2;
    private final int levelThree = 3;
    private final int baseMargin = 100;
    private final int indentStep = 10;
    /**
     * -1 means no number has been set, and drawLeadingMargin draws a bullet instead.
     */
    private int level = -1;

    /**
     * Chosen once from night mode at construction, like MarkerSpan's text colors.
     */
    private final int markerColor;

    private int indent;
    private int indentLevel;

    public NumberSpan() {
        super();
        if (UiUtils.isSystemNightMode()) {
            markerColor = MarkerSpan.COLOR_LIGHT;
        } else {
            markerColor = MarkerSpan.COLOR_MEDIUM;
        }
    }


    @Override
    public int getBulletLevel() {
        return level;
    }

    /**
     * Values below 26 are raised to 26; e.g. setIndent(10) stores 26.
     */
    public void setIndent(int indent) {
        this.indent = indent;
        if (indent < 26) {
            this.indent = 26;
        }
    }

    public void setIndentLevel(int indentLevel) {
        this.indentLevel = indentLevel;
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int leadingOffset, int dir,
                                  int lineTop, int lineBaseline, int lineBottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        Spanned span = (Spanned) text;
        int spanStart = span.getSpanStart(this);
        // Only the line where the span begins draws a marker, so wrapped lines of the same item
        // stay unnumbered.
        if (spanStart != start) {
            return;
        }

        final boolean hasMarkerSpan = hasMarkerSpan(text, start, end);
        final int originColor = paint.getColor();
        int extraPadding = 0;
        if (hasMarkerSpan) {
            paint.setColor(markerColor);
            extraPadding = TOTAL_MARGIN;
        }

        // Any positive indentLevel overrides indent; e.g. indentLevel 2 gives 2 * 40 + 26 = 106,
        // plus TOTAL_MARGIN beside a marker span, and dir -1 negates it so it counts back from the
        // layout width.
        int startPosition = this.indentLevel > 0 ? (indentLevel * 40 + 26) : indent;

        startPosition += extraPadding;
        startPosition = startPosition * dir;

        final Paint.Style prevStyle = paint.getStyle();
        paint.setStyle(Paint.Style.FILL);
        String targetStr = "";
        // Levels 0, 3, 6 give a plain "5."; 1, 4 use formatLevelOneIndex; 2, 5 use
        // formatLevelTwoIndex. A negative indentLevel leaves a negative remainder and an empty
        // label.
        switch(indentLevel % 3) {
            case levelZero:
                targetStr = level + ".";
                break;
            case levelOne:
                targetStr = ZMRichTextUtil.formatLevelOneIndex(level) + ".";
                break;
            case levelTwo:
                targetStr = ZMRichTextUtil.formatLevelTwoIndex(level) + ".";
                break;
        }
        // The bullet path ignores startPosition and draws just past leadingOffset.
        if (level != -1)
            canvas.drawText(targetStr, (dir < 0 ? layout.getWidth() : 0) + startPosition, lineBaseline, paint);
        else
            canvas.drawText("\u2022", leadingOffset + dir, lineBaseline, paint);
        // The paint is shared with ordinary text drawing, so its style and color are put back
        // after the marker.
        paint.setStyle(prevStyle);
        paint.setColor(originColor);
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // indentLevel 2, 5, 8 get 110 pixels; all others get 100, whatever the indent.
        if (indentLevel % 3 == levelTwo)
            return baseMargin + indentStep;

        return baseMargin;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Two spans are equal when they are of the same class and have the same bullet level.
     *
     * @param o another object
     * @return true if {@code o} is of the same class and {@link #getBulletLevel()} matches
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NumberSpan listSpan = (NumberSpan) o;
        return getBulletLevel() == listSpan.getBulletLevel();
    }

    /**
     * Hashes the same field that equals compares, keeping the two consistent.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getBulletLevel());
    }

    @Override
    public String toString() {
        return "ZMNumberListSpan{" +
                '}';
    }

    public int getIndent() {
        return indent;
    }

    public int getIndentLevel() {
        return indentLevel;
    }

    /**
     * Applies the same minimum of 26 as setIndent and picks the marker color the same way as the
     * no-argument constructor.
     */
    public NumberSpan(int level, int indent, int indentLevel) {
        super();
        this.level = level;
        this.indent = indent;
        if (indent < 26) {
            this.indent = 26;
        }
        this.indentLevel = indentLevel;
        if (UiUtils.isSystemNightMode()) {
            markerColor = MarkerSpan.COLOR_LIGHT;
        } else {
            markerColor = MarkerSpan.COLOR_MEDIUM;
        }
    }
}
