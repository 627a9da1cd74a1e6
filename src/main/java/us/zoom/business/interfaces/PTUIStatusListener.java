package us.zoom.business.interfaces;

import us.zoom.business.model.SourceMeetingList;

/** Status of the main app's meeting list: call status, web login, PMI, notes and calendar changes. */
public interface PTUIStatusListener {
    void onCallStatusChanged(long status);

    void onWebLogin(long result);

    void onProfileChangeDisablePMI(long notifyType);

    void onRefreshMyNotes();

    void onCalendarConfigReady(long result);

    void onCalendarBiSyncOptionChanged(long status);

    /** Only listeners registered for meeting status hear it. */
    default void onSourceMeetingListChanged(SourceMeetingList list) {
    }
}
