package com.belrozo.videobox.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The container of the SDK's video view (zm_videoview_sdk), which holds the rendered video and the share views. */
public class SDKVideoView extends FrameLayout {
    public SDKVideoView(Context context) {
        super(context);
    }

    public SDKVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
