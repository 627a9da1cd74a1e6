/*
 * Answers in-meeting prompts: cancel, end another meeting, give a name, or set a meeting name and
 * password or webinar registration names.
 */
package us.zoom.sdk;

public interface InMeetingEventHandler {
    void cancel();
    boolean endOtherMeeting();
    void inputName(String s);
    void setMeetingNamePassword(String meetingName, String password, boolean remeberMyNameAndEmail);
    void setRegisterWebinarInfo(String firstName, String lastName, boolean remeberMyNameAndEmail);
}
