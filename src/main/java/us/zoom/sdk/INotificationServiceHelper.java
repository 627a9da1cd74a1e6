/*
 * Gives access to the presence helper, checks whether presence and meeting transfer are enabled,
 * and transfers a meeting either by an int type or by a mode plus meeting number.
 */
package us.zoom.sdk;

public interface INotificationServiceHelper {
    IPresenceHelper getPresenceHelper();
    boolean isPresenceFeatureEnabled();
    boolean isTransferMeetingEnabled();
    MobileRTCSDKError setEvent(INotificationServiceEvent event);
    MobileRTCSDKError transferMeeting(int type);
    MobileRTCSDKError transferMeeting(TransferMeetingMode mode, String meetingNumber);
}
