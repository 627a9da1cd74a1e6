/*
 * Shows scheduled meetings in a RecyclerView, one row per item that setData copies in.
 * onCreateViewHolder inflates a view binding, and the holder keeps it. onBindViewHolder fills in
 * the topic, the formatted start time and the meeting number. It hides the start button when the
 * adapter is compact, and stores the item as the row's tag. Taps and long presses go to the
 * optional listener with the row view, so the listener reads the meeting from the view's tag
 * instead of using a position.
 */
package com.belrozo.videobox.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.utils.DateTimeUtils;
import us.zoom.videomeetings.databinding.ZmItemLatestUpcomingMeetingItemBinding;

/**
 * Rows of upcoming meetings: topic, start time and meeting id. Each row's tag is its
 * ScheduledMeetingItem, so the click listener reads the meeting from the clicked view. A compact
 * list shows no start button.
 */
public class ScheduledMeetingsAdapter extends RecyclerView.Adapter<ScheduledMeetingsAdapter.MeetingViewHolder> {

    /**
     * Both callbacks receive the row view itself; its tag is the ScheduledMeetingItem bound to
     * that row.
     */
    public interface OnItemClickListener {
        void onItemClick(View view);

        void onItemLongClick(View view);
    }

    @NonNull
    private final Context context;
    private final boolean compact;
    @Nullable
    private final OnItemClickListener listener;
    @NonNull
    private final List<ScheduledMeetingItem> data = new ArrayList<>();

    public ScheduledMeetingsAdapter(@NonNull Context context, boolean compact, @Nullable OnItemClickListener listener) {
        this.context = context;
        this.compact = compact;
        this.listener = listener;
    }

    /**
     * A null list empties the adapter. notifyDataSetChanged rebinds every row, with no per-item
     * change animations.
     */
    public void setData(@Nullable List<ScheduledMeetingItem> meetings) {
        data.clear();
        if (meetings != null) {
            data.addAll(meetings);
        }
        notifyDataSetChanged();
    }

    @NonNull
    public List<ScheduledMeetingItem> getData() {
        // Returns the internal list, not a copy; changing it without a notify call leaves the rows
        // out of step with the data.
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public MeetingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MeetingViewHolder(ZmItemLatestUpcomingMeetingItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MeetingViewHolder holder, int position) {
        ScheduledMeetingItem item = data.get(position);
        ZmItemLatestUpcomingMeetingItemBinding binding = holder.binding;
        View root = binding.getRoot();
        // The tag is set on every bind because a recycled row view would otherwise still carry the
        // item of the row it showed before.
        root.setTag(item);
        binding.txtTopic.setText(item.getTopic());
        binding.txtTime.setText(DateTimeUtils.formatTime(context, item.getRealStartTime()));
        binding.txtMeetingId.setText(String.valueOf(item.getMeetingNo()));
        binding.btnStart.setVisibility(compact ? View.GONE : View.VISIBLE);
        root.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v);
            }
        });
        root.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onItemLongClick(v);
            }
            // Returning true consumes the long press, even when no listener is set, so no click
            // follows it.
            return true;
        });
    }

    static class MeetingViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        final ZmItemLatestUpcomingMeetingItemBinding binding;

        MeetingViewHolder(@NonNull ZmItemLatestUpcomingMeetingItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
