/*
 * FrameLayout subclass adding nothing; its three constructors forward unchanged, so layouts can
 * inflate it by class name with or without attributes and a default style.
 */
package com.belrozo.videobox.confapp.meeting.immersive.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Holds the immersive (custom layout) scene of the meeting. */
public class ZmImmersiveView extends FrameLayout {
    /**
     * Used when built in code without attributes.
     */
    public ZmImmersiveView(@NonNull Context context) {
        super(context);
    }

    public ZmImmersiveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmImmersiveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
