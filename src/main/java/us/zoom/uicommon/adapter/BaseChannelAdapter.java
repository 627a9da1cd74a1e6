/*
 * RecyclerView adapter that keeps its own copy of the row list and one picked position, which is
 * NO_POSITION when nothing is picked. setData rebuilds both. setSelectedPosition moves the pick
 * and refreshes only the old and new rows. onBindViewHolder draws each row from its
 * BaseChannelViewHolder and whether its position is the picked one.
 */
package us.zoom.uicommon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

/**
 * Single-choice list over zm_item_single_choice rows: the picked row shows its item's icon. With a
 * screen reader on, each row reads its title and, when picked, its item's selected text.
 */
public class BaseChannelAdapter extends RecyclerView.Adapter<BaseChannelAdapter.CheckInTask> {
    /**
     * Fixed at construction. When false, onBindViewHolder leaves content descriptions untouched.
     */
    private final boolean screenReaderOn;
    @NonNull
    private final List<BaseChannelViewHolder> items = new ArrayList<>();
    /**
     * Index into items, or NO_POSITION when no row is picked.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public BaseChannelAdapter(boolean screenReaderOn) {
        this.screenReaderOn = screenReaderOn;
    }

    /** Replaces the rows; the first row marked selected becomes the picked one, else none. */
    public void setData(@Nullable List<BaseChannelViewHolder> data) {
        items.clear();
        // Reset first so a list with no selected row ends with nothing picked.
        selectedPosition = RecyclerView.NO_POSITION;
        if (data != null) {
            items.addAll(data);
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isSelected()) {
                    selectedPosition = i;
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        // The same position means no redraw.
        if (position == selectedPosition) {
            return;
        }
        int old = selectedPosition;
        selectedPosition = position;
        // Only valid indexes are redrawn. For example, moving from 2 to 5 refreshes rows 2 and 5,
        // while moving from NO_POSITION to 3 refreshes row 3 only.
        if (old >= 0 && old < items.size()) {
            notifyItemChanged(old);
        }
        if (position >= 0 && position < items.size()) {
            notifyItemChanged(position);
        }
    }

    @Nullable
    public BaseChannelViewHolder<?> getChannelItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Nullable
    public Object getItemAt(int position) {
        // Returns the row model itself, not its data value.
        return getChannelItem(position);
    }

    @NonNull
    @Override
    public CheckInTask onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CheckInTask(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.zm_item_single_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CheckInTask holder, int position) {
        BaseChannelViewHolder<?> item = items.get(position);
        boolean picked = position == selectedPosition;
        holder.title.setText(item.getTitle());
        // A resource of 0 clears the image, so a recycled row shows no stale icon.
        if (item.getSelectedIconRes() != 0) {
            holder.selected.setImageResource(item.getSelectedIconRes());
        } else {
            holder.selected.setImageDrawable(null);
        }
        // INVISIBLE rather than GONE keeps the icon's space in every row.
        holder.selected.setVisibility(picked ? View.VISIBLE : View.INVISIBLE);
        // The first row hides its divider.
        holder.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        if (screenReaderOn) {
            // A null title reads as empty. For example, a picked row titled HD whose selected text
            // is Selected reads as "HD, Selected".
            String title = item.getTitle() == null ? "" : item.getTitle();
            holder.itemView.setContentDescription(picked && item.getSelectedDescription() != null
                    ? title + ", " + item.getSelectedDescription() : title);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the three views once per inflated row, so binding does not look them up again.
     */
    public static class CheckInTask extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView selected;
        final View divider;

        public CheckInTask(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txtTitle);
            selected = itemView.findViewById(R.id.imgSelected);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
