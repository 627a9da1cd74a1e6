/*
 * Keeps one process-wide manager with two separate listener lists. The PT status list receives
 * call, login, profile, notes and calendar events, and the meeting list receives only
 * source-meeting-list changes. The native side calls the protected on... methods, and each one
 * loops over its list in registration order. The native addMySelf/removeMySelf pairs hook the
 * native manager into PTUI and meeting manager events.
 */
package com.belrozo.videobox.ptapp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.business.interfaces.PTUIStatusListener;
import us.zoom.business.model.SourceMeetingList;

/**
 * The PT native meeting list manager: cloud meetings merged with calendar events. The native side
 * reports through the protected callbacks, which go to the registered status listeners.
 */
public class ZMPTIMeetingMgr {

    private static final ZMPTIMeetingMgr instance = new ZMPTIMeetingMgr();

    /**
     * CopyOnWriteArrayList lets a listener add or remove listeners during a callback loop. The
     * loop walks a snapshot, so such a change takes effect from the next event.
     */
    private final List<PTUIStatusListener> ptUIStatusListeners = new CopyOnWriteArrayList<>();
    private final List<PTUIStatusListener> meetingStatusListeners = new CopyOnWriteArrayList<>();

    private ZMPTIMeetingMgr() {
    }

    public static ZMPTIMeetingMgr getInstance() {
        return instance;
    }

    public void addIPTUIStatusListener(PTUIStatusListener listener) {
        // Null is ignored and a duplicate is not added again, so each listener gets an event once.
        // Removal needs no such check, because removing an absent item does nothing.
        if (listener != null && !ptUIStatusListeners.contains(listener)) {
            ptUIStatusListeners.add(listener);
        }
    }

    public void removeIPTUIStatusListener(PTUIStatusListener listener) {
        ptUIStatusListeners.remove(listener);
    }

    public void addIMeetingStatusListener(PTUIStatusListener listener) {
        if (listener != null && !meetingStatusListeners.contains(listener)) {
            meetingStatusListeners.add(listener);
        }
    }

    public void removeIMeetingStatusListener(PTUIStatusListener listener) {
        meetingStatusListeners.remove(listener);
    }

    protected void onCallStatusChanged(long status) {
        // Listener exceptions are not caught, so one listener that throws stops delivery to the
        // listeners after it.
        for (PTUIStatusListener l : ptUIStatusListeners) {
            l.onCallStatusChanged(status);
        }
    }

    protected void onWebLogin(long result) {
        for (PTUIStatusListener l : ptUIStatusListeners) {
            l.onWebLogin(result);
        }
    }

    protected void onProfileChangeDisablePMI(long notifyType) {
        for (PTUIStatusListener l : ptUIStatusListeners) {
            l.onProfileChangeDisablePMI(notifyType);
        }
    }

    protected void onRefreshMyNotes() {
        for (PTUIStatusListener l : ptUIStatusListeners) {
            l.onRefreshMyNotes();
        }
    }

    protected void onCalendarConfigReady(long result) {
        for (PTUIStatusListener l : ptUIStatusListeners) {
            l.onCalendarConfigReady(result);
        }
    }

    protected void onCalendarBiSyncOptionChanged(long status) {
        for (PTUIStatusListener l : ptUIStatusListeners) {
            l.onCalendarBiSyncOptionChanged(status);
        }
    }

    protected void onSourceMeetingListChanged(SourceMeetingList list) {
        // Only meetingStatusListeners see this event; a listener added only through
        // addIPTUIStatusListener never receives it.
        for (PTUIStatusListener l : meetingStatusListeners) {
            l.onSourceMeetingListChanged(list);
        }
    }

    public native boolean isMergeCalendarAndMeetingDataEnabled();

    public native void pullMergerMeetingPlusCalendarEvents();

    public native void pullCloudMeetings(boolean forceRefresh, boolean withCalendar, boolean silent);

    /** Hooks the native manager into PTUI's events. */
    public native void addMySelfToPTUIListener();

    public native void removeMySelfFromPTUIListener();

    /** Hooks the native manager into the meeting manager's results. */
    public native void addMySelfToMeetingMgrListener();

    public native void removeMySelfFromMeetingMgrListener();
}
