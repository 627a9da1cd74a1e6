/*
 * Tracks one touch sequence at a time in shared fields. ACTION_DOWN records the down and last
 * positions. ACTION_MOVE starts a drag once the finger is farther than the system touch slop from
 * the down point. ACTION_UP then either finishes the drag or reports a tap. Drag positions are in
 * raw screen coordinates, while a tap is reported in the view's own coordinates.
 */
package us.zoom.libtools.helper;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Turns touch events into a tap or a drag (began, moving, finished). Offsets of onDragging are
 * measured from where the finger went down and from the previous move.
 */
public class ZmGestureDetector {
    public interface OnGestureListener {
        void onClick(float x, float y);

        void onDragBegan(float startX, float startY);

        void onDragging(float dxFromBegin, float dyFromBegin, float dxFromLast, float dyFromLast);

        void onDragFinished(float x, float y);
    }

    public static class SimpleOnGestureListener implements OnGestureListener {
        @Override
        public void onClick(float x, float y) {
        }

        @Override
        public void onDragBegan(float startX, float startY) {
        }

        @Override
        public void onDragging(float dxFromBegin, float dyFromBegin, float dxFromLast, float dyFromLast) {
        }

        @Override
        public void onDragFinished(float x, float y) {
        }
    }

    /**
     * Scaled touch slop in pixels: how far a finger may stray before a press counts as a drag.
     */
    private final int touchSlop;
    private OnGestureListener listener;
    private boolean enabled = true;
    private boolean dragging;
    private float downX, downY, lastX, lastY;

    public ZmGestureDetector(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnGestureListener(OnGestureListener listener) {
        this.listener = listener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Returns whether the event was taken: false while disabled or without a listener. */
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled || listener == null) return false;
        float x = event.getRawX(), y = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // With a slop of 8, a move of (6, 6) from the down point gives about 8.49, so the
                // drag begins and onDragging fires in the same move with (6, 6, 6, 6).
                if (!dragging && Math.hypot(x - downX, y - downY) > touchSlop) {
                    dragging = true;
                    listener.onDragBegan(downX, downY);
                }
                if (dragging) listener.onDragging(x - downX, y - downY, x - lastX, y - lastY);
                // Updated even before a drag begins, so the first onDragging's last-offsets run
                // from the previous move, not from the down point.
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    listener.onDragFinished(x, y);
                } else {
                    listener.onClick(event.getX(), event.getY());
                }
                return true;
            // A cancelled press never becomes a tap; only a drag already under way is finished.
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    listener.onDragFinished(x, y);
                }
                return true;
            default:
                return false;
        }
    }
}
