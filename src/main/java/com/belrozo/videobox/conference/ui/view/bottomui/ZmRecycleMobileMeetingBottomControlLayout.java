/*
 * A plain FrameLayout subclass that adds no behavior of its own. Its three constructors pass the
 * context, the XML attributes and the default style attribute on to FrameLayout unchanged. Layout
 * files can inflate it by class name, and it lays out its children exactly as FrameLayout does.
 */
package com.belrozo.videobox.conference.ui.view.bottomui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The newer bottom control panel of the phone meeting toolbar (R.id.bottomControlPanelNew). */
public class ZmRecycleMobileMeetingBottomControlLayout extends FrameLayout {
    public ZmRecycleMobileMeetingBottomControlLayout(@NonNull Context context) {
        super(context);
    }

    public ZmRecycleMobileMeetingBottomControlLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmRecycleMobileMeetingBottomControlLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
