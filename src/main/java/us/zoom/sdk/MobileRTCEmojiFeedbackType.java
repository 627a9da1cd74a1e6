/*
 * Enumerates emoji feedback kinds: none, yes, no, speed up, slow down and away.
 */
package us.zoom.sdk;

public enum MobileRTCEmojiFeedbackType {
    MobileRTCEmojiFeedbackType_None,
    MobileRTCEmojiFeedbackType_No,
    MobileRTCEmojiFeedbackType_SpeedUp,
    MobileRTCEmojiFeedbackType_SlowDown,
    MobileRTCEmojiFeedbackType_Yes,
    MobileRTCEmojiFeedbackType_Away;
}
