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

/** The meeting control layer of the foldable tablet conference screen (R.id.end_layout in activity_foldable_conf_tablet). */
public class ZmTabletMainControlLayout extends FrameLayout {
    /**
     * Used when the layer is built in code.
     */
    public ZmTabletMainControlLayout(@NonNull Context context) {
        super(context);
    }

    /**
     * Inflation from XML calls this two-argument form.
     */
    public ZmTabletMainControlLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmTabletMainControlLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
