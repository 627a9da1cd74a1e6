/*
 * Join options that add a webinar token String and a no_audio flag to MeetingOptions as public,
 * mutable fields.
 */
package us.zoom.sdk;

public class JoinMeetingOptions extends MeetingOptions {
    public String webinar_token;
    public boolean no_audio;
}
