/*
 * Replaces a run of text with the same text drawn over a filled circle in one color, with the
 * glyphs in a second color. getSize reserves only the text's own width and leaves the font metrics
 * untouched, so the circle can extend past the reserved width and line height.
 */
package us.zoom.videomeetings.richtext.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import us.zoom.core.interfaces.CoreSpan;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.UiUtils;

public class CircleBackgroundSpan extends ReplacementSpan implements CoreSpan {

    private int color;
    private int textColor;
    private int height;

    public CircleBackgroundSpan(int backgroundColor, int textColor) {
        this.color = backgroundColor;
        this.textColor = textColor;
        // Extra height, 5 dp converted to pixels, that draw adds below the baseline when sizing
        // the circle's bounding box.
        this.height = UiUtils.dpToPxWithContext(ZmBaseApplication.getContext(), 5.0F);
    }

    private float measureTextWidth(Paint paint, CharSequence text, int start, int end) {
        return paint.measureText(text, start, end);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
            int top, int y, int bottom, Paint paint) {
        // 设置圆的位置
        RectF rect = new RectF(x, top, x + measureTextWidth(paint, text, start, end), y + height);

        // 设置圆的颜色
        paint.setColor(color);
        float centerX = rect.left + (rect.right - rect.left) / 2;
        float centerY = rect.top + (rect.bottom - rect.top) / 2;
        // The circle sits at the box's center with a radius of half the longer side. For a box 20
        // px wide and 30 px tall the radius is 15, so it covers the full height and reaches 5 px
        // past each side.
        float radius = Math.max((rect.right - rect.left), (rect.bottom - rect.top)) / 2;
        // 绘制圆
        canvas.drawCircle(centerX, centerY, radius, paint);
        // 设置文字颜色
        paint.setColor(textColor);
        // 绘制文字
        canvas.drawText(text, start, end, x, y, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
            Paint.FontMetricsInt fm) {
        // The measured float width is rounded to the nearest whole pixel because the layout takes
        // an int.
        return Math.round(paint.measureText(text, start, end));
    }
}
