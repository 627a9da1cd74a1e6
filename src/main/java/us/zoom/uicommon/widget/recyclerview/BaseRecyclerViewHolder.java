/*
 * A row holder for BaseMultiItemRecyclerAdapter. Its helpers look up a child view by id and do
 * nothing when the id is not in the row. Each helper returns the holder, so calls can be chained.
 * Child clicks reach the adapter's child-click listener through the adapter link that
 * onCreateViewHolder sets.
 */
package us.zoom.uicommon.widget.recyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import us.zoom.uicommon.widget.recyclerview.baseadapter.BaseViewHolder;

/** A row holder of BaseMultiItemRecyclerAdapter: visibility and text helpers, and child views that report clicks to the adapter. */
public class BaseRecyclerViewHolder extends BaseViewHolder {
    @Nullable
    private BaseMultiItemRecyclerAdapter<?, ?> adapter;

    public BaseRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    void setAdapter(@Nullable BaseMultiItemRecyclerAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    public BaseRecyclerViewHolder setVisibleOrGone(@IdRes int viewId, boolean visible) {
        View view = getView(viewId);
        // GONE also frees the space the view took up in the layout.
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseRecyclerViewHolder setVisibleOrInvisible(@IdRes int viewId, boolean visible) {
        View view = getView(viewId);
        // INVISIBLE hides the view but keeps its space, so neighbouring views do not shift.
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseRecyclerViewHolder setTextRes(@IdRes int viewId, @StringRes int textRes) {
        TextView view = getView(viewId);
        if (view != null) view.setText(textRes);
        return this;
    }

    /** Reports clicks on the child view to the adapter's OnItemChildClickListener with this row's position. */
    public BaseRecyclerViewHolder addOnClickListener(@IdRes int viewId) {
        // A missing view id leaves nothing wired. Calling this again for the same id replaces the
        // earlier click listener.
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(v -> {
                // Read at click time so that the reported position matches the row's current place
                // in the adapter.
                int position = getBindingAdapterPosition();
                if (adapter != null && position != RecyclerView.NO_POSITION) adapter.onItemChildClick(v, position);
            });
        }
        return this;
    }
}
