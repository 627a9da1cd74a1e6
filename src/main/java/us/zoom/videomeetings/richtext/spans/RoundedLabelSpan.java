/*
 * Replaces text with a label: a filled rounded rectangle, an optional border stroke, and the text
 * on top in its own color. getSize widens the run by the horizontal padding and border on both
 * sides. When given font metrics, it also deepens the line by the vertical padding and border so
 * the box has room. draw lays out the box from the same numbers.
 */
package us.zoom.videomeetings.richtext.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundedLabelSpan extends ReplacementSpan {

    private final int backgroundColor;
    private final int textColor;
    private final float cornerRadius; // Radius of the rounded rectangle
    private final float horizontalPadding; // Horizontal padding around the text
    private final float verticalPadding; // Vertical padding around the text
    private final int borderColor;
    private final float borderWidth;

    public RoundedLabelSpan(int backgroundColor, int textColor, float cornerRadius, float horizontalPadding, float verticalPadding, int borderColor, float borderWidth) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.cornerRadius = cornerRadius;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
    }


    @Override
    public void draw(Canvas canvas, CharSequence text,
            int start, int end, float x,
            int top, int y, int bottom, Paint paint) {
        // The caller's paint color is saved and put back at the end, so text after the span keeps
        // its color.
        int textColor = paint.getColor();

        // The box is pulled in by the border width on every side, so the stroke stays inside the
        // space getSize reserved.
        float left = x + borderWidth;
        float right = x + getSize(paint, text, start, end, null) - borderWidth;
        // Vertically the box runs from ascent minus the vertical padding to descent plus it,
        // measured from the baseline y, then inset by the border.
        float rectTop = y + paint.ascent() - verticalPadding + borderWidth;
        float rectBottom = y + paint.descent() + verticalPadding - borderWidth;

        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(new RectF(left, rectTop, right, rectBottom),
                cornerRadius, cornerRadius, paint);
        // A zero or negative border width skips the stroke pass.
        if (borderWidth > 0) {
            paint.setColor(borderColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            canvas.drawRoundRect(new RectF(left, rectTop, right, rectBottom), cornerRadius, cornerRadius, paint);
        }

        paint.setColor(this.textColor);
        paint.setStyle(Paint.Style.FILL);
        // Text starts after the left padding and border, matching the width getSize added.
        canvas.drawText(text, start, end, x + horizontalPadding + borderWidth, y, paint);


        // Restore the paint's color
        paint.setColor(textColor);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            // The sum is truncated to int, so padding 4.6 with border 1 grows ascent and descent
            // by 5 each.
            int startOffset = (int) (verticalPadding + borderWidth);
            fm.ascent -= startOffset;
            fm.descent += startOffset;
        }

        // For padding 8, border 1 and text 50.4 px wide the width is 16 + 2 + 50.4, truncated to
        // 68.
        return (int) (horizontalPadding * 2 + borderWidth * 2 + paint.measureText(text, start, end));
    }
}
