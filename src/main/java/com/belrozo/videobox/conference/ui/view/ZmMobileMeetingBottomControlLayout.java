/*
 * A FrameLayout subclass with nothing beyond the three view constructors, so only its type sets it
 * apart in layouts.
 */
package com.belrozo.videobox.conference.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The bottom control panel of the phone meeting toolbar (R.id.bottomControlPanel). */
public class ZmMobileMeetingBottomControlLayout extends FrameLayout {
    /**
     * Used when the panel is built in code.
     */
    public ZmMobileMeetingBottomControlLayout(@NonNull Context context) {
        super(context);
    }

    /**
     * Inflation from XML calls this two-argument form.
     */
    public ZmMobileMeetingBottomControlLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmMobileMeetingBottomControlLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
