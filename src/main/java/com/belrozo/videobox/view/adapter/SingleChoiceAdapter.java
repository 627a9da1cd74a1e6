package com.belrozo.videobox.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmItemSingleChoiceBinding;

/**
 * Rows of a single-choice list (zm_item_single_choice) with a check mark on the picked one. With a
 * screen reader on, each row reads its title and whether it is selected.
 */
public abstract class SingleChoiceAdapter<T> extends RecyclerView.Adapter<SingleChoiceAdapter.ChoiceViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final boolean screenReaderOn;
    @NonNull
    private final List<T> data = new ArrayList<>();
    @Nullable
    private OnItemClickListener onItemClickListener;

    protected SingleChoiceAdapter(boolean screenReaderOn) {
        this.screenReaderOn = screenReaderOn;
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
        return new ChoiceViewHolder(ZmItemSingleChoiceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChoiceViewHolder holder, int position) {
        T item = data.get(position);
        holder.binding.txtTitle.setText(getTitle(item));
        holder.binding.imgSelected.setVisibility(isSelected(item) ? View.VISIBLE : View.INVISIBLE);
        holder.binding.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        if (screenReaderOn) {
            holder.itemView.setContentDescription(getTitle(item) + holder.itemView.getContext().getString(isSelected(item)
                    ? R.string.zm_accessibility_icon_item_selected_19247 : R.string.zm_accessibility_icon_item_unselected_151495));
        }
        holder.itemView.setOnClickListener(v -> {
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
        return position;
    }

    static class ChoiceViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        final ZmItemSingleChoiceBinding binding;

        ChoiceViewHolder(@NonNull ZmItemSingleChoiceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
