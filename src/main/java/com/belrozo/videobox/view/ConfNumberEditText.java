/*
 * A ZMEditText whose three constructors pass their arguments straight to the base class, adding no
 * behaviour of its own.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import us.zoom.uicommon.widget.view.ZMEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Meeting number input of the PMI edit screen. */
public class ConfNumberEditText extends ZMEditText {
    public ConfNumberEditText(@NonNull Context context) {
        super(context);
    }

    public ConfNumberEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ConfNumberEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
