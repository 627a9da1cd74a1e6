/*
 * One incoming invitation passed to onReceiveInvitationToMeeting. It reports the sender, meeting
 * and channel details and can be accepted, declined or timed out.
 */
package us.zoom.sdk;

public interface IInvitationMeetingHandler {
    MobileRTCSDKError accept();
    MobileRTCSDKError decline();
    long getChannelMemberCount();
    String getChannelName();
    long getMeetingNumber();
    String getSenderName();
    boolean isChannelInvitation();
    void setScreenName(String screenName);
    MobileRTCSDKError timeOut();
}
