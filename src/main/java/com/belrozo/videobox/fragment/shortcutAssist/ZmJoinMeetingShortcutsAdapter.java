/*
 * Turns a list of conflict items into rows built from ZmJoinMeetingConflictBinding. Each row shows
 * the meeting's topic and formatted start time, and its join button passes that row's item to the
 * listener given at construction. setData replaces the adapter's own list and redraws every row.
 */
package com.belrozo.videobox.fragment.shortcutAssist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.utils.DateTimeUtils;
import us.zoom.videomeetings.databinding.ZmJoinMeetingConflictBinding;

/**
 * Rows of the join-shortcut conflict dialog: each meeting's topic and start time with a join
 * button, which reports the row to the listener.
 */
public class ZmJoinMeetingShortcutsAdapter extends RecyclerView.Adapter<ZmJoinMeetingShortcutsAdapter.ViewHolder> {

  /**
   * Whatever its name, this is the callback for join taps: one call per tap, with the item of the
   * tapped row.
   */
  public interface CloudContactMatch {
    void onItemClick(ZmJoinMeetingShortcutConflictItem item);
  }

  @NonNull
  private final CloudContactMatch listener;
  @NonNull
  private final Context context;
  @NonNull
  private final List<ZmJoinMeetingShortcutConflictItem> items = new ArrayList<>();

  public ZmJoinMeetingShortcutsAdapter(@NonNull CloudContactMatch listener, @NonNull Context context) {
    this.listener = listener;
    this.context = context;
  }

  /**
   * The entries are copied into the adapter's list, so later changes to the caller's list show
   * only after another setData. Null leaves the list empty.
   */
  public void setData(@Nullable List<ZmJoinMeetingShortcutConflictItem> data) {
    items.clear();
    if (data != null) {
      items.addAll(data);
    }
    // A full refresh, since any row may have changed.
    notifyDataSetChanged();
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // The row is inflated against the parent for its layout params but not attached; RecyclerView
    // attaches it itself.
    return new ViewHolder(ZmJoinMeetingConflictBinding.inflate(LayoutInflater.from(context), parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    ZmJoinMeetingShortcutConflictItem item = items.get(position);
    ScheduledMeetingItem meeting = item.getScheduledMeetingItem();
    // An item without a meeting shows an empty topic and time rather than failing.
    holder.binding.txtTopic.setText(meeting != null ? meeting.getTopic() : null);
    holder.binding.txtTime.setText(meeting != null ? DateTimeUtils.formatTime(context, meeting.getStartTime()) : null);
    // The click listener is set again on every bind. A recycled row therefore reports the item it
    // shows now, not the one it was first bound to.
    holder.binding.btnJoin.setOnClickListener(v -> listener.onItemClick(item));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @NonNull
    final ZmJoinMeetingConflictBinding binding;

    ViewHolder(@NonNull ZmJoinMeetingConflictBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
