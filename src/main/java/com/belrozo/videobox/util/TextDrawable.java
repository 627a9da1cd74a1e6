/*
 * Draws one string as a Drawable measured once at construction. The text is laid out centered in a
 * StaticLayout as wide as its unwrapped width. The intrinsic size is that layout plus padding. The
 * typeface and size can't be changed afterwards.
 */
package com.belrozo.videobox.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TextDrawable extends Drawable {
    private TextPaint textPaint;
    private StaticLayout layout;
    private String text;
    private Typeface typeface;
    private float textSize;
    private int textColor;
    /**
     * Until setAlpha stores a value, -1 goes to TextPaint.setAlpha unchanged.
     */
    private int alpha = -1;
    private int paddingLeft = 0;
    private int paddingTop = 0;
    private int paddingRight = 0;
    private int paddingBottom = 0;
    private ColorFilter colorFilter;

    public TextDrawable(Context context, String text, Typeface typeface, float textSize, int textColor) {
        // Null text becomes empty so measuring and layout always get a string.
        this.text = text == null ? "" : text;
        this.typeface = typeface;
        this.textSize = textSize;
        this.textColor = textColor;
        initTextPaintAndLayout();
    }

    private void initTextPaintAndLayout() {
        this.textPaint = new TextPaint();
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        // Alpha must follow setColor, which also replaces alpha with the color's top byte.
        textPaint.setAlpha(alpha);
        textPaint.setAntiAlias(true);
        // Adding 0.5 and then truncating rounds to nearest, for example 41.6 becomes 42.
        int width = (int) (Layout.getDesiredWidth(text, textPaint) + 0.5f);
        layout = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1.0f, 0, false);
    }

    /**
     * Padding leaves the layout unchanged; it shifts drawing and enlarges the intrinsic size.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The paint state is applied here because setAlpha and setColorFilter only store their
        // values.
        textPaint.setColorFilter(colorFilter);
        textPaint.setColor(textColor);
        textPaint.setAlpha(alpha);

        // Save and restore keep the translation off the caller's canvas.
        canvas.save();
        canvas.translate(paddingLeft, paddingTop);
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getIntrinsicHeight() {
        // For example, a layout height of 20 with 4 top and 4 bottom padding gives 28.
        return layout.getHeight() + paddingTop + paddingBottom;
    }

    @Override
    public int getIntrinsicWidth() {
        return layout.getWidth() + paddingLeft + paddingRight;
    }

    @Override
    public void setAlpha(int alpha) {
        // The new value takes effect at the next draw, which this method does not request.
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
