/*
 * Declares no members and serves only as a type for reminder helpers.
 */
package us.zoom.sdk;

public interface IReminderHelper {
}
