/*
 * Copies the regions passed to setData and binds each to a zm_item_data_region row: name, check
 * mark, and a divider on every row but the first. The editable flag both disables the row views
 * and gates click delivery, and changing it or the data redraws every row. Clicks reach the
 * listener with the row's current position.
 */
package com.belrozo.videobox.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.CustomDCInfo;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

/**
 * Rows of data-center regions with a check mark on the selected ones. With a screen reader on,
 * each row reads its name and whether it is selected.
 */
public class DataRegionsAdapter extends RecyclerView.Adapter<DataRegionsAdapter.RegionViewHolder> {

    public interface OnDataRegionClickListener {
        void onItemClick(View view, int position);
    }

    private final boolean screenReaderOn;
    @NonNull
    private final List<CustomDCInfo> data = new ArrayList<>();
    @Nullable
    private OnDataRegionClickListener onItemClickListener;
    private boolean editable = true;

    public DataRegionsAdapter(boolean screenReaderOn) {
        this.screenReaderOn = screenReaderOn;
    }

    public void setData(@Nullable List<CustomDCInfo> regions) {
        // Copies into the adapter's own list, so later changes to the caller's list show only
        // after setData runs again; null leaves no rows.
        data.clear();
        if (regions != null) {
            data.addAll(regions);
        }
        notifyDataSetChanged();
    }

    public void setmOnItemClickListener(@Nullable OnDataRegionClickListener listener) {
        onItemClickListener = listener;
    }

    /** Rows of a locked setting are shown but not clickable. */
    public void setEditable(boolean editable) {
        // Redraws even when the value is unchanged, so every bound row's enabled state is
        // refreshed.
        this.editable = editable;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RegionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RegionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_item_data_region, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RegionViewHolder holder, int position) {
        CustomDCInfo item = data.get(position);
        holder.title.setText(item.getName());
        // INVISIBLE rather than GONE keeps the check mark's space, so rows lay out alike whether
        // selected or not.
        holder.selected.setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
        // Only position 0 hides the divider; recycled holders get it shown again.
        holder.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.itemView.setEnabled(editable);
        // screenReaderOn is fixed per adapter, so either every row gets a description here or none
        // does.
        if (screenReaderOn) {
            holder.itemView.setContentDescription(item.getName() + holder.itemView.getContext().getString(item.isSelect()
                    ? R.string.zm_accessibility_icon_item_selected_19247 : R.string.zm_accessibility_icon_item_unselected_151495));
        }
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            // The flag is read at click time, not bind time, so a click after setEditable(false)
            // delivers nothing even before rows rebind.
            if (editable && onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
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
        // Ids are positions, so an id names a slot in the list, not a particular region.
        return position;
    }

    static class RegionViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final View selected;
        final View divider;

        /**
         * Looks the three views up once per inflated row, so binding reuses them.
         */
        RegionViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txtTitle);
            selected = itemView.findViewById(R.id.imgSelected);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
