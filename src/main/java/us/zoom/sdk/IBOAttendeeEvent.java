/*
 * Callbacks to a BO attendee: the host joining or leaving their BO, and the outcome of a help
 * request.
 */
package us.zoom.sdk;

import us.zoom.core.interfaces.ZmMarker;

public interface IBOAttendeeEvent extends ZmMarker {
    void onHelpRequestHandleResultReceived(ATTENDEE_REQUEST_FOR_HELP_RESULT result);
    void onHostJoinedThisBOMeeting();
    void onHostLeaveThisBOMeeting();

    enum ATTENDEE_REQUEST_FOR_HELP_RESULT {
    }
}
