/*
 * Callback pair for meeting status changes, which carry two error codes, and for meeting parameter
 * notifications.
 */
package us.zoom.sdk;

import us.zoom.core.interfaces.ZmMarker;

public interface MeetingServiceListener extends ZmMarker {
    void onMeetingStatusChanged(MeetingStatus status, int errorCode, int internalErrorCode);
    void onMeetingParameterNotification(MeetingParameter parameter);
}
