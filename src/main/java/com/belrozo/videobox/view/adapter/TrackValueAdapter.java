package com.belrozo.videobox.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.dataitem.TrackValueItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmItemSingleChoiceBinding;

/**
 * Rows of a tracking field's values with a check mark on the picked one. With a screen reader on,
 * each row reads its value and whether it is selected.
 */
public class TrackValueAdapter extends RecyclerView.Adapter<TrackValueAdapter.ValueViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final boolean screenReaderOn;
    @NonNull
    private final List<TrackValueItem> data = new ArrayList<>();
    @Nullable
    private OnItemClickListener onItemClickListener;

    public TrackValueAdapter(boolean screenReaderOn) {
        this.screenReaderOn = screenReaderOn;
    }

    public void setData(@Nullable List<TrackValueItem> values) {
        data.clear();
        if (values != null) {
            data.addAll(values);
        }
        notifyDataSetChanged();
    }

    public void setmOnItemClickListener(@Nullable OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ValueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ValueViewHolder(ZmItemSingleChoiceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ValueViewHolder holder, int position) {
        TrackValueItem item = data.get(position);
        holder.binding.txtTitle.setText(item.getmTrackValue());
        holder.binding.imgSelected.setVisibility(item.ismSelect() ? View.VISIBLE : View.INVISIBLE);
        holder.binding.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        if (screenReaderOn) {
            holder.itemView.setContentDescription(item.getmTrackValue() + holder.itemView.getContext().getString(item.ismSelect()
                    ? R.string.zm_accessibility_icon_item_selected_19247 : R.string.zm_accessibility_icon_item_unselected_151495));
        }
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ValueViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        final ZmItemSingleChoiceBinding binding;

        ValueViewHolder(@NonNull ZmItemSingleChoiceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
