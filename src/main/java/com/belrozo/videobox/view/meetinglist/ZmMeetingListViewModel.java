/*
 * Keeps the scheduled meeting list for the meeting pages and posts one-off events to them. The
 * constructor registers a meeting manager listener, hands itself to MeetingReminderHelper and
 * loads the list at once; onCleared undoes both registrations. The list is rebuilt from the
 * meeting helper's filtered meetings when a list result arrives, and on each resume of a lifecycle
 * this model observes. A list result also fires the changed event and the reminder-check event,
 * after the reload. A PMI event with result 0 fires the edit event.
 */
package com.belrozo.videobox.view.meetinglist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.belrozo.videobox.ptapp.MeetingHelper;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.belrozo.videobox.view.schedule.MeetingReminderHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import us.zoom.libtools.lifecycle.EventLiveData;

/**
 * Activity-scoped holder of the scheduled meeting list. It reloads the list when the meeting
 * manager reports a new list and tells the meeting pages through one-off events: the list
 * changed, pending reminder actions can now be checked (they look meetings up in the list), and
 * the PMI was edited. The reminder scheduler reads the list from here.
 */
public class ZmMeetingListViewModel extends ViewModel implements DefaultLifecycleObserver {

    @NonNull
    private final EventLiveData<Boolean> meetingListChangedEvent = new EventLiveData<>();
    @NonNull
    private final EventLiveData<Boolean> checkReminderAction = new EventLiveData<>();
    @NonNull
    private final EventLiveData<Boolean> editPmiEvent = new EventLiveData<>();
    /**
     * Replaced as a whole on reload and never changed in place by this class. A list returned
     * earlier by getMeetingList keeps its old contents.
     */
    @NonNull
    private List<ScheduledMeetingItem> meetingList = new ArrayList<>();

    /**
     * Only onListMeetingResult and onPMIEvent act; every other callback here is empty.
     */
    private final PTUI.IMeetingMgrListener meetingMgrListener = new PTUI.IMeetingMgrListener() {
        @Override
        public void notifyMergedCalendarDataUpdated(int result) {
        }

        @Override
        public void onScheduleMeetingResult(int result, MeetingInfoProtos.MeetingInfoProto meetingInfo, String requestId) {
        }

        @Override
        public void onUpdateMeetingResult(int result, MeetingInfoProtos.MeetingInfoProto meetingInfo, String requestId) {
        }

        @Override
        public void onDeleteMeetingResult(int result) {
        }

        @Override
        public void onGetMeetingDetailResult(String meetingNumber, int result) {
        }

        @Override
        public void onRequestMergedCalendarDataResult(HashMap<String, HashMap<String, byte[]>> calendarMap) {
        }

        @Override
        public void onListCalendarEventsResult(int result) {
        }

        @Override
        public void onListMeetingResult(int result) {
            // The reload comes before the events, so observers that react to them read the new
            // list from getMeetingList.
            loadMeetingList();
            meetingListChangedEvent.setValue(true);
            // Fired on every list result whatever its result code, so reminder actions that look
            // meetings up in the list run once it is loaded.
            checkReminderAction.setValue(true);
        }

        @Override
        public void onStartFailBeforeLaunch(int result) {
        }

        @Override
        public void onRequestMeetingInfoFromCalendar(String calendarId, int result, MeetingInfoProtos.MeetingInfoProto meetingInfo) {
        }

        @Override
        public void onPMIEvent(int event, int result, MeetingInfoProtos.MeetingInfoProto meetingInfo, String requestId) {
            // Only result 0 fires the event. Other results are ignored, and the event argument is
            // not checked.
            if (result == 0) {
                editPmiEvent.setValue(true);
            }
        }

        @Override
        public void onRequestNoFixTimeMeetingsResult(String requestId, int result, byte[] meetings) {
        }
    };

    public ZmMeetingListViewModel() {
        // Removed again in onCleared; without that, the PTUI instance would keep calling into this
        // model after the activity is gone.
        PTUI.getInstance().addMeetingMgrListener(meetingMgrListener);
        // Lets the reminder scheduler read the list from this model; onCleared sets it back to
        // null.
        MeetingReminderHelper.getInstance().setMeetingListModel(this);
        // The first load happens here, so the list is filled at once if the meeting helper already
        // holds meetings.
        loadMeetingList();
    }

    @NonNull
    public EventLiveData<Boolean> getMeetingListChangedEvent() {
        return meetingListChangedEvent;
    }

    @NonNull
    public EventLiveData<Boolean> getCheckReminderAction() {
        return checkReminderAction;
    }

    @NonNull
    public EventLiveData<Boolean> getEditPmiEvent() {
        return editPmiEvent;
    }

    /**
     * The filtered meetings of the meeting manager as last loaded; empty before the first list.
     */
    @NonNull
    public List<ScheduledMeetingItem> getMeetingList() {
        return meetingList;
    }

    /**
     * The page is going away: the events stop reaching the observers it added for this owner.
     */
    public void detach(@Nullable LifecycleOwner owner) {
        // A null owner does nothing. Otherwise only the observers added for that owner are
        // removed, and those of other owners stay.
        if (owner == null) {
            return;
        }
        meetingListChangedEvent.removeObservers(owner);
        checkReminderAction.removeObservers(owner);
        editPmiEvent.removeObservers(owner);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        // Called only while this model observes a lifecycle. Each resume reloads the list but
        // posts no event, so pages must read the list themselves.
        loadMeetingList();
    }

    @Override
    protected void onCleared() {
        PTUI.getInstance().removeMeetingMgrListener(meetingMgrListener);
        MeetingReminderHelper.getInstance().setMeetingListModel(null);
    }

    private void loadMeetingList() {
        MeetingHelper meetingHelper = ZmPTApp.getInstance().getConfApp().getMeetingHelper();
        // Without a meeting helper the previous list stays in place and is not cleared.
        if (meetingHelper == null) {
            return;
        }
        List<ScheduledMeetingItem> items = new ArrayList<>();
        int count = meetingHelper.getFilteredMeetingCount();
        for (int i = 0; i < count; i++) {
            MeetingInfoProtos.MeetingInfoProto info = meetingHelper.getFilteredMeetingItemByIndex(i);
            // Null entries are skipped, so the list can be shorter than the count: a count of 5
            // with one null gives 4 items.
            if (info != null) {
                items.add(ScheduledMeetingItem.fromMeetingInfo(info));
            }
        }
        // Assigned once after the loop, so readers see the old list or the complete new one, never
        // a half-built one.
        meetingList = items;
    }
}
