/*
 * Keeps the directory's rows as one flat list of mixed objects and picks each row's view by the
 * object's class: a GroupItem gets an inflated group header, anything else gets a BuddyItemView
 * built in code. The owning list view builds the rows and passes them in whole through setItems.
 * After that, updateBuddies only asks for matching member rows to be rebound. Clicks leave the
 * adapter two ways: group headers call back to the listener given at construction, and member rows
 * post to the global event bus.
 */
package com.belrozo.videobox.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.eventbus.BuddyClickEvent;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.eventbus.EventBus;
import us.zoom.videomeetings.databinding.ZmDirectoryCateExpandItemBinding;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationServiceImpl;
import us.zoom.zmsg.model.MMZoomBuddyGroup;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.view.BuddyItemView;

/**
 * Rows of the contacts directory as IMDirectoryRecyclerView gives them: a GroupItem per buddy group,
 * followed by the group's members (ZmBuddyMetaInfo) while it is expanded. A group row click asks the
 * listener to toggle it; a member row click posts a BuddyClickEvent.
 */
public class IMDirectoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types come only from getItemViewType: any row that is not a GroupItem is TYPE_BUDDY.
     */
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_BUDDY = 1;

    public interface OnGroupClickListener {
        void onGroupClick(@NonNull GroupItem item);
    }

    /** A buddy group row and whether its members are shown under it. */
    public static class GroupItem {
        @Nullable
        private final MMZoomBuddyGroup group;
        private final boolean expanded;

        public GroupItem(@Nullable MMZoomBuddyGroup group, boolean expanded) {
            this.group = group;
            this.expanded = expanded;
        }

        @Nullable
        public MMZoomBuddyGroup getGroup() {
            return group;
        }

        public boolean isExpanded() {
            return expanded;
        }
    }

    /**
     * Owned by the adapter: setItems copies the caller's elements in, so the caller's own list can
     * change later without changing the rows.
     */
    @NonNull
    private final List<Object> items = new ArrayList<>();
    @Nullable
    private final OnGroupClickListener groupClickListener;

    public IMDirectoryAdapter(@Nullable OnGroupClickListener groupClickListener) {
        this.groupClickListener = groupClickListener;
    }

    /**
     * Replaces every row and signals a full data change, with no diffing, so each visible row is
     * rebound.
     */
    void setItems(@NonNull List<Object> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /** The row's item, or null for a position outside the list. */
    @Nullable
    public Object getItemData(int position) {
        // Out-of-range positions such as -1 or getItemCount() give null instead of throwing, so
        // callers can probe freely.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /** Rebinds the member rows of the given buddies. */
    public void updateBuddies(@Nullable List<String> jids) {
        // A null or empty jid list notifies nothing.
        if (jids == null || jids.isEmpty()) {
            return;
        }
        // Checks every row against the jid list, so the cost grows with rows times jids; group
        // rows never match because of the instanceof test.
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof ZmBuddyMetaInfo && jids.contains(((ZmBuddyMetaInfo) item).getJid())) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Unlike getItemData, this assumes a valid position and throws for one outside the list.
        return items.get(position) instanceof GroupItem ? TYPE_GROUP : TYPE_BUDDY;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_GROUP) {
            return new GroupHolder(ZmDirectoryCateExpandItemBinding.inflate(inflater, parent, false));
        }
        // Member views are built in code rather than inflated, with the messenger's navigation
        // service and module instance handed in.
        return new BuddyHolder(new BuddyItemView(parent.getContext(), NavigationServiceImpl.getInstance(),
                MessengerModule.getInstance()));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        // Holder and item types are both checked; on a mismatch nothing is bound and the recycled
        // holder keeps its old contents.
        if (holder instanceof GroupHolder && item instanceof GroupItem) {
            ((GroupHolder) holder).bind((GroupItem) item);
        } else if (holder instanceof BuddyHolder && item instanceof ZmBuddyMetaInfo) {
            ((BuddyHolder) holder).bind((ZmBuddyMetaInfo) item);
        }
    }

    private class GroupHolder extends RecyclerView.ViewHolder {
        @NonNull
        private final ZmDirectoryCateExpandItemBinding binding;

        GroupHolder(@NonNull ZmDirectoryCateExpandItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(@NonNull GroupItem item) {
            MMZoomBuddyGroup group = item.getGroup();
            // A GroupItem without a group shows an empty name and count rather than failing.
            binding.txtCateName.setText(group == null ? "" : group.getName());
            binding.txtCount.setText(group == null ? "" : String.valueOf(group.getBuddyCount()));
            binding.imgCateExpand.setSelected(item.isExpanded());
            // The listener is reset on every bind so it holds the item bound now, with the
            // expanded flag as it was when the rows were built.
            binding.getRoot().setOnClickListener(v -> {
                if (groupClickListener != null) {
                    groupClickListener.onGroupClick(item);
                }
            });
        }
    }

    /**
     * Static, so it cannot reach the adapter's listener; its clicks go only through the event bus.
     */
    private static class BuddyHolder extends RecyclerView.ViewHolder {
        @NonNull
        private final BuddyItemView buddyView;

        BuddyHolder(@NonNull BuddyItemView buddyView) {
            super(buddyView);
            this.buddyView = buddyView;
        }

        void bind(@NonNull ZmBuddyMetaInfo buddy) {
            buddyView.bind(buddy, false, true, false);
            // A fresh listener per bind captures the buddy currently shown, so a recycled view
            // never posts an earlier row's buddy.
            buddyView.setOnClickListener(v -> EventBus.getInstance().post(new BuddyClickEvent(buddy)));
        }
    }
}
