package com.belrozo.videobox.widget;

import androidx.annotation.NonNull;

import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The meetings the home-screen meeting widget shows. The meeting list loader adds each meeting as
 * it goes through the list, then commits: the committed list is replaced by the meetings added
 * since the last commit. (The widget itself is not part of this tree.)
 */
public final class MeetingWidgetHelper {

    private static final List<ScheduledMeetingItem> pendingItems = new ArrayList<>();
    private static List<ScheduledMeetingItem> committedItems = new ArrayList<>();

    private MeetingWidgetHelper() {
    }

    public static synchronized void addMeetingItem(@NonNull ScheduledMeetingItem item) {
        pendingItems.add(item);
    }

    public static synchronized void commit() {
        committedItems = new ArrayList<>(pendingItems);
        pendingItems.clear();
    }
}
