/*
 * Adds nothing to FrameLayout: each of the three constructors just passes its arguments to the
 * matching super constructor, so all content comes from whoever inflates or fills it.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Main chat screen content of the tablet layout. */
public class IMView extends FrameLayout {
    public IMView(@NonNull Context context) {
        super(context);
    }

    public IMView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IMView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
