/*
 * Who may view shares in focus mode: all participants, the host only, or none.
 */
package us.zoom.sdk;

public enum MobileRTCFocusModeShareType {
    MobileRTCFocusModeShareType_AllParticipants,
    MobileRTCFocusModeShareType_HostOnly,
    MobileRTCFocusModeShareType_None;
}
