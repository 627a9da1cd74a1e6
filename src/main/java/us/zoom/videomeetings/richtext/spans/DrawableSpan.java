package us.zoom.videomeetings.richtext.spans;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** Draws a drawable, at its own bounds, in place of the spanned text. */
public class DrawableSpan extends ImageSpan {
    public DrawableSpan(Drawable drawable) {
        super(drawable);
    }
}
