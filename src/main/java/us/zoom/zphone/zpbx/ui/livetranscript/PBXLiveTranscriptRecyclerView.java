/*
 * Wraps the transcript adapter in a vertical list that follows new sentences to the bottom until
 * the user takes over. autoScroll is recomputed from isAtBottom whenever a touch moves or ends and
 * whenever scrolling settles. setData scrolls only when autoScroll is on and no finger is down.
 * Search mode forces autoScroll off and is mirrored into the adapter, and selection changes
 * trigger a full rebind. Registered AutoScrollListeners are told the value each time autoScroll is
 * recomputed, even when it did not change.
 */
package us.zoom.zphone.zpbx.ui.livetranscript;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.interfaces.ZmMarker;

public class PBXLiveTranscriptRecyclerView extends RecyclerView {

    private final PBXLiveTranscriptAdapter adapter;
    private final LinearLayoutManager layoutManager;
    private boolean inSearchMode = false;
    private Runnable touchDownListener;
    /**
     * True while the list should keep following new items; it starts true so the first data load
     * scrolls to the end.
     */
    private boolean autoScroll = true;
    /**
     * True from ACTION_DOWN through ACTION_MOVE and cleared on up or cancel; while set, new data
     * does not trigger a scroll.
     */
    private boolean touching = false;
    private final ListenerRegistry autoScrollListeners = new ListenerRegistry();

    public PBXLiveTranscriptRecyclerView(Context context) {
        this(context, null);
    }

    public PBXLiveTranscriptRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.recyclerview.R.attr.recyclerViewStyle);
    }

    public PBXLiveTranscriptRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        adapter = new PBXLiveTranscriptAdapter(context);
        layoutManager = new LinearLayoutManager(context);
        setAdapter(adapter);
        setLayoutManager(layoutManager);
        setupListeners();
    }

    private void postScrollToBottom() {
        if (touching || !autoScroll) {
            return;
        }
        // Posting defers the scroll until after the adapter update, and the last position is read
        // when the runnable runs, so it includes the new items.
        post(new Runnable() {
            @Override
            public void run() {
                scrollToBottom();
            }
        });
    }

    private void setupListeners() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Once a drag or fling settles, following resumes only if the last item is fully
                // visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoScroll = isAtBottom();
                    notifyAutoScrollListeners();
                }
            }
        });

        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        touching = true;
                        if (touchDownListener != null) {
                            touchDownListener.run();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // MOVE keeps touching true while UP and CANCEL clear it, and each of them
                        // rechecks whether the list sits at the bottom.
                        touching = event.getActionMasked() == MotionEvent.ACTION_MOVE;
                        autoScroll = isAtBottom();
                        notifyAutoScrollListeners();
                        break;
                }
                // Returning false leaves the event to RecyclerView's own scrolling.
                return false;
            }
        });
    }

    private void notifyAutoScrollListeners() {
        ZmMarker[] listeners = autoScrollListeners.getAll();
        if (listeners != null) {
            for (ZmMarker listener : listeners) {
                ((AutoScrollListener) listener).onAutoScrollChanged(autoScroll);
            }
        }
    }

    private boolean isAtBottom() {
        // Bottom means the last item is completely visible and search mode is off. An empty list
        // also counts, because the layout manager reports NO_POSITION (-1) and the count minus one
        // is -1.
        return layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1
                && !inSearchMode;
    }

    private void scrollToBottom() {
        scrollToPosition(adapter.getItemCount() - 1);
    }

    public void setData(List<TranscriptItem> data) {
        adapter.setData(data);
        postScrollToBottom();
    }

    /**
     * Scrolls immediately rather than posting, then turns following back on regardless of touch
     * state.
     */
    public void resumeAutoScroll() {
        scrollToBottom();
        autoScroll = true;
        notifyAutoScrollListeners();
    }

    public List<TranscriptItem> getData() {
        return adapter.getData();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Marks the touch start here as well, since a down consumed by a child may not reach this
        // view's touch listener.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touching = true;
            if (touchDownListener != null) {
                touchDownListener.run();
            }
        }
        return false;
    }

    public void setInSearchMode(boolean inSearchMode) {
        this.inSearchMode = inSearchMode;

        if (this.inSearchMode) {
            autoScroll = false;
        } else {
            List<TranscriptItem> data = adapter.getData();
            // Leaving search mode, an empty list resumes following; otherwise following resumes
            // only when every item fits fully on screen, e.g. 5 items with positions 0 and 4
            // completely visible.
            if (data.size() == 0) {
                autoScroll = true;
            } else {
                int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                boolean allItemVisible = firstVisibleItemPosition == 0 && lastVisibleItemPosition == data.size() - 1;

                autoScroll = allItemVisible;
            }
        }

        notifyAutoScrollListeners();
    }

    public void setOnDownEventListener(Runnable listener) {
        touchDownListener = listener;
    }

    public void setSearchSelected(Pair<Integer, Integer> searchSelected) {
        adapter.setSearchSelected(searchSelected);
        // first is checked against the data size before scrolling to that row, and then all rows
        // are rebound so the selected highlight moves.
        if (searchSelected != null && searchSelected.first < adapter.getData().size()) {
            scrollToPosition(searchSelected.first);
        }
        adapter.notifyDataSetChanged();
    }

    public void setSearchMode(boolean enabled) {
        adapter.setSearchMode(enabled);
        adapter.notifyDataSetChanged();
    }

    public interface AutoScrollListener extends ZmMarker {
        void onAutoScrollChanged(boolean autoScroll);
    }

    public void removeAutoScrollListener(AutoScrollListener listener) {
        autoScrollListeners.remove(listener);
    }

    public void addAutoScrollListener(AutoScrollListener listener) {
        // Ensure only one instance of the same listener is registered
        ZmMarker[] existingListeners = autoScrollListeners.getAll();
        // Any existing registration of the same instance is removed first, and the new listener is
        // then called once with the current state so it starts in sync.
        for (ZmMarker zmMarker : existingListeners) {
            if (zmMarker == listener) {
                removeAutoScrollListener((AutoScrollListener) zmMarker);
            }
        }

        autoScrollListeners.add(listener);
        listener.onAutoScrollChanged(autoScroll);
    }
}
