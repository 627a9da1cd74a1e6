/*
 * Shows the breakout rooms of the picker as a RecyclerView list built from BoRoomItem rows.
 * setDataList replaces the whole list. Binding shows each room's name and a check mark for the
 * selected row. A tap reports the row's current position to the listener. Room names and bids are
 * read from the native BOObject when a row is bound, not stored in the adapter.
 */
package us.zoom.feature.bo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.feature.bo.model.BoRoomItem;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.databinding.ZmBoRoomItemBinding;

/**
 * The classic breakout rooms a user can pick to join: the room name, and a check mark on the
 * selected room. With accessibility on, each row is described by its room name.
 */
public class BoRoomAdapter extends RecyclerView.Adapter<BoRoomAdapter.RoomViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final boolean isAccessibility;
    @NonNull
    private final List<BoRoomItem> dataList = new ArrayList<>();
    @Nullable
    private OnItemClickListener onItemClickListener;

    public BoRoomAdapter(boolean isAccessibility) {
        this.isAccessibility = isAccessibility;
    }

    public void setmOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Copies the given rows into the adapter's own list, so later changes to the caller's list do
     * not reach the adapter; null empties it. Every row is redrawn, because notifyDataSetChanged
     * reports no item-level changes.
     */
    public void setDataList(@Nullable List<BoRoomItem> data) {
        dataList.clear();
        if (data != null) {
            dataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** The room's bid identifies the row, so a rebuilt list keeps its rows. */
    @Override
    public long getItemId(int position) {
        BOObject boObject = dataList.get(position).getBoObject();
        // A row without a room gets NO_ID. Otherwise the bid, with null turned into an empty
        // string by safeString, is hashed into the id.
        return boObject == null ? RecyclerView.NO_ID : StringUtils.safeString(boObject.getBid()).hashCode();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @NonNull
    @Override
    public RoomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RoomViewHolder(ZmBoRoomItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RoomViewHolder holder, int position) {
        BoRoomItem item = dataList.get(position);
        BOObject boObject = item.getBoObject();
        // A missing room or a null name shows as empty text rather than failing the bind.
        String name = boObject == null ? "" : StringUtils.safeString(boObject.getName());
        holder.binding.txBoName.setText(name);
        // INVISIBLE rather than GONE keeps the check mark's space, so the row's layout does not
        // shift when the selection changes.
        holder.binding.imUserSelect.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
        if (isAccessibility) {
            holder.binding.zmBoRoomView.setContentDescription(name);
        }
        // The position is read when the click happens instead of being captured from the bind
        // argument, because rows can move after binding. NO_POSITION, for example for a row being
        // removed, is ignored.
        holder.binding.getRoot().setOnClickListener(v -> {
            int adapterPosition = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, adapterPosition);
            }
        });
    }

    static class RoomViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        final ZmBoRoomItemBinding binding;

        RoomViewHolder(@NonNull ZmBoRoomItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
