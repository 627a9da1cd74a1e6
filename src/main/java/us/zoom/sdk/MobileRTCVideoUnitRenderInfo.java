/*
 * Empty type describing a video unit in MobileRTCVideoViewManager calls.
 */
package us.zoom.sdk;

public interface MobileRTCVideoUnitRenderInfo {
}
