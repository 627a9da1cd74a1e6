/*
 * A FrameLayout with no added behaviour: its three constructors forward unchanged, so it lays out
 * its children as any FrameLayout does.
 */
package us.zoom.zimmsg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Root of the team chat snackbar layout. */
public class ZMIMSnackbarView extends FrameLayout {
    public ZMIMSnackbarView(@NonNull Context context) {
        super(context);
    }

    public ZMIMSnackbarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMIMSnackbarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
