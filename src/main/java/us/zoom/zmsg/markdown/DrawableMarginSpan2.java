/*
 * Paints a background across a run of text lines with three drawables: one for the first line, one
 * repeated for each middle line, and one for the last line. drawLine receives line indexes. It
 * sizes each piece from the Layout's line and paragraph edges, widened by startOffset, and swaps
 * which end drawable is used when the computed bounds run right to left.
 */
package us.zoom.zmsg.markdown;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Layout;

/**
 * Draws drawables behind the lines of the text it covers.
 */
public class DrawableMarginSpan2 extends PaddedLineSpan {
    private Drawable firstDrawable;
    private Drawable repeatDrawable;
    private Drawable lastDrawable;

    public DrawableMarginSpan2(int width, int padding, Drawable first, Drawable regular, Drawable last) {
        super(width, padding);
        firstDrawable = first;
        repeatDrawable = regular;
        lastDrawable = last;
    }

    /**
     * When left is greater than right, as in right-to-left text, the bounds are swapped so
     * setBounds gets a positive width, and lastDrawable is drawn instead of firstDrawable.
     */
    private void drawEndSegment(Canvas c, int left, int top, int right, int bottom) {
        if (left > right) {
            lastDrawable.setBounds(right, top, left, bottom);
            lastDrawable.draw(c);
        } else {
            firstDrawable.setBounds(left, top, right, bottom);
            firstDrawable.draw(c);
        }
    }

    @Override
    void drawLine(Canvas c, Layout layout, int start, int end, int left, int right) {
        final int dir = layout.getParagraphDirection(start);
        // Example: in left-to-right text with a line right edge of 100 and startOffset 8,
        // drawRight is 108, so the first piece spans from left to 108.
        int drawRight = dir == Layout.DIR_RIGHT_TO_LEFT ? (int) layout.getLineLeft(start) - startOffset
                : (int) layout.getLineRight(start) + startOffset;
        final int lineBottom = getBottomBound(layout, start);
        final int lineTop = getTopBound(layout, start);

        layout.getLineLeft(start);
        layout.getLineRight(start);
        layout.getParagraphLeft(start);
        layout.getParagraphRight(start);

        drawEndSegment(c, left, lineTop, drawRight, lineBottom);

        // Lines strictly between start and end get the repeat drawable. When start equals end the
        // loop is skipped and both end pieces are drawn on the same line.
        for (int index = start + 1; index < end; index++) {
            int top = getTopBound(layout, index);
            int bottom = getBottomBound(layout, index);
            int endLineLeft = (int) layout.getLineLeft(index);
            int endLineRight = (int) layout.getLineRight(index);
            int currentEdgeLineLeft = layout.getParagraphLeft(index);
            layout.getParagraphRight(index);

            repeatDrawable.setBounds(endLineLeft + currentEdgeLineLeft - startOffset, top,
                    endLineRight + startOffset, bottom);
            repeatDrawable.draw(c);
        }

        int endLineLeft = (int) layout.getLineLeft(end);
        int endLineRight = (int) layout.getLineRight(end);
        int currentEdgeLineLeft = layout.getParagraphLeft(end);
        int drawLeft = dir == Layout.DIR_RIGHT_TO_LEFT ? endLineRight + startOffset
                : endLineLeft + currentEdgeLineLeft - startOffset;
        int bottom = getBottomBound(layout, end);

        drawStartSegment(c, drawLeft, getTopBound(layout, end), right, bottom);
    }

    /**
     * Mirror of drawEndSegment: reversed bounds draw firstDrawable and normal bounds draw
     * lastDrawable.
     */
    private void drawStartSegment(Canvas c, int startLeft, int top, int startRight,
                                  int bottom) {
        if (startLeft > startRight) {
            firstDrawable.setBounds(startRight, top, startLeft, bottom);
            firstDrawable.draw(c);
        } else {
            lastDrawable.setBounds(startLeft, top, startRight, bottom);
            lastDrawable.draw(c);
        }
    }
}
