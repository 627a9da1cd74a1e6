/*
 * Reports vertical drags over a linear layout to a listener while leaving every touch to its
 * children. The intercept hook records the Y of each down event. On each later move, it passes the
 * offset from that point once the offset exceeds the system touch slop. Because the hook always
 * returns false, the children keep receiving the whole gesture.
 */
package us.zoom.zimmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;

/**
 * Holder of the search results that reports vertical drags over it (the distance moved since the
 * touch went down) without taking the touch from its children.
 */
public class GestureScrollSearchView extends LinearLayout {

    public interface OnScrollListener {
        void onScroll(float translationY);
    }

    @Nullable
    private OnScrollListener onScrollListener;
    private final int touchSlop;
    private float downY;

    public GestureScrollSearchView(Context context) {
        this(context, null);
    }

    public GestureScrollSearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnScrollListener(@Nullable OnScrollListener listener) {
        onScrollListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float translationY = ev.getY() - downY;
                // The check uses the absolute offset and fires on every qualifying move. With an 8
                // px slop, a 5 px jiggle stays silent, while a 20 px drag up reports -20 and a
                // further move reports again.
                if (Math.abs(translationY) > touchSlop && onScrollListener != null) {
                    onScrollListener.onScroll(translationY);
                }
                break;
            default:
                break;
        }
        // Returning false means this layout never takes over the gesture; it only observes it.
        return false;
    }
}
