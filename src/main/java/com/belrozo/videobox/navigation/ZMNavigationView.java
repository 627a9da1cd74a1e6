package com.belrozo.videobox.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The navigation rail beside the tab pages of the tablet home screen (R.id.navigation_rail in zm_imview_tablet). */
public class ZMNavigationView extends FrameLayout {
    public ZMNavigationView(@NonNull Context context) {
        super(context);
    }

    public ZMNavigationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMNavigationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
