/*
 * Shows contact-center queues under their division headers in a RecyclerView. Whether an Item has
 * a parent decides its view type, and that picks the layout and holder used to bind its name.
 * setItems and setEmptyView both refresh the empty view from the current list size. The caller
 * supplies items already in display order, divisions followed by their queues.
 */
package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.databinding.ZmSessionQueueMembersDivisionItemBinding;
import us.zoom.videomeetings.databinding.ZmSessionQueueMembersListItemBinding;

/**
 * The queues of a contact-center session, grouped by division: an item without a parent is a
 * division header, an item with one is a queue of that division. The empty view is shown while
 * the list holds no items.
 */
public class MMSessionQueueMembersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types. Only whether Item.parent is null chooses between them.
     */
    private static final int TYPE_DIVISION = 0;
    private static final int TYPE_QUEUE = 1;

    @NonNull
    private final Context context;
    @NonNull
    private final List<Item> items = new ArrayList<>();
    @Nullable
    private View emptyView;

    public MMSessionQueueMembersAdapter(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Applies the current list state to the new view at once, so it is right even when set after
     * the items.
     */
    public void setEmptyView(@Nullable View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    /**
     * Copies the entries into the adapter's own list, so a null list just empties it. The empty
     * view follows the new size.
     */
    public void setItems(@Nullable List<Item> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: Item("Sales", null) is a division header, and Item("Tier 1", sales) is a queue
        // row.
        return items.get(position).parent == null ? TYPE_DIVISION : TYPE_QUEUE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor, not the parent's context.
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_DIVISION) {
            return new DivisionHolder(ZmSessionQueueMembersDivisionItemBinding.inflate(inflater, parent, false));
        }
        return new QueueHolder(ZmSessionQueueMembersListItemBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Item item = items.get(position);
        // The holder class, fixed by getItemViewType, picks which binding gets the name. A null
        // name shows an empty text.
        if (holder instanceof DivisionHolder) {
            ((DivisionHolder) holder).binding.divisionName.setText(item.name);
        } else if (holder instanceof QueueHolder) {
            ((QueueHolder) holder).binding.screenName.setText(item.name);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** A division (parent null) or a queue of the division given as parent. */
    public static class Item {
        /**
         * Read directly by the outer adapter. Nested classes may access each other's private
         * fields.
         */
        @Nullable
        private final String name;
        @Nullable
        private final Item parent;

        public Item(@Nullable String name, @Nullable Item parent) {
            this.name = name;
            this.parent = parent;
        }
    }

    /**
     * Holds the binding so bind calls reach the views without looking them up.
     */
    private static class DivisionHolder extends RecyclerView.ViewHolder {
        final ZmSessionQueueMembersDivisionItemBinding binding;

        DivisionHolder(@NonNull ZmSessionQueueMembersDivisionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private static class QueueHolder extends RecyclerView.ViewHolder {
        final ZmSessionQueueMembersListItemBinding binding;

        QueueHolder(@NonNull ZmSessionQueueMembersListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
