package com.belrozo.videobox.conference.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The main content area of the foldable conference screens (the start pane of ZmFoldableLayout). */
public class ZmMainContentLayout extends FrameLayout {
    public ZmMainContentLayout(@NonNull Context context) {
        super(context);
    }

    public ZmMainContentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmMainContentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** I started or stopped sending a share: the screen stays awake while I share. */
    public void onShareSendingChanged(boolean isSending) {
        setKeepScreenOn(isSending);
    }
}
