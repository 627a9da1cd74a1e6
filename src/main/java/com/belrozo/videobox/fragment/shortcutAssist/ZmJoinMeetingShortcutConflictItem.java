package com.belrozo.videobox.fragment.shortcutAssist;

import androidx.annotation.Nullable;

import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.io.Serializable;

/**
 * One of several meetings that could take the join shortcut at the same time; the conflict dialog
 * lists them so the user picks one.
 */
public class ZmJoinMeetingShortcutConflictItem implements Serializable {
  private static final long serialVersionUID = 1L;

  @Nullable
  private final ScheduledMeetingItem scheduledMeetingItem;

  public ZmJoinMeetingShortcutConflictItem(@Nullable ScheduledMeetingItem scheduledMeetingItem) {
    this.scheduledMeetingItem = scheduledMeetingItem;
  }

  @Nullable
  public ScheduledMeetingItem getScheduledMeetingItem() {
    return scheduledMeetingItem;
  }
}
