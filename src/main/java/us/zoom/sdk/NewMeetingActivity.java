/*
 * Empty interface that declares no methods for implementers to provide.
 */
package us.zoom.sdk;

public interface NewMeetingActivity {
}
