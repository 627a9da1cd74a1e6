/*
 * Plain LinearLayout with no behaviour of its own. Its three constructors only pass through to
 * LinearLayout, so the panel can be created from code or inflated from XML, with or without a
 * default style attribute.
 */
package com.belrozo.videobox.login.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The root panel of R.layout.zm_view_international_login. */
public class ZmInternationalLoginPanel extends LinearLayout {
    public ZmInternationalLoginPanel(@NonNull Context context) {
        super(context);
    }

    public ZmInternationalLoginPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmInternationalLoginPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
