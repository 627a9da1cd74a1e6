/*
 * Subclasses ViewPager with only the code and XML constructors, each handing its arguments to
 * ViewPager unchanged, so all paging behaviour is inherited.
 */
package com.belrozo.videobox.pdf;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class PDFViewPager extends ViewPager {
    public PDFViewPager(@NonNull Context context) {
        super(context);
    }

    public PDFViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
