/*
 * Adds no fields to StartMeetingParams; only its type differs.
 */
package us.zoom.sdk;

public class StartMeetingParams4NormalUser extends StartMeetingParams {
}
