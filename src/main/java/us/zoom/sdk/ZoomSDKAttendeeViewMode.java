/*
 * Attendee view mode; only a None value is declared.
 */
package us.zoom.sdk;

public enum ZoomSDKAttendeeViewMode {
    ZoomSDKAttendeeViewMode_None;
}
