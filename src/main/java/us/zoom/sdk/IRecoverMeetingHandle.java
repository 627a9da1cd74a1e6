/*
 * Shows the recovery prompt text and chooses whether to recover the meeting.
 */
package us.zoom.sdk;

public interface IRecoverMeetingHandle {
    String getRecoverMeetingContent();
    MobileRTCSDKError recoverMeeting(boolean isRecover);
}
