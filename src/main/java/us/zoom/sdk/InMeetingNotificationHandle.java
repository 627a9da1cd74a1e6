/*
 * Declares an empty interface with no methods; implementing it only gives a class this type.
 */
package us.zoom.sdk;

public interface InMeetingNotificationHandle {
}
