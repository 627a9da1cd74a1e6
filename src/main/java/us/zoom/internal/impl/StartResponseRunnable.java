/*
 * Relays one start-summary response, given as two flags, to every listener registered on the smart
 * summary controller. SmartSummaryListener posts it to the main thread poster, and the registry is
 * read when it runs.
 */
package us.zoom.internal.impl;

import us.zoom.core.interfaces.ZmMarker;
import us.zoom.sdk.InMeetingSmartSummaryController;

class StartResponseRunnable implements Runnable {
    final SmartSummaryListener listener;
    final boolean accepted;
    final boolean byMyself;

    StartResponseRunnable(SmartSummaryListener listener, boolean accepted, boolean byMyself) {
        this.listener = listener;
        this.accepted = accepted;
        this.byMyself = byMyself;
    }

    @Override
    public void run() {
        for (ZmMarker marker : listener.controller.listeners.getAll()) {
            InMeetingSmartSummaryController.InMeetingSmartSummaryListener handler =
                    (InMeetingSmartSummaryController.InMeetingSmartSummaryListener) marker;
            handler.onSmartSummaryStartReqResponse(accepted, byMyself);
        }
    }
}
