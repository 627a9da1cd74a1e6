/*
 * A FrameLayout with the three usual view constructors, each passed straight to FrameLayout; it
 * adds no behavior, so it lays out its children like a plain FrameLayout.
 */
package us.zoom.uicommon.widget.slide;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Panel that slides in and out of view. */
public class ZmSlidingPanel extends FrameLayout {

    public ZmSlidingPanel(@NonNull Context context) {
        super(context);
    }

    public ZmSlidingPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmSlidingPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
