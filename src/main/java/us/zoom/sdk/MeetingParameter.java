/*
 * Empty class delivered through MeetingServiceListener.onMeetingParameterNotification; it declares
 * no fields.
 */
package us.zoom.sdk;

public class MeetingParameter {
}
