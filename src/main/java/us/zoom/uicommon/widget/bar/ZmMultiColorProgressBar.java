/*
 * A LinearLayout subclass that adds no behaviour of its own. Each of its three constructors passes
 * its arguments straight to the matching LinearLayout constructor, so children are laid out
 * exactly as in a plain LinearLayout.
 */
package us.zoom.uicommon.widget.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Progress bar made of colored segments. */
public class ZmMultiColorProgressBar extends LinearLayout {

    public ZmMultiColorProgressBar(@NonNull Context context) {
        super(context);
    }

    public ZmMultiColorProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmMultiColorProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
