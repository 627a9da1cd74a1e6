/*
 * Reports a tap on a list item. The RecyclerView passes every touch event to
 * onInterceptTouchEvent, which feeds it to a gesture detector. When the detector reports a
 * completed single tap and a child lies under the event, the listener gets that child and its
 * adapter position. The method always returns false, so scrolling and the children's own touch
 * handling go on as usual.
 */
package us.zoom.uicommon.widget.recyclerview.recyclerviewhelper;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Reports a tap on a RecyclerView item with the tapped item view and its adapter position. */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(@NonNull View view, int position);
    }

    @NonNull
    private final OnItemClickListener listener;
    @NonNull
    private final GestureDetector gestureDetector;

    public RecyclerItemClickListener(@NonNull Context context, @NonNull OnItemClickListener listener) {
        this.listener = listener;
        // Only onSingleTapUp answers true, so the detector returns true for the up event of a tap
        // and not for scrolls.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(@NonNull MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // The child is looked up at the up event's coordinates, the point where the finger was
        // lifted.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            int position = rv.getChildAdapterPosition(child);
            // Rows being removed, or not yet laid out after a data change, have NO_POSITION; taps
            // on them are dropped.
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(child, position);
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
