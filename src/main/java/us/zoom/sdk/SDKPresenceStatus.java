/*
 * Presence states, such as available, away, do not disturb, in meeting, presenting and on a phone
 * call, plus None.
 */
package us.zoom.sdk;

public enum SDKPresenceStatus {
    SDKPresenceStatus_Available,
    SDKPresenceStatus_Away,
    SDKPresenceStatus_Busy,
    SDKPresenceStatus_Calendar,
    SDKPresenceStatus_DoNotDisturb,
    SDKPresenceStatus_InMeeting,
    SDKPresenceStatus_None,
    SDKPresenceStatus_OutOfOffice,
    SDKPresenceStatus_PhoneCall,
    SDKPresenceStatus_Presenting,
    SDKPresenceStatus_UnAvailable;
}
