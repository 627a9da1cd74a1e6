/*
 * Inflates one layout holding the list, an empty view with its text and button, a quick-search
 * side bar and a character label, and keeps the list and empty view in step with the adapter. An
 * adapter set through setAdapter is watched by an observer, so a change in its row count switches
 * between the list and an empty view. A scroll listener compares the first and last visible
 * positions with the ones last seen and calls onRangeChanged only when either differs. Those
 * positions come from a LinearLayoutManager, so the list needs one for any range to be found.
 */
package us.zoom.uicommon.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import us.zoom.videomeetings.databinding.ZmQuickSearchRecycleViewBinding;

/**
 * A recycler list with a quick-search side bar and an empty view shown while the adapter has no
 * rows; subclasses hear of the visible range through {@link #onRangeChanged}.
 */
public class ZMQuickSearchRecyclerView extends FrameLayout {

    @Nullable
    private ZmQuickSearchRecycleViewBinding binding;
    protected ZMRecyclerView listView;
    @Nullable
    private RecyclerView.Adapter<?> adapter;
    @Nullable
    private View emptyView;
    /**
     * Both start as NO_POSITION, so the first scroll event that finds visible rows reports them.
     */
    private int firstVisible = RecyclerView.NO_POSITION;
    private int lastVisible = RecyclerView.NO_POSITION;

    /**
     * Only these three callbacks are overridden: a range change or a move keeps the row count, so
     * the empty state cannot change.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public ZMQuickSearchRecyclerView(@NonNull Context context) {
        super(context);
        initView();
    }

    public ZMQuickSearchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ZMQuickSearchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /** Inflates the list once; later calls keep the views already there. */
    protected void initView() {
        // A second call returns here, so no second copy of the layout is inflated.
        if (binding != null) {
            return;
        }
        binding = ZmQuickSearchRecycleViewBinding.inflate(LayoutInflater.from(getContext()), this);
        listView = binding.sectRecyclerView;
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The empty view, its button and the character label start hidden; updateEmptyView and
        // setEmptyViewButton later decide when the first two show.
        binding.sectEmptyView.setVisibility(View.GONE);
        binding.sectEmptyBtn.setVisibility(View.GONE);
        binding.quicksearchTxtChar.setVisibility(View.GONE);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // RecyclerView also calls onScrolled with 0, 0 after a layout changes the visible
                // range, so new data can report a range without any scroll.
                int first = getFirstVisiblePosition();
                int last = getLastVisiblePosition();
                if (first != firstVisible || last != lastVisible) {
                    firstVisible = first;
                    lastVisible = last;
                    onRangeChanged(first, last);
                }
            }
        });
    }

    /** The visible rows are now start..end (adapter positions). */
    public void onRangeChanged(int start, int end) {
    }

    public void addOnScrollListener(@NonNull RecyclerView.OnScrollListener listener) {
        listView.addOnScrollListener(listener);
    }

    public void setAdapter(@Nullable RecyclerView.Adapter<?> adapter) {
        // The old adapter is unregistered so its later changes no longer switch this list's empty
        // view.
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        listView.setAdapter(adapter);
        // Registering does not call the observer, so the empty state is set here from the new
        // adapter's current count.
        updateEmptyView();
    }

    public void setEnableQuickSearch(boolean enable) {
        if (binding != null) {
            binding.quicksearchSidebar.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }

    /** A view of the caller's shown instead of the list's own empty view. */
    public void setEmptyView(@Nullable View view) {
        emptyView = view;
        updateEmptyView();
    }

    public void setEmptyViewText(@StringRes int resId) {
        if (binding != null) {
            binding.sectEmptyTxt.setText(resId);
        }
    }

    public void setEmptyViewButton(@StringRes int resId, @Nullable View.OnClickListener listener) {
        if (binding != null) {
            binding.sectEmptyBtn.setText(resId);
            binding.sectEmptyBtn.setOnClickListener(listener);
            binding.sectEmptyBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * NO_POSITION when the layout manager is not a LinearLayoutManager or when no row is shown.
     */
    public int getFirstVisiblePosition() {
        RecyclerView.LayoutManager lm = listView.getLayoutManager();
        return lm instanceof LinearLayoutManager
                ? ((LinearLayoutManager) lm).findFirstVisibleItemPosition() : RecyclerView.NO_POSITION;
    }

    public int getLastVisiblePosition() {
        RecyclerView.LayoutManager lm = listView.getLayoutManager();
        return lm instanceof LinearLayoutManager
                ? ((LinearLayoutManager) lm).findLastVisibleItemPosition() : RecyclerView.NO_POSITION;
    }

    private void updateEmptyView() {
        // Nothing to update before the views are inflated.
        if (binding == null) {
            return;
        }
        // Empty means an adapter is set and has no rows; with no adapter the list stays visible
        // and both empty views are hidden. For example, an adapter with 0 rows and a caller's view
        // set shows that view and hides the built-in empty view and the list.
        boolean empty = adapter != null && adapter.getItemCount() == 0;
        if (emptyView != null) {
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            binding.sectEmptyView.setVisibility(View.GONE);
        } else {
            binding.sectEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
        listView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
