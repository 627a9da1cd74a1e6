/*
 * Remembers the tallest exact height it has been measured at for the current width. When ignoring
 * is on, it measures with that height instead of a smaller one. Only EXACTLY height specs are
 * tracked; other modes pass through unchanged.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layout that can keep its full height while the soft keyboard shrinks the window, so its
 * content is not squeezed.
 */
public class ZMIgnoreKeyboardLayout extends FrameLayout {
    private boolean ignoreKeyboardOpen;
    private int fullHeight;
    private int fullWidth;

    public ZMIgnoreKeyboardLayout(Context context) {
        super(context);
    }

    public ZMIgnoreKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIgnoreKeyboardOpen(boolean ignore) {
        ignoreKeyboardOpen = ignore;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // A taller height or a new width becomes the new full size, and that pass is measured
            // unchanged.
            if (height > fullHeight || width != fullWidth) {
                fullHeight = height;
                fullWidth = width;
            } else if (ignoreKeyboardOpen && height < fullHeight) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(fullHeight, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            // A new width (rotation) starts a new full height.
            fullHeight = h;
        }
    }
}
