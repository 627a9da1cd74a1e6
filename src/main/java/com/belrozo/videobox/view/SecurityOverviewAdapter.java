/*
 * Feeds a RecyclerView from a private list of label/value pairs. setData replaces the list's
 * contents and triggers a full rebind, and each bound row shows the pair's two string resources in
 * an inflated label-value layout.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.model.LabelValueItem;
import us.zoom.videomeetings.databinding.ZmAddrbookItemLabelValueBinding;

/** Rows of the meeting security overview: each setting's label and its current value. */
public class SecurityOverviewAdapter extends RecyclerView.Adapter<SecurityOverviewAdapter.ItemViewHolder> {

    @NonNull
    private final Context context;
    @NonNull
    private final List<LabelValueItem> data = new ArrayList<>();

    public SecurityOverviewAdapter(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Items are copied into the adapter's own list, so later changes to the caller's list have no
     * effect; null clears all rows.
     */
    public void setData(@Nullable List<LabelValueItem> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        // The contents may change entirely, so every row is rebound instead of notifying ranges.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(ZmAddrbookItemLabelValueBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        LabelValueItem item = data.get(position);
        // Both fields are resource ids, so setText(int) loads the strings from resources; an id
        // with no string resource throws.
        holder.binding.label.setText(item.labelResId);
        holder.binding.value.setText(item.valueResId);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        final ZmAddrbookItemLabelValueBinding binding;

        ItemViewHolder(@NonNull ZmAddrbookItemLabelValueBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
