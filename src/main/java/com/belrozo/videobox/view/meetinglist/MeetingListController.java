package com.belrozo.videobox.view.meetinglist;

import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * Process-wide holder for the meeting list's inputs that arrive outside the meetings page: the
 * merged calendar data the meeting manager hands back, and the notices that the calendar events
 * and the meeting list have been loaded (used by the reminder strategies).
 */
public class MeetingListController {

    private static final MeetingListController INSTANCE = new MeetingListController();

    @Nullable
    private HashMap<String, HashMap<String, byte[]>> mergedCalendarData;

    public static MeetingListController getInstance() {
        return INSTANCE;
    }

    private MeetingListController() {
    }

    public void setMergedCalendarData(@Nullable HashMap<String, HashMap<String, byte[]>> calendarMap) {
        mergedCalendarData = calendarMap;
    }

    public void notifyCalendarEventsLoaded(int result) {
    }

    public void notifyMeetingListLoaded(int result) {
    }
}
