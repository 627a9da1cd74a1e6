/*
 * Declares a Material TabLayout subclass whose three constructors pass the context, attributes and
 * default style attribute to TabLayout unchanged, so XML inflation works with each standard
 * constructor signature.
 */
package com.belrozo.videobox.navigation;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

/** The tab strip of the home and join screens. */
public class ZMTabLayout extends TabLayout {

    public ZMTabLayout(@NonNull Context context) {
        super(context);
    }

    public ZMTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
