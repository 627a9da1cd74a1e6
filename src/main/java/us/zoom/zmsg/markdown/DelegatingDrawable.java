/*
 * Draws whatever drawable it wraps instead of any bitmap of its own, and draws nothing when the
 * wrapped drawable is null.
 */
package us.zoom.zmsg.markdown;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class DelegatingDrawable extends BitmapDrawable {

    protected Drawable delegate;

    public DelegatingDrawable(Drawable delegate) {
        this.delegate = delegate;
    }

    @Override
    public void draw(Canvas canvas) {
        if (delegate != null) {
            delegate.draw(canvas);
        }
    }
}
