/*
 * A ViewPager subclass with no added behavior. Both constructors pass their arguments to ViewPager
 * unchanged, so paging, adapters and touch handling all come from ViewPager. This class only gives
 * layouts a separate class to inflate for the picture-in-picture content pages.
 */
package com.belrozo.videobox.conference.ui.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Pager of the meeting's content pages in picture-in-picture. */
public class ZmConfContentPipViewPager extends ViewPager {
    public ZmConfContentPipViewPager(@NonNull Context context) {
        super(context);
    }

    public ZmConfContentPipViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
