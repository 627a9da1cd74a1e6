/*
 * A FrameLayout with only the three standard view constructors, each passing its arguments
 * straight to the parent, so it lays out children exactly as a plain FrameLayout does.
 */
package com.belrozo.videobox.confapp.meeting.reaction;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The area of the control panel over which bullet emojis are shown. */
public class ZmBulletEmojiView extends FrameLayout {

    public ZmBulletEmojiView(@NonNull Context context) {
        super(context);
    }

    /**
     * Used when the view is inflated from a layout file, where attrs carries the XML attributes.
     */
    public ZmBulletEmojiView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmBulletEmojiView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
