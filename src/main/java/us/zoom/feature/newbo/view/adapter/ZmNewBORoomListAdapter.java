/*
 * Backs a RecyclerView of breakout rooms from its own copy of the list. It binds each room's
 * display name and a selection mark, and reports row taps by position to one optional listener.
 * Callers replace the whole list with setData or one row with updateItem, and both notify the
 * view.
 */
package us.zoom.feature.newbo.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.feature.newbo.model.BORoomItem;
import us.zoom.videomeetings.databinding.ZmBoRoomItemBinding;

/**
 * The rooms a user can pick to join: the room name, and a check mark on the selected room. With
 * accessibility on, each row is described by its room name.
 */
public class ZmNewBORoomListAdapter extends RecyclerView.Adapter<ZmNewBORoomListAdapter.RoomViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final boolean isAccessible;
    @NonNull
    private final LayoutInflater inflater;
    @NonNull
    private final List<BORoomItem> rooms = new ArrayList<>();
    @Nullable
    private OnItemClickListener onItemClickListener;

    public ZmNewBORoomListAdapter(boolean isAccessible, @NonNull Context context) {
        this.isAccessible = isAccessible;
        this.inflater = LayoutInflater.from(context);
    }

    public void setmOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * reach the view; null empties the list.
     */
    public void setData(@Nullable List<BORoomItem> data) {
        rooms.clear();
        if (data != null) {
            rooms.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void updateItem(int position, @NonNull BORoomItem item) {
        // A position outside the list is ignored without error instead of throwing.
        if (position < 0 || position >= rooms.size()) {
            return;
        }
        rooms.set(position, item);
        notifyItemChanged(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the room id as the row id; a position outside the list throws from get.
        return rooms.get(position).getRoomId();
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    @NonNull
    @Override
    public RoomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RoomViewHolder(ZmBoRoomItemBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RoomViewHolder holder, int position) {
        BORoomItem item = rooms.get(position);
        String name = item.getDisplayName();
        holder.binding.txBoName.setText(name);
        // INVISIBLE rather than GONE keeps the mark's space, so names stay aligned whether or not
        // a row is selected.
        holder.binding.imUserSelect.setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
        if (isAccessible) {
            holder.binding.zmBoRoomView.setContentDescription(name);
        }
        holder.binding.getRoot().setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind, because rows can
            // move after binding. NO_POSITION means the row is being removed or is not laid out
            // yet, and such clicks are dropped. The listener field is also read at click time, so
            // a listener set after binding still applies.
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
