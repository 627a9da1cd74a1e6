/*
 * Adds no behaviour to FrameLayout. Its three constructors pass their arguments on unchanged, so
 * the snackbar root can be inflated from XML or built in code.
 */
package us.zoom.zmeetingmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Root of the meeting chat snackbar layout. */
public class ZMMeetSnackbarView extends FrameLayout {
    public ZMMeetSnackbarView(@NonNull Context context) {
        super(context);
    }

    /**
     * This is the constructor layout inflation uses.
     */
    public ZMMeetSnackbarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMMeetSnackbarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
