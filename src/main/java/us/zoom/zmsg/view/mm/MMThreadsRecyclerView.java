/*
 * A RecyclerView for a session's threads. It holds a two-way link with its ThreadsBodyPresenter
 * and reports taps through a GestureDetector. Every touch passes through the detector before
 * normal dispatch, so scrolling and child clicks work unchanged. release undoes the presenter
 * link, the listener and the adapter.
 */
package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import us.zoom.zmsg.listener.SingleTapListener;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;

/**
 * List of a session's threads. Keeps the presenter that feeds it and reports single taps on the
 * list to its SingleTapListener.
 */
public class MMThreadsRecyclerView extends RecyclerView {

    @Nullable
    private ThreadsBodyPresenter<?> presenter;
    @Nullable
    private SingleTapListener singleTapListener;
    private final GestureDetector gestureDetector;

    public MMThreadsRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MMThreadsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MMThreadsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The detector is built once per view. It reads singleTapListener when each tap happens,
        // so a listener set later still gets the taps.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (singleTapListener != null) {
                    singleTapListener.onSingleTap();
                }
                // Returning false leaves the event unconsumed by the detector.
                return false;
            }
        });
    }

    public void setPresenter(@Nullable ThreadsBodyPresenter<?> presenter) {
        // Clears the old presenter's back-reference first, so only the current presenter points at
        // this view.
        if (this.presenter != null) {
            this.presenter.setRecyclerView(null);
        }
        this.presenter = presenter;
        if (presenter != null) {
            presenter.setRecyclerView(this);
        }
    }

    @Nullable
    public ThreadsBodyPresenter<?> getPresenter() {
        return presenter;
    }

    public void setOnSingleTapListener(@Nullable SingleTapListener listener) {
        this.singleTapListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector only observes. What the view returns comes from super, so taps on rows
        // still reach them.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /** Drops the presenter, the tap listener and the adapter when the screen's view goes away. */
    public void release() {
        // Goes through setPresenter so the presenter's reference to this view is cleared as well.
        setPresenter(null);
        singleTapListener = null;
        setAdapter(null);
    }
}
