/*
 * FrameLayout with no behaviour of its own: its three constructors forward unchanged, so the share
 * cover can be built in code or inflated from XML, with or without a default style attribute.
 */
package com.belrozo.videobox.confapp.meeting.immersive.share;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Cover over the shared content in the immersive (custom layout) scene. */
public class ZmImmersiveShareCoverView extends FrameLayout {
    /**
     * Code-only construction, with no attributes and no default style.
     */
    public ZmImmersiveShareCoverView(@NonNull Context context) {
        super(context);
    }

    public ZmImmersiveShareCoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmImmersiveShareCoverView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
