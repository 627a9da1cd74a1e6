/*
 * Reports a meeting transfer's mode and success, and can leave the companion to join.
 */
package us.zoom.sdk;

public interface ITransferMeetingHandler {
    TransferMeetingMode getTransferMeetingMode();
    boolean isTransferMeetingSuccess();
    MobileRTCSDKError leaveCompanionToJoinMeeting();
}
