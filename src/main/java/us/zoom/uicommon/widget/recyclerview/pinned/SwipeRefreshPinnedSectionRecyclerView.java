/*
 * Puts a PinnedSectionRecyclerView, created in code to fill the layout, under pull-to-refresh. A
 * pull calls the listener's refresh. A scroll that settles at the bottom calls onLoadMore. Both
 * handlers read the listener at the time of the event, so it can be set or replaced at any time.
 */
package us.zoom.uicommon.widget.recyclerview.pinned;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A {@link PinnedSectionRecyclerView} under pull-to-refresh: pulling asks the listener to
 * refresh, scrolling to the end asks it to load more.
 */
public class SwipeRefreshPinnedSectionRecyclerView extends SwipeRefreshLayout {

    public interface OnLoadListener {
        void refresh();

        void onLoadMore();
    }

    @NonNull
    private final PinnedSectionRecyclerView recyclerView;
    @Nullable
    private OnLoadListener onLoadListener;

    public SwipeRefreshPinnedSectionRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SwipeRefreshPinnedSectionRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new PinnedSectionRecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // SwipeRefreshLayout keeps spinning until setRefreshing(false); with no listener it is
        // stopped right away, and with a listener that call is left to whoever handles refresh.
        setOnRefreshListener(() -> {
            if (onLoadListener != null) {
                onLoadListener.refresh();
            } else {
                setRefreshing(false);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                // Direction 1 is down. This fires on every scroll stop at the end of the list, so
                // onLoadMore can be called more than once for the same end.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && onLoadListener != null
                        && !view.canScrollVertically(1)) {
                    onLoadListener.onLoadMore();
                }
            }
        });
    }

    /**
     * Adapter, layout manager and other settings of the inner list are reached only through this
     * getter.
     */
    @NonNull
    public PinnedSectionRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setOnLoadListener(@Nullable OnLoadListener listener) {
        onLoadListener = listener;
    }
}
