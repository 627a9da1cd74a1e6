/*
 * Draws a rounded rectangle outline across the whole view. The setters change the paint color,
 * stroke width and corner radius, and onDraw reads them at the next draw.
 */
package us.zoom.component.businessline.meeting.render.extension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Root of zm_layout_video_unit_border: draws the video unit's rounded border in the color, radius
 * and stroke width BorderRenderExtension sets.
 */
public class ZmVideoBorderView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mRadius;

    public ZmVideoBorderView(Context context) {
        this(context, null);
    }

    public ZmVideoBorderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Stroke style draws only the outline, leaving the inside unpainted.
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    public void setRadius(int radius) {
        mRadius = radius;
    }

    public void setStrokeWidth(int strokeWidth) {
        mPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centered on its path, so the rectangle is inset by half the width. With
        // stroke 4 on a 100 by 60 view, the rect runs from 2,2 to 98,58 and the stroke's outer
        // edge touches the view bounds.
        float half = mPaint.getStrokeWidth() / 2;
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);
    }
}
