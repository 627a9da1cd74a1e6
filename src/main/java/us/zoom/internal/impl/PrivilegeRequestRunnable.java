/*
 * Delivers one received start-summary request to every registered smart summary listener, on the
 * thread that runs it. Each listener gets its own PrivilegeRequestHandler wrapped in
 * SmartSummaryPrivilegeHandlerTrack. All of those handlers point back at this runnable's request
 * message and user id.
 */
package us.zoom.internal.impl;

import us.zoom.core.interfaces.ZmMarker;
import us.zoom.internal.eventtrack.SmartSummaryPrivilegeHandlerTrack;
import us.zoom.sdk.InMeetingSmartSummaryController;

class PrivilegeRequestRunnable implements Runnable {
    final SmartSummaryListener listener;
    final String requestMsg;
    final long userId;

    PrivilegeRequestRunnable(SmartSummaryListener listener, String requestMsg, long userId) {
        this.listener = listener;
        this.requestMsg = requestMsg;
        this.userId = userId;
    }

    @Override
    public void run() {
        for (ZmMarker marker : listener.controller.listeners.getAll()) {
            InMeetingSmartSummaryController.InMeetingSmartSummaryListener handler =
                    (InMeetingSmartSummaryController.InMeetingSmartSummaryListener) marker;
            InMeetingSmartSummaryController.ISmartSummaryPrivilegeHandler privilegeHandler =
                    new SmartSummaryPrivilegeHandlerTrack(new PrivilegeRequestHandler(this));
            handler.onSmartSummaryPrivilegeRequested(userId, privilegeHandler);
        }
    }
}
