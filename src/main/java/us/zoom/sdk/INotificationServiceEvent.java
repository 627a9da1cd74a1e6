/*
 * Declares no members; it is the type that INotificationServiceHelper.setEvent accepts.
 */
package us.zoom.sdk;

public interface INotificationServiceEvent {
}
