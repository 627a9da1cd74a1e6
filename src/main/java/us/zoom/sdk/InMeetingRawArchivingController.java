/*
 * Starts and stops raw archiving, each call reporting its outcome as a MobileRTCSDKError.
 */
package us.zoom.sdk;

public interface InMeetingRawArchivingController {
    MobileRTCSDKError startRawArchiving();
    MobileRTCSDKError stopRawArchiving();
}
