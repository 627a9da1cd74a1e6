/*
 * MeetingOptions plus a no_audio flag, which is false unless set.
 */
package us.zoom.sdk;

public class StartMeetingOptions extends MeetingOptions {
    public boolean no_audio;
}
