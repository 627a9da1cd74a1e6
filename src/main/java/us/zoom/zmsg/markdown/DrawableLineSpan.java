/*
 * Paints a drawable across one text line, stretched vertically by the inherited padding beyond the
 * line's top and bottom.
 */
package us.zoom.zmsg.markdown;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Layout;

public class DrawableLineSpan extends PaddedLineSpan {

    private final Drawable drawable;

    public DrawableLineSpan(int startOffset, int verticalPadding, Drawable drawable) {
        super(startOffset, verticalPadding);
        this.drawable = drawable;
    }

    @Override
    void drawLine(Canvas c, Layout layout, int lineIndex, int baseline, int startX, int endX) {
        int top = getTopBound(layout, lineIndex);
        int bottom = getBottomBound(layout, lineIndex);
        // Sorting the two x values keeps the bounds valid whichever way they arrive: startX 300
        // and endX 20 give left 20 and right 300.
        int left = Math.min(startX, endX);
        int right = Math.max(startX, endX);
        drawable.setBounds(left, top, right, bottom);
        drawable.draw(c);
    }
}
