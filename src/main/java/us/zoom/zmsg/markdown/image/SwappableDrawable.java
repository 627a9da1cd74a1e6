/*
 * A placeholder drawable whose content can be replaced after creation; it draws only the held
 * drawable, and nothing when that is null.
 */
package us.zoom.zmsg.markdown.image;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class SwappableDrawable extends BitmapDrawable {

    private Drawable drawable;

    public SwappableDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    /**
     * Bounds are not copied to the new drawable, so callers set both.
     */
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.drawable != null) {
            this.drawable.draw(canvas);
        }
    }
}
