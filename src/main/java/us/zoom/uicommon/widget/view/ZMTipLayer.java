package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A layer over a page that holds tips; touching it dismisses them. */
public class ZMTipLayer extends FrameLayout {
    public ZMTipLayer(@NonNull Context context) {
        super(context);
    }

    public ZMTipLayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMTipLayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void dismissAllTips() {
        removeAllViews();
    }

    /** A touch on the layer: tips are dismissed. */
    public void handleTouch() {
        dismissAllTips();
    }
}
