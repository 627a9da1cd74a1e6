/*
 * A ViewPager with only the code and XML constructors, each forwarding to the superclass; paging,
 * adapters and touch handling are all ViewPager's own.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/** Pager of the message template images. */
public class ZMFixedViewPager extends ViewPager {

    public ZMFixedViewPager(@NonNull Context context) {
        super(context);
    }

    public ZMFixedViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
