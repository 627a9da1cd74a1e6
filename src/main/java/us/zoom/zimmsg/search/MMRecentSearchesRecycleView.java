/*
 * Shows recent search strings in a vertical list and creates its own layout manager and adapter in
 * every constructor. The host passes strings in through setRecentSearches, which copies them into
 * the view's own list and redraws it. The inner adapter reads that list for its row count, row
 * types and bindings. Taps on a row, on its remove button or on the closing clear-all row only
 * reach the listener set through setItemOnClickListener. The view never edits its own list after a
 * tap, so the host must push a new list.
 */
package us.zoom.zimmsg.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

/**
 * The recent search texts, newest as given first, each with a button that removes it, and a last
 * row that clears them all.
 */
public class MMRecentSearchesRecycleView extends RecyclerView {

    /**
     * Every call for a search row passes the text the row was bound with.
     */
    public interface RecentSearchesListener {
        void onRecentSearchClick(String text);

        void onRecentSearchRemoved(String text);

        void onClearAllClick();
    }

    /**
     * Every position below the list size is a search row, and the single position after them is
     * the clear-all row.
     */
    private static final int TYPE_SEARCH = 0;
    private static final int TYPE_CLEAR_ALL = 1;

    private final List<String> recentSearches = new ArrayList<>();

    @Nullable
    private RecentSearchesListener listener;

    public MMRecentSearchesRecycleView(@NonNull Context context) {
        super(context);
        init();
    }

    public MMRecentSearchesRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MMRecentSearchesRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter(new RecentSearchesAdapter());
    }

    public void setItemOnClickListener(@Nullable RecentSearchesListener listener) {
        this.listener = listener;
    }

    /**
     * Passing null empties the list. The entries are copied, so later changes to the caller's list
     * show only when this is called again. The whole adapter is refreshed at once, with no per-row
     * change events.
     */
    public void setRecentSearches(@Nullable List<String> searches) {
        recentSearches.clear();
        if (searches != null) {
            recentSearches.addAll(searches);
        }
        Adapter<?> adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private class RecentSearchesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            // The clear-all row is added only when there is at least one search. For example, 3
            // searches give 4 rows, while no searches give 0 rows and no clear-all row.
            return recentSearches.isEmpty() ? 0 : recentSearches.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position < recentSearches.size() ? TYPE_SEARCH : TYPE_CLEAR_ALL;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layout = viewType == TYPE_SEARCH ? R.layout.zm_search_item_recent_search
                    : R.layout.zm_search_item_recent_search_clear_all;
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            // A plain anonymous holder is enough because binding looks up the child views by id
            // each time.
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == TYPE_CLEAR_ALL) {
                // The listener is read when the click happens, not when the row is bound, so a
                // listener set after binding still gets the click.
                holder.itemView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClearAllClick();
                    }
                });
                return;
            }
            // The lambdas below capture this string, so a click or removal reports the text this
            // row was bound with.
            String text = recentSearches.get(position);
            TextView txtSearch = holder.itemView.findViewById(R.id.txt_item_recent_search);
            // These null checks let a row layout lack the text view or the remove button without
            // failing.
            if (txtSearch != null) {
                txtSearch.setText(text);
            }
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onRecentSearchClick(text);
                }
            });
            View btnClear = holder.itemView.findViewById(R.id.btn_clear_item);
            if (btnClear != null) {
                btnClear.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onRecentSearchRemoved(text);
                    }
                });
            }
        }
    }
}
