/*
 * Continues direct share with a meeting number or pairing code, or cancels it.
 */
package us.zoom.sdk;

public interface IDirectShareViaMeetingIDOrPairingCodeHandler {
    MobileRTCSDKError cancel();
    MobileRTCSDKError tryWithMeetingNumber(long meetingNum);
    MobileRTCSDKError tryWithPairingCode(String pairingCode);
}
