/*
 * Video quality ratings: bad, normal, good, or unknown.
 */
package us.zoom.sdk;

public enum VideoQuality {
    VideoQuality_Bad,
    VideoQuality_Good,
    VideoQuality_Normal,
    VideoQuality_Unknown;
}
