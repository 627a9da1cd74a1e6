/*
 * Draws a copy of the header row of the section at the top over the list, until the next header
 * pushes it up. An item decoration calls drawPinnedHeader after the children are drawn. That
 * method finds the nearest header at or above the first visible child. It builds a detached copy
 * of that header through getPinnedView and draws it at the top, shifted up when the next on-screen
 * header reaches it. The copy is cached with its position, and a data observer registered on the
 * adapter in setAdapter clears that cache on any change, so the next frame rebuilds it.
 */
package us.zoom.uicommon.widget.recyclerview.pinned;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A recycler view that keeps the header row of the section at the top pinned over the list until
 * the next header pushes it up. Header rows are those the adapter marks through
 * {@link PinnedSectionAdapter} or {@link PinnedHeaderAdapter}.
 */
public class PinnedSectionRecyclerView extends RecyclerView {

    /**
     * pinnedPosition and pinnedView form one cache: getPinnedView sets both together and
     * dropPinnedHeader clears both together.
     */
    private int pinnedPosition = NO_POSITION;
    @Nullable
    private View pinnedView;
    /**
     * Kept so the next setAdapter can unregister the observer from this adapter; otherwise a
     * replaced adapter would keep clearing this list's cache.
     */
    @Nullable
    private Adapter<?> observedAdapter;

    /**
     * Any change, whatever its range, may move or rebind the header rows, so every callback
     * discards the cached copy instead of patching it.
     */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            dropPinnedHeader();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            dropPinnedHeader();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            dropPinnedHeader();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            dropPinnedHeader();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            dropPinnedHeader();
        }
    };

    public PinnedSectionRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public PinnedSectionRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinnedSectionRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // onDrawOver runs after the children are drawn, so the pinned copy covers the rows beneath
        // it.
        addItemDecoration(new ItemDecoration() {
            @Override
            public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull State state) {
                drawPinnedHeader(c);
            }
        });
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Unregister first so the observer listens to at most one adapter at a time.
        if (observedAdapter != null) {
            observedAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        // Cleared before the new adapter is installed so a copy built from the old adapter is
        // never drawn.
        dropPinnedHeader();
        super.setAdapter(adapter);
    }

    private void dropPinnedHeader() {
        pinnedPosition = NO_POSITION;
        pinnedView = null;
        if (observedAdapter instanceof PinnedHeaderAdapter) {
            ((PinnedHeaderAdapter) observedAdapter).refreshPinnedHeader();
        }
    }

    /**
     * A PinnedSectionAdapter answering true settles it; otherwise a PinnedHeaderAdapter is asked
     * by position and then by view type; an adapter of neither kind has no headers, so nothing
     * gets pinned.
     */
    private boolean isHeader(@NonNull Adapter<?> adapter, int position) {
        if (adapter instanceof PinnedSectionAdapter && ((PinnedSectionAdapter) adapter).isHeaderPosition(position)) {
            return true;
        }
        if (adapter instanceof PinnedHeaderAdapter) {
            PinnedHeaderAdapter headerAdapter = (PinnedHeaderAdapter) adapter;
            return headerAdapter.isPinnedHeader(position)
                    || headerAdapter.isPinnedViewType(adapter.getItemViewType(position));
        }
        return false;
    }

    private void drawPinnedHeader(@NonNull Canvas canvas) {
        Adapter<?> adapter = getAdapter();
        if (adapter == null || getChildCount() == 0) {
            return;
        }
        int first = getChildAdapterPosition(getChildAt(0));
        // The first child can have NO_POSITION while the data is changing; nothing is pinned for
        // that frame.
        if (first == NO_POSITION || first >= adapter.getItemCount()) {
            return;
        }
        int header = first;
        // Walks back to the closest header; for example with headers at 0 and 5 and the first
        // visible row at 7, header becomes 5.
        while (header >= 0 && !isHeader(adapter, header)) {
            header--;
        }
        // Rows above the first header belong to no section, so nothing is drawn for them.
        if (header < 0) {
            return;
        }
        View view = getPinnedView(adapter, header);
        int offset = 0;
        // Looks for another header whose top lies inside the pinned copy's height; for example
        // with a height of 48 and a next header at top 30, offset is -18, so the copy ends right
        // where that header begins.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = getChildAdapterPosition(child);
            if (position != header && position != NO_POSITION && isHeader(adapter, position)
                    && child.getTop() > 0 && child.getTop() < view.getHeight()) {
                offset = child.getTop() - view.getHeight();
                break;
            }
        }
        // Save and restore keep the translation from reaching anything drawn after the copy.
        int save = canvas.save();
        // The copy is laid out at 0,0, so the padding is added here to place it inside the content
        // area.
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        view.draw(canvas);
        canvas.restoreToCount(save);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @NonNull
    private View getPinnedView(@NonNull Adapter adapter, int position) {
        if (pinnedView != null && pinnedPosition == position) {
            return pinnedView;
        }
        // A separate holder outside the recycler's pool; it is never attached, so it is only drawn
        // by hand.
        ViewHolder holder = adapter.createViewHolder(this, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        View view = holder.itemView;
        // Exactly the content width; the height is left unspecified so the header takes its
        // natural height.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // A detached view is not laid out by any parent, so this is needed for it to have a size
        // when drawn.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        pinnedView = view;
        pinnedPosition = position;
        return view;
    }
}
