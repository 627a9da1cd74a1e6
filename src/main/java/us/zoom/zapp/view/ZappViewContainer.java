/*
 * A plain FrameLayout with the three standard view constructors. ZappContainerLogic.loadApp
 * empties it and adds a new web view filling it.
 */
package us.zoom.zapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ZappViewContainer extends FrameLayout {

    public ZappViewContainer(@NonNull Context context) {
        super(context);
    }

    public ZappViewContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZappViewContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
