package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A linear layout that acts as one button; accessibility services announce it as one.
 */
public class ZMLinearLayoutButton extends LinearLayout {
    public ZMLinearLayoutButton(Context context) {
        super(context);
    }

    public ZMLinearLayoutButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return Button.class.getName();
    }
}
