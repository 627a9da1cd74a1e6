/*
 * Tells a tap from a drag across two touch callbacks. onInterceptTouchEvent records the down
 * position and lets children see events until movement exceeds the scaled touch slop, then claims
 * the gesture. onTouchEvent then moves the window by the raw finger offset from the down point.
 * startDrag must see each ACTION_DOWN so that both offsets start from the current gesture.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * Root of a floating toolbar window. A touch that moves past the touch slop drags the whole window
 * (its WindowManager.LayoutParams x/y); shorter touches reach the buttons inside.
 */
public class ToolbarDragView extends LinearLayout {

    private int touchSlop;
    private float downRawX;
    private float downRawY;
    private int downX;
    private int downY;
    private boolean dragging = false;

    public ToolbarDragView(Context context) {
        super(context);
        init(context);
    }

    public ToolbarDragView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ToolbarDragView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startDrag(ev);
            // Returning false on the down lets a child button receive it; if no child takes it,
            // the down reaches onTouchEvent, which records it again.
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            dragging = Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop;
        }
        // Once this returns true, the framework cancels the child's gesture and sends the
        // remaining events straight to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(ev);
                // Taking the down keeps later events coming here; when no child handled the down,
                // moves drag the window at once, without the slop check.
                return true;
            case MotionEvent.ACTION_MOVE:
                moveWindow(ev);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void startDrag(MotionEvent ev) {
        dragging = false;
        downRawX = ev.getRawX();
        downRawY = ev.getRawY();
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof WindowManager.LayoutParams) {
            downX = ((WindowManager.LayoutParams) params).x;
            downY = ((WindowManager.LayoutParams) params).y;
        }
    }

    private void moveWindow(MotionEvent ev) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (!(params instanceof WindowManager.LayoutParams) || !isAttachedToWindow()) {
            return;
        }
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return;
        }
        WindowManager.LayoutParams windowParams = (WindowManager.LayoutParams) params;
        // Raw screen coordinates are used because the view moves with the window, so view-local
        // positions would shift under the finger. Example: with a down at raw x 100 and window x
        // 50, a move to raw x 130 sets window x to 80.
        windowParams.x = downX + (int) (ev.getRawX() - downRawX);
        windowParams.y = downY + (int) (ev.getRawY() - downRawY);
        windowManager.updateViewLayout(this, windowParams);
    }
}
