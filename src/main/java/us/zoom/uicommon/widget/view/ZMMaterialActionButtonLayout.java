/*
 * A LinearLayout with nothing added: its three constructors forward their arguments, so
 * orientation, gravity and how the buttons are arranged come from XML attributes or the caller.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Row of material action buttons. */
public class ZMMaterialActionButtonLayout extends LinearLayout {

    public ZMMaterialActionButtonLayout(@NonNull Context context) {
        super(context);
    }

    public ZMMaterialActionButtonLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMMaterialActionButtonLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
