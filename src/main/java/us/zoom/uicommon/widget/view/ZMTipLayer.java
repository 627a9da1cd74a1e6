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

    /** True when there were tips to dismiss (the touch is then consumed). */
    public boolean dismissAllTips() {
        boolean hadTips = getChildCount() > 0;
        removeAllViews();
        return hadTips;
    }

    /** A touch on the layer: tips are dismissed. */
    public boolean handleTouch() {
        return dismissAllTips();
    }
}
