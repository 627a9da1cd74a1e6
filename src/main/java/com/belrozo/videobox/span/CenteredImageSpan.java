/*
 * Image span that overrides draw to place its drawable midway between the line's top and bottom
 * instead of resting it on the baseline edge.
 */
package com.belrozo.videobox.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(final Drawable d){
        super(d, DynamicDrawableSpan.ALIGN_BOTTOM);
    }


    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        // Saving here and restoring after drawing keeps the translation from shifting anything
        // drawn later on the same canvas.
        canvas.save();
        // center the drawable vertically within the line
        int transY = (bottom-top-b.getBounds().bottom)/2+top;
        // Example: top 10, bottom 50 and drawable bounds bottom 20 give (50-10-20)/2+10 = 20,
        // leaving 10 pixels above and below the image.
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
