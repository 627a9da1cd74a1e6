package com.belrozo.videobox.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.confapp.meeting.CmcUserTypeItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

/**
 * Rows of the user types a CMC meeting can be opened to, with a check mark on the selected one. With a screen
 * reader on, each row reads its name and whether it is selected.
 */
public class CmcUserTypeAdapter extends RecyclerView.Adapter<CmcUserTypeAdapter.UserTypeViewHolder> {

    public interface OnCmcUserTypeClickListener {
        void onItemClick(View view, int position);
    }

    private final boolean screenReaderOn;
    @NonNull
    private final List<CmcUserTypeItem> data = new ArrayList<>();
    @Nullable
    private OnCmcUserTypeClickListener onItemClickListener;

    public CmcUserTypeAdapter(boolean screenReaderOn) {
        this.screenReaderOn = screenReaderOn;
    }

    /** Replaces the rows with {@code items} and redraws them. */
    public void a(@Nullable List<CmcUserTypeItem> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setmOnItemClickListener(@Nullable OnCmcUserTypeClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public UserTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserTypeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_item_data_region, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UserTypeViewHolder holder, int position) {
        CmcUserTypeItem item = data.get(position);
        holder.title.setText(item.getmTypeName());
        holder.selected.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
        holder.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        if (screenReaderOn) {
            holder.itemView.setContentDescription(item.getmTypeName() + holder.itemView.getContext().getString(item.isSelected()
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

    static class UserTypeViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final View selected;
        final View divider;

        UserTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txtTitle);
            selected = itemView.findViewById(R.id.imgSelected);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
