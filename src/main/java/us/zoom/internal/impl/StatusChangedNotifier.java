/*
 * Final step of a summary status change. It passes the started flag captured in its
 * StatusChangedRunnable, not a fresh query, to each listener registered when this runs.
 */
package us.zoom.internal.impl;

import us.zoom.core.interfaces.ZmMarker;
import us.zoom.sdk.InMeetingSmartSummaryController;

class StatusChangedNotifier implements Runnable {
    final StatusChangedRunnable statusRunnable;

    StatusChangedNotifier(StatusChangedRunnable statusRunnable) {
        this.statusRunnable = statusRunnable;
    }

    @Override
    public void run() {
        for (ZmMarker marker : statusRunnable.listener.controller.listeners.getAll()) {
            InMeetingSmartSummaryController.InMeetingSmartSummaryListener handler =
                    (InMeetingSmartSummaryController.InMeetingSmartSummaryListener) marker;
            handler.onSmartSummaryStatusChange(statusRunnable.isStarted);
        }
    }
}
