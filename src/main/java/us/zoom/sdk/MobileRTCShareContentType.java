/*
 * Kinds of shared content reported with a sharing source: computer audio or unknown.
 */
package us.zoom.sdk;

public enum MobileRTCShareContentType {
    MobileRTCShareContentType_COMPUTER_AUDIO,
    MobileRTCShareContentType_UNKNOWN;
}
