/*
 * A FrameLayout with pass-through constructors only, so fragments placed in it stack on top of one
 * another at the top start corner unless their layout parameters say otherwise.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Container of the navigation fragments. */
public class ZMNavigationFragmentLayout extends FrameLayout {

    public ZMNavigationFragmentLayout(@NonNull Context context) {
        super(context);
    }

    public ZMNavigationFragmentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMNavigationFragmentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
