/*
 * A LinearLayout subclass with only pass-through constructors; whatever indicator views it holds
 * are laid out by LinearLayout's own rules, horizontally unless XML or code sets otherwise.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Row of page indicators under a pager. */
public class ZMViewPagerIndicator extends LinearLayout {

    public ZMViewPagerIndicator(@NonNull Context context) {
        super(context);
    }

    public ZMViewPagerIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMViewPagerIndicator(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
