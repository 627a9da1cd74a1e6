/*
 * Options for an instant meeting; it adds nothing to MeetingOptions.
 */
package us.zoom.sdk;

public class InstantMeetingOptions extends MeetingOptions {
}
