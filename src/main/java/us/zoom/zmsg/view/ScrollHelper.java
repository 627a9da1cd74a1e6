/*
 * scrollByOffset scrolls down by a positive offset and, 100 ms later, if the list can no longer
 * scroll down, reports offset minus scrollOffset and scrolls by that rest. A zero or negative
 * offset only reports 0. scrollOffset is shared by the scroll listener, which overwrites it with
 * each dy, and by scrollByOffset.
 */
package us.zoom.zmsg.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls the list by a given offset; when the list is already at its end,
 * the part that could not be scrolled is reported to the listener.
 */
public class ScrollHelper {
    /**
     * Holds the last dy seen. When the list was already at its end, it holds how far the last
     * child's bottom lies below the list's bottom.
     */
    private int scrollOffset;
    private RecyclerView recyclerView;
    private MarginChangeListener listener;

    public ScrollHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrolled(RecyclerView recyclerView, int dx,
                                   int dy) {
                ScrollHelper.this.scrollOffset = dy;
            }
        });
    }

    public void setOnItemMarginChangeListener(MarginChangeListener listener) {
        this.listener = listener;
    }

    public void scrollByOffset(final int offset) {
        if (offset > 0) {
            // Reset so that a scroll which never happens does not leave an older dy behind.
            scrollOffset = 0;
            if (recyclerView.canScrollVertically(1)) {
                recyclerView.scrollBy(0, offset);
            } else {
                ViewGroup group = recyclerView;
                View view =
                        group.getChildAt(group.getChildCount() - 1);
                if (view != null) {
                    // Example: a last child bottom of 1210 and a list bottom of 1200 give 10; with
                    // offset 50, the remaining value later is 40.
                    scrollOffset = view.getBottom() - recyclerView.getBottom();
                }
            }
            // The delay lets scrollBy run and onScrolled record its dy before the end-of-list
            // check.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!recyclerView.canScrollVertically(1)) {
                        final int remaining = offset - scrollOffset;
                        if (remaining > 0) {
                            if (listener != null) {
                                listener.onMarginChanged(remaining);
                            }
                            recyclerView.post(new Runnable() {
                                public void run() {
                                    recyclerView.scrollBy(0, remaining);
                                }
                            });
                        }
                    }
                }
            }, 100);
        } else if (listener != null) {
            listener.onMarginChanged(0);
        }
    }
    public interface MarginChangeListener {
        void onMarginChanged(int margin);
    }
}
