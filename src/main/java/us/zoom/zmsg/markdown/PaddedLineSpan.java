/*
 * Base for line decorations whose vertical extent is a layout line widened by a fixed padding;
 * subclasses implement drawLine and use the bounds below.
 */
package us.zoom.zmsg.markdown;

import android.graphics.Canvas;
import android.text.Layout;

public abstract class PaddedLineSpan {

    protected int startOffset;

    /**
     * 分隔线与文字间的垂直padding
     */
    protected int verticalPadding;

    public PaddedLineSpan(int startOffset, int verticalPadding) {
        this.startOffset = startOffset;
        this.verticalPadding = verticalPadding;
    }

    /**
     * With line top 100, bottom 140 and padding 8, getTopBound gives 92 and this gives 148; a
     * negative padding shrinks the band instead.
     */
    protected int getBottomBound(Layout layout, int lineIndex) {
        return layout.getLineBottom(lineIndex) + verticalPadding;
    }

    protected int getTopBound(Layout layout, int lineIndex) {
        return layout.getLineTop(lineIndex) - verticalPadding;
    }

    abstract void drawLine(Canvas c, Layout layout, int lineIndex, int baseline, int startX, int endX);
}
