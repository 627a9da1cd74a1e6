/*
 * A LinearLayout subclass that adds nothing: its three constructors forward to the superclass, so
 * orientation, weights and gravity come from XML attributes or the horizontal LinearLayout
 * default.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Row of the meeting toolbar buttons. */
public class ZMToolbarLayout extends LinearLayout {

    public ZMToolbarLayout(@NonNull Context context) {
        super(context);
    }

    public ZMToolbarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMToolbarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
