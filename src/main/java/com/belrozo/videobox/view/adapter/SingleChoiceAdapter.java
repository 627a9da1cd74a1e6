/*
 * Base for RecyclerView lists in which one item is marked as picked; subclasses supply an item's
 * title and whether it is picked. setData copies the items in. onCreateViewHolder inflates the row
 * layout, and the holder looks up txtTitle, imgSelected and divider by id. onBindViewHolder shows
 * the title, shows the check mark when isSelected is true, and shows the divider on every row but
 * the first. A click reports the row's current position to the listener; the adapter never changes
 * the selection itself, so the caller must update its items and call setData again.
 */
package com.belrozo.videobox.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

/**
 * Rows of a single-choice list (zm_item_single_choice, or a row layout with the same txtTitle,
 * imgSelected and divider ids) with a check mark on the picked one. With a screen reader on, each row
 * reads its title and whether it is selected.
 */
public abstract class SingleChoiceAdapter<T> extends RecyclerView.Adapter<SingleChoiceAdapter.ChoiceViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Fixed at construction. When true, each bind also writes a content description on the row.
     */
    private final boolean screenReaderOn;
    @LayoutRes
    private final int rowLayout;
    @NonNull
    private final List<T> data = new ArrayList<>();
    @Nullable
    private OnItemClickListener onItemClickListener;

    protected SingleChoiceAdapter(boolean screenReaderOn) {
        this(screenReaderOn, R.layout.zm_item_single_choice);
    }

    protected SingleChoiceAdapter(boolean screenReaderOn, @LayoutRes int rowLayout) {
        this.screenReaderOn = screenReaderOn;
        this.rowLayout = rowLayout;
    }

    public void setData(@Nullable List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setmOnItemClickListener(@Nullable OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ChoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot false, because RecyclerView attaches
        // the row itself.
        return new ChoiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChoiceViewHolder holder, int position) {
        T item = data.get(position);
        holder.title.setText(getTitle(item));
        // INVISIBLE keeps the check mark's space, so titles line up whether or not their row is
        // selected.
        holder.selected.setVisibility(isSelected(item) ? View.VISIBLE : View.INVISIBLE);
        // The first row has no divider. With three rows, positions 1 and 2 show one and position 0
        // does not.
        holder.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        if (screenReaderOn) {
            // The description is the title with the selected or unselected string appended
            // straight after it; this code adds no separator.
            holder.itemView.setContentDescription(getTitle(item) + holder.itemView.getContext().getString(isSelected(item)
                    ? R.string.zm_accessibility_icon_item_selected_19247 : R.string.zm_accessibility_icon_item_unselected_151495));
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind time, because rows
            // can move after binding. NO_POSITION, for a row being removed, is dropped.
            int pos = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, pos);
            }
        });
    }

    protected abstract String getTitle(@NonNull T item);

    protected abstract boolean isSelected(@NonNull T item);

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        // The ID is the position, so it follows the slot, not the item in it.
        return position;
    }

    static class ChoiceViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final View selected;
        final View divider;

        ChoiceViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txtTitle);
            selected = itemView.findViewById(R.id.imgSelected);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
