/*
 * FrameLayout subclass with no behaviour of its own: each of its three constructors passes its
 * arguments straight to FrameLayout, so it works from code or from an inflated layout.
 */
package com.belrozo.videobox.confapp.meeting.immersive.view.videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The video area of the immersive scene (R.id.immersiveVideoView in zm_immersive_layout). */
public class ZmImmersiveVideoView extends FrameLayout {
    /**
     * Code-only construction, with no attributes and no default style.
     */
    public ZmImmersiveVideoView(@NonNull Context context) {
        super(context);
    }

    public ZmImmersiveVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmImmersiveVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
