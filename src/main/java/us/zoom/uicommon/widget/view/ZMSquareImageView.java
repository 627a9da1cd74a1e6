/*
 * An AppCompatImageView whose measuring reuses the width constraint for the height; its
 * constructors only pass through to the superclass.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/** An image view as tall as it is wide. */
public class ZMSquareImageView extends AppCompatImageView {
    public ZMSquareImageView(@NonNull Context context) {
        super(context);
    }

    public ZMSquareImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMSquareImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height's own spec is discarded: with an exact width of 120px the view measures 120
        // by 120, whatever height the layout asked for.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
