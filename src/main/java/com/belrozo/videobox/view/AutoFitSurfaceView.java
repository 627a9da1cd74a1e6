/*
 * A SurfaceView whose three constructors pass their arguments straight to SurfaceView. It adds no
 * sizing or drawing of its own, so it behaves exactly as a plain SurfaceView.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Camera preview surface of the camera activity. */
public class AutoFitSurfaceView extends SurfaceView {
    public AutoFitSurfaceView(@NonNull Context context) {
        super(context);
    }

    public AutoFitSurfaceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFitSurfaceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
