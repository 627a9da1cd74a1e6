/*
 * Frame layout that measures itself with its width spec in place of its height spec.
 */
package us.zoom.zmsg.view.photopicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/** Photo picker cell; its height equals its width. */
public class SquareItemLayout extends FrameLayout {

    public SquareItemLayout(Context context) {
        super(context);
    }

    public SquareItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing widthMeasureSpec twice gives the height the same constraint as the width, so an
        // exact 120px width yields a 120px height whatever height the parent asked for.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
