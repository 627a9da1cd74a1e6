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

/** The bottom control panel of the tablet meeting toolbar (R.id.bottomControlPanel in zm_conf_control_view_panel_tablet). */
public class ZmTabletMeetingBottomControlLayout extends FrameLayout {
    /**
     * Used when the panel is built in code.
     */
    public ZmTabletMeetingBottomControlLayout(@NonNull Context context) {
        super(context);
    }

    /**
     * Inflation from XML calls this two-argument form, passing the layout's attributes.
     */
    public ZmTabletMeetingBottomControlLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmTabletMeetingBottomControlLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
